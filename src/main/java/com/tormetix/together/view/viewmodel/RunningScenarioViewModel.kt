/*
 * Receives the scenario repository by injection but exposes no state or methods of its own.
 */
package com.tormetix.together.view.viewmodel

import androidx.lifecycle.ViewModel
import com.tormetix.together.data.repository.ScenarioRepository
import javax.inject.Inject

class RunningScenarioViewModel @Inject constructor(
        private val scenarioRepository: ScenarioRepository): ViewModel() {


}
