/*
 * Shows the settings screen from a preference XML, keeps each list preference's summary equal to
 * its chosen entry, and fills in version details. onCreate loads the preferences, sets summaries
 * by walking the preference tree, and registers the fragment as a change listener before filling
 * the version line. onDestroy unregisters the listener. When the dark-theme switch changes, the
 * new choice goes through SettingsViewModel and the activity is recreated so the theme takes
 * effect.
 */
package com.tormetix.together.view.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.text.format.DateFormat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import com.tormetix.together.R
import com.tormetix.together.di.Injectable
import com.tormetix.together.view.viewmodel.SettingsViewModel
import java.util.Date
import javax.inject.Inject

class SettingsFragment : PreferenceFragmentCompat(),
        SharedPreferences.OnSharedPreferenceChangeListener, Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: SettingsViewModel by viewModels { viewModelFactory }

    /**
     * Left empty because the preferences are added in onCreate instead.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.preferences)
        initSummaries(preferenceScreen)
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        provideVersion()
    }

    override fun onDestroy() {
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    /**
     * Only ListPreference summaries are rewritten, to the label of the selected entry; other
     * preference types keep the summary from the XML.
     */
    private fun setSummary(pref: Preference) {
        if (pref is ListPreference) {
            pref.apply {
                summary = entry
            }
        }
    }

    /**
     * Walks the tree recursively, so preferences inside categories or nested screens get their
     * summaries as well as top-level ones.
     */
    private fun initSummaries(pg: PreferenceGroup) {
        for (i in 0 until pg.preferenceCount) {
            val p = pg.getPreference(i)
            if (p is PreferenceGroup) {
                initSummaries(p)
            } else {
                setSummary(p)
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        val pref = findPreference<Preference>(key.toString())
        pref?.let {
            setSummary(pref)
            if (key == context?.resources?.getString(R.string.dark_theme_key)) {
                // The cast requires the dark-theme key to belong to a SwitchPreference in the XML.
                viewModel.setDarkTheme((pref as SwitchPreference).isChecked)
                activity?.recreate()
            }
        }
    }

    private fun provideVersion() {
        val versionPref = findPreference<Preference>(getString(R.string.version_key))

        // Needs an attached activity and a preference with the version key in the XML, or the !!
        // operators throw.
        activity!!.apply {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // Build time of the release, in epoch milliseconds
            val buildTime = Date(1586455867000L)
            // Follows the device clock setting, so 14:05 appears as 14:05 in 24-hour mode and as
            // 02:05PM otherwise.
            val buildDate = DateFormat.format(if (DateFormat.is24HourFormat(context)) {
                "dd.MM.yy kk:mm"
            } else {
                "dd.MM.yy hh:mma"
            }, buildTime).toString()

            // The version_summary string takes three arguments in this order: version name,
            // version code as text, build date.
            versionPref!!.summary = getString(R.string.version_summary, packageInfo.versionName,
                    packageInfo.versionCode.toString(), buildDate)
        }
    }
}
