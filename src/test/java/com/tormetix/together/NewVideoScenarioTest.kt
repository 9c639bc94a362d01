/*
 * Robolectric tests walk the new video scenario screen: a start time from the picker dialog, a
 * video chosen through an ACTION_GET_CONTENT result, and a copy of that video in the app's files
 * directory. The shadow ContentResolver serves fixed bytes and, when given, a NameCursor that
 * answers the display-name query. The cases are a named video, a cancelled pick, a query without
 * an answer and one with no rows.
 */
package com.tormetix.together

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.tormetix.together.TestApp.click
import com.tormetix.together.TestApp.destination
import com.tormetix.together.TestApp.operations
import com.tormetix.together.TestApp.text
import com.tormetix.together.view.activity.MainActivity
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NewVideoScenarioTest {
    private val video = Uri.parse("content://com.example.gallery/videos/7")
    /**
     * 3,000 bytes whose values vary along the array, so a short, padded or reordered copy fails
     * assertArrayEquals.
     */
    private val bytes = ByteArray(3_000) { (it % 101).toByte() }
    /** The threads that read the picked video. */
    private val readers = mutableSetOf<Thread>()

    @Test
    fun savesTheScenarioWithItsCopiedVideo() {
        val activity = TestApp.start().get()
        val repository = activity.operations.scenarioRepository
        activity.click(R.id.addScenario)

        activity.click(R.id.startTimeBtn)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(14, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.idle()
        // Captured before the video pick, to be compared later with the saved scenario's start
        // time.
        val startLabel = activity.text(R.id.startTimeTextView)

        pickVideo(activity, NameCursor("holiday.mp4"))
        TestApp.waitFor { activity.text(R.id.fileNameTextView) == "holiday.mp4" }
        val copy = File(TestApp.application.filesDir, "holiday.mp4")
        assertArrayEquals(bytes, copy.readBytes())
        // The wrapping stream recorded every thread that read the video; the main thread must not
        // be among them, so the copy has to run off it.
        assertFalse(Looper.getMainLooper().thread in readers)

        activity.click(R.id.saveBtn)
        assertEquals(R.id.operationsFragment, activity.destination())
        val scenario = repository.currentScenario.value!!
        // The scenario keeps the path of the copy in filesDir, not the content Uri.
        assertEquals(copy.path, scenario.filePath)
        assertEquals("holiday.mp4", scenario.fileName)
        val start = Calendar.getInstance().apply { time = scenario.startTime }
        assertEquals(14, start[Calendar.HOUR_OF_DAY])
        assertEquals(5, start[Calendar.MINUTE])
        assertEquals("Start time: " + scenario.getStartTimeString(), startLabel)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.openVideoScreen).visibility)
    }

    @Test
    fun aPickerWithoutDataChangesNothing() {
        val activity = TestApp.start().get()
        activity.click(R.id.addScenario)
        activity.click(R.id.addVideo)
        val request = shadowOf(activity).nextStartedActivityForResult
        // Cancelled, with no data Intent: the file name is expected to stay empty.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        TestApp.idle()
        assertEquals("", activity.text(R.id.fileNameTextView))
    }

    @Test
    fun aVideoWithoutAnAnswerToItsQueryIsCopiedUnderItsUrisName() {
        val activity = TestApp.start().get()
        activity.click(R.id.addScenario)
        // null registers no cursor for the Uri, so the name query gets no answer; the copy is then
        // named after the end of the Uri's path, 7.
        pickVideo(activity, null)
        TestApp.waitFor { activity.text(R.id.fileNameTextView) == "7" }
        assertArrayEquals(bytes, File(TestApp.application.filesDir, "7").readBytes())
    }

    @Test
    fun aVideoWhoseQueryFindsNoRowIsRefused() {
        val activity = TestApp.start().get()
        activity.click(R.id.addScenario)
        pickVideo(activity, NameCursor(null))
        // Success means nothing changes, so there is no condition to wait on; a fixed real-time
        // pause gives any background copy time to finish first.
        Thread.sleep(300)
        TestApp.idle()
        assertEquals("", activity.text(R.id.fileNameTextView))
        assertFalse(File(TestApp.application.filesDir, "holiday.mp4").exists())
    }

    private fun pickVideo(activity: MainActivity, cursor: NameCursor?) {
        val resolver = shadowOf(activity.contentResolver)
        // The stream registered for this Uri records each reading thread before delegating to the
        // byte array.
        resolver.registerInputStream(video, object : ByteArrayInputStream(bytes) {
            override fun read(b: ByteArray, off: Int, len: Int): Int {
                readers += Thread.currentThread()
                return super.read(b, off, len)
            }
        })
        cursor?.let { resolver.setCursor(video, it) }
        activity.click(R.id.addVideo)
        val request = shadowOf(activity).nextStartedActivityForResult
        // The request must ask for content of any video type.
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("video/*", request.intent.type)
        // RESULT_OK with the Uri as data stands for a chosen video.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(video))
        TestApp.idle()
    }

    /** What the video provider answers for the picked Uri: its display name, or no row. */
    private class NameCursor(private val name: String?) : BaseCursor() {
        /**
         * No name means no rows: count 0 and moveToFirst false, the case the screen is expected to
         * refuse.
         */
        override fun getCount() = if (name == null) 0 else 1
        override fun moveToFirst() = name != null
        /**
         * Every column maps to index 0 and getString ignores the index, so whichever column is
         * asked for yields the name.
         */
        override fun getColumnIndexOrThrow(columnName: String) = 0
        override fun getString(columnIndex: Int) = name
        override fun close() {}
    }
}
