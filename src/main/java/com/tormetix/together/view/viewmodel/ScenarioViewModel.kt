/*
 * Builds a draft color scenario and hands it to the repository as the current scenario.
 */
package com.tormetix.together.view.viewmodel

import androidx.lifecycle.ViewModel
import com.tormetix.together.data.dto.ColorScenario
import com.tormetix.together.data.dto.Scenario
import com.tormetix.together.data.repository.ScenarioRepository
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class ScenarioViewModel @Inject constructor(
        private val scenarioRepository: ScenarioRepository
) : ViewModel() {

    /**
     * Null until addDefaultScenario runs; updateRepository does nothing while it is null.
     */
    var scenario: ColorScenario? = null

    /**
     * The calendar moves forward cumulatively, so a call at 12:00:00 gives start 12:00:30 and end
     * 12:05:30.
     */
    fun addDefaultScenario() {
        Calendar.getInstance().apply {
            time = Date()
            add(Calendar.SECOND, 30)
            val startTime = time

            add(Calendar.MINUTE, 5)
            val endTime = time

            scenario = ColorScenario(
                    startTime,
                    endTime,
                    5)

        }
    }

    fun updateRepository() {
        scenario?.let { scenarioRepository.setCurrentScenario(it) }
    }
}
