/*
 * Reads the saved theme and writes theme changes through SettingsRepository for the settings
 * screen.
 */
package com.tormetix.together.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tormetix.together.R
import com.tormetix.together.data.repository.SettingsRepository
import javax.inject.Inject

class SettingsViewModel @Inject constructor(
        private val settingsRepository :SettingsRepository
        ) : ViewModel() {

    /**
     * True when the stored theme is the dark style; read once at creation and not updated by
     * setDarkTheme.
     */
    val isDarkTheme = MutableLiveData<Boolean>().apply {
        value = settingsRepository.theme == R.style.DarkAppTheme
    }

    /**
     * Maps the switch state to a theme type, so false stores the light theme.
     */
    fun setDarkTheme(isDark: Boolean) {
        if(isDark)
            settingsRepository.setTheme(SettingsRepository.ThemeType.DARK)
        else
            settingsRepository.setTheme(SettingsRepository.ThemeType.LIGHT)
    }
}
