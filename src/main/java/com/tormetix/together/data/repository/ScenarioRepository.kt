/*
 * Keeps the one current video scenario as observable LiveData and merges incoming scenarios into
 * it: a VideoScenario replaces it outright, while any other Scenario only supplies a start time.
 */
package com.tormetix.together.data.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tormetix.together.data.dto.Scenario
import com.tormetix.together.data.dto.VideoScenario

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScenarioRepository @Inject constructor(
    val context: Context,
) {
    private val mutableScenario = MutableLiveData<VideoScenario?>()
    val currentScenario: LiveData<VideoScenario?> get() = mutableScenario

    fun setCurrentScenario(newScenario: Scenario) {
        if (newScenario is VideoScenario) {
            mutableScenario.value = newScenario
        } else {
            if (mutableScenario.value == null) {
                mutableScenario.value = VideoScenario(newScenario.startTime)
            } else {
                // Reassigning the same updated object still notifies observers of the new start
                // time.
                mutableScenario.value = mutableScenario.value?.apply { startTime = newScenario.startTime }
            }
        }
    }

    fun setCurrentScenarioFilePath(path: String) {
        // Changes the path in place without setting the value, so observers are not told.
        mutableScenario.value?.filePath = path
    }
}
