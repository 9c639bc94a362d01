/*
 * Persists the first-launch flag and the chosen theme in shared preferences and maps the stored
 * theme back to a style resource. The theme is saved as the decimal string of its enum value, so
 * DARK is stored as "1", and reading parses that string again.
 */
package com.tormetix.together.data.repository

import android.content.SharedPreferences

import com.tormetix.together.R

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsRepository @Inject constructor(
    private val sharedPrefs: SharedPreferences,
) {
    companion object {
        private const val IS_FIRST_LAUNCH_KEY = "is_first_launch_key"
        private const val THEME_KEY = "theme_key"
    }

    suspend fun setIsFirstLaunch(isFirstLaunch: Boolean) {
        sharedPrefs.edit().putBoolean(IS_FIRST_LAUNCH_KEY, isFirstLaunch).apply()
    }

    suspend fun isFirstLaunch(): Boolean {
        // Defaults to true, so a launch before any flag was stored counts as the first.
        return sharedPrefs.getBoolean(IS_FIRST_LAUNCH_KEY, true)
    }

    enum class ThemeType(val value: Int) {
        LIGHT(0),
        DARK(1),
    }

    fun setTheme(themeValue: ThemeType) {
        sharedPrefs.edit().putString(THEME_KEY, themeValue.value.toString()).apply()
    }

    val theme: Int
        get() {
            val themeFromPrefs = storedTheme.toInt()
            var themeResId = R.style.LightAppTheme
            // Any number other than the two enum values falls back to the light style set above.
            if (themeFromPrefs == ThemeType.DARK.value) themeResId = R.style.DarkAppTheme
            else if (themeFromPrefs == ThemeType.LIGHT.value) themeResId = R.style.LightAppTheme

            return themeResId
        }

    private val storedTheme: String
        get() {
            return sharedPrefs.getString(THEME_KEY, ThemeType.LIGHT.value.toString()) ?: throw Exception("Can't find key")
        }
}
