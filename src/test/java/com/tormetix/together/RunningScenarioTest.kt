/*
 * Robolectric tests run colour and video scenarios through WorkManager and watch the running
 * scenario screen. Colour scenarios enqueue ColorWorker requests tagged ColorWorker; their input
 * carries the colour and their initial delays space them out. The tests read these back from
 * WorkManager's database and follow the colour view's background as workers finish. They also
 * check that a worker without a colour, or a pause and resume, leaves the screen as it was.
 */
package com.tormetix.together

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.lifecycle.LifecycleRegistry
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.tormetix.together.TestApp.click
import com.tormetix.together.TestApp.currentFragment
import com.tormetix.together.data.dto.ColorScenario
import com.tormetix.together.data.dto.VideoScenario
import com.tormetix.together.data.work.ColorWorker
import com.tormetix.together.view.activity.MainActivity
import com.tormetix.together.view.activity.VideoActivity
import java.time.Duration
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RunningScenarioTest {
    /**
     * Looked up from the test application on each use.
     */
    private val workManager get() = WorkManager.getInstance(TestApp.application)

    @Test
    fun theRunningScreenShowsEachColourInTurn() {
        val activity = runOnRunningScreen(delay = 1, Color.RED, Color.BLUE)
        waitForColor(activity, Color.RED)
        waitForColor(activity, Color.BLUE)
        // The test ends only once WorkManager lists no work under the tag.
        waitUntil { workManager.getWorkInfosByTag("ColorWorker").get().isEmpty() }
    }

    @Test
    fun eachColourStartsDelaySecondsAfterTheOneBefore() {
        TestApp.start()
        val scenario = ColorScenario(Date(System.currentTimeMillis() + 30_000), Date(), 5)
        listOf(Color.RED, Color.GREEN, Color.BLUE).forEach { scenario.addColor(it) }

        scenario.doJob(TestApp.application)
        val specs = WorkManagerImpl.getInstance(TestApp.application).workDatabase.workSpecDao()
        val ids = workManager.getWorkInfosByTag("ColorWorker").get().map { it.id.toString() }
        // Room refuses queries on the main thread.
        val delays = Executors.newSingleThreadExecutor().submit(Callable { ids.map { specs.getWorkSpec(it)!! } })
            .get().sortedBy { it.initialDelay }
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), delays.map { it.input.getInt("color", 0) })
        // Milliseconds pass between building the start Date and enqueueing, so the first delay
        // falls just under 30,000 ms.
        assertTrue(delays[0].initialDelay in 29_000L..30_000L)
        // With a delay of 5, each later colour starts 5,000 ms after the one before, at about 35 s
        // and 40 s from now.
        assertEquals(listOf(5_000L, 5_000L), delays.zipWithNext { a, b -> b.initialDelay - a.initialDelay })
    }

    @Test
    fun aFinishedColourWorkerWithoutAColourIsSkipped() {
        val activity = runOnRunningScreen(delay = 0, Color.GREEN)
        waitForColor(activity, Color.GREEN)

        // No input data, so this worker has no colour to report.
        val noColor = OneTimeWorkRequest.Builder(ColorWorker::class.java).addTag("ColorWorker").build()
        workManager.enqueue(noColor)
        waitUntil { workManager.getWorkInfoById(noColor.id).get().state == WorkInfo.State.SUCCEEDED }
        // Give the screen's own query of the finished work time to arrive.
        val settled = System.currentTimeMillis() + 1_000
        waitUntil { System.currentTimeMillis() > settled }
        // The colour from the earlier worker must still be showing.
        assertEquals(Color.GREEN, shownColor(activity))
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(noColor.id).get()?.state)
    }

    @Test
    fun comingBackToTheAppWatchesTheWorkOnlyOnce() {
        val controller = TestApp.start()
        controller.get().click(R.id.runningScenario)
        // Counts observers on the fragment's view lifecycle; a resume that registered another
        // observer would raise the count.
        val view = controller.get().currentFragment().viewLifecycleOwner.lifecycle as LifecycleRegistry
        val observers = view.observerCount

        controller.pause().resume()
        assertEquals(observers, view.observerCount)
    }

    @Test
    fun aVideoScenarioOpensTheVideoScreen() {
        TestApp.start()
        VideoScenario(Date()).doJob(TestApp.application)
        waitUntil { shadowOf(TestApp.application).peekNextStartedActivity() != null }
        val intent = shadowOf(TestApp.application).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, intent.component?.className)
        // getLongExtra defaults to 0 here, so the assertion also fails when the offset extra is
        // missing.
        assertEquals(Long.MAX_VALUE, intent.getLongExtra("offset", 0))
    }

    /** Opens the running scenario screen and runs a scenario of [colors] that starts now. */
    private fun runOnRunningScreen(delay: Int, vararg colors: Int): MainActivity {
        val activity = TestApp.start().get()
        activity.click(R.id.runningScenario)
        // Start and finish are both now, so the first colour is due at once.
        val scenario = ColorScenario(Date(), Date(), delay)
        colors.forEach { scenario.addColor(it) }
        scenario.doJob(TestApp.application)
        return activity
    }

    private fun shownColor(activity: MainActivity): Int? =
        (activity.findViewById<View>(R.id.colorView).background as? ColorDrawable)?.color

    private fun waitForColor(activity: MainActivity, color: Int) = waitUntil { shownColor(activity) == color }

    /** Lets both clocks run: WorkManager waits in real time and posts its delays to the main looper. */
    private fun waitUntil(condition: () -> Boolean) = TestApp.waitFor(Duration.ofMillis(100), 50, condition)
}
