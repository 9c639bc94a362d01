/*
 * Checks that TestApp.start ends with MainActivity resumed, in the light theme and on the
 * operations destination, with the four operation cards visible.
 */
package com.tormetix.together

import android.view.View
import androidx.lifecycle.Lifecycle
import com.tormetix.together.TestApp.destination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun appStartsOnTheOperationsScreenInTheLightTheme() {
        val activity = TestApp.start().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertEquals(R.style.LightAppTheme, activity.themeResId)
        assertEquals(R.id.operationsFragment, activity.destination())
        for (card in listOf(R.id.addDevice, R.id.addScenario, R.id.runningScenario, R.id.sendMedia)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(card).visibility)
        }
    }
}
