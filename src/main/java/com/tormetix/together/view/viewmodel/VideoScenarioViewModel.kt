/*
 * Holds the VideoScenario being edited and publishes it to the ScenarioRepository on request.
 * addDefaultScenario replaces any current scenario, and updateRepository does nothing while
 * scenario is still null.
 */
package com.tormetix.together.view.viewmodel

import androidx.lifecycle.ViewModel
import com.tormetix.together.data.dto.VideoScenario
import com.tormetix.together.data.repository.ScenarioRepository
import java.util.Calendar
import javax.inject.Inject

class VideoScenarioViewModel @Inject constructor(
        private val scenarioRepository: ScenarioRepository
) : ViewModel() {

    var scenario: VideoScenario? = null

    /**
     * A scenario that starts 30 seconds from now, without a video yet.
     */
    fun addDefaultScenario() {
        // Calendar.add carries seconds into minutes, hours and days, so 23:59:45 becomes 00:00:15
        // on the next day.
        val startTime = Calendar.getInstance().apply { add(Calendar.SECOND, 30) }.time
        scenario = VideoScenario(startTime)
    }

    fun updateRepository() {
        scenario?.let { scenarioRepository.setCurrentScenario(it) }
    }
}
