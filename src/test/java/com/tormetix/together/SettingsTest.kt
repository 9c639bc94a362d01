/*
 * Tests the settings screen that the toolbar menu opens. It checks the version summary, and that
 * the dark-theme switch changes the activity theme both ways. It also checks that the last choice
 * is stored, since a freshly built MainActivity picks it up. The helpers re-read the activity and
 * the shown fragment from the controller on every use instead of holding them.
 */
package com.tormetix.together

import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.tormetix.together.TestApp.currentFragment
import com.tormetix.together.view.activity.MainActivity
import com.tormetix.together.view.fragment.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun showsTheVersionAndSwitchesTheThemeBothWays() {
        val controller = TestApp.start()
        val settings = openSettings(controller.get())
        val version = settings.findPreference<Preference>(settings.getString(R.string.version_key))!!
        // The summary is expected to start with version name 0.1 and code 1, then a build time.
        // The assertion message shows the actual summary.
        assertTrue(version.summary.toString(), version.summary!!.startsWith("0.1 (1), built "))

        toggleDarkTheme(controller)
        assertEquals(R.style.DarkAppTheme, controller.get().themeResId)
        // The switch must still be checked after the theme has changed.
        assertTrue(switch(controller.get().currentFragment() as SettingsFragment).isChecked)

        toggleDarkTheme(controller)
        assertEquals(R.style.LightAppTheme, controller.get().themeResId)
        // A new activity gets none of this test's setup, so the light theme there must come from
        // the stored preference.
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(R.style.LightAppTheme, restarted.themeResId)
    }

    private fun openSettings(activity: MainActivity): SettingsFragment {
        // performIdentifierAction runs the menu item as a tap would, and idle lets the navigation
        // finish before the fragment is looked up.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings, 0)
        TestApp.idle()
        return activity.currentFragment() as SettingsFragment
    }

    private fun switch(settings: SettingsFragment): SwitchPreference =
        settings.findPreference(settings.getString(R.string.dark_theme_key))!!

    private fun toggleDarkTheme(controller: ActivityController<MainActivity>) {
        switch(controller.get().currentFragment() as SettingsFragment).performClick()
        TestApp.idle()
    }
}
