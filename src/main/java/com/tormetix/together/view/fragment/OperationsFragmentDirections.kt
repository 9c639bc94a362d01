/*
 * Gives typed navigation actions out of the operations screen, each a NavDirections whose action
 * id points at its destination. Five actions carry no arguments and use ActionOnlyNavDirections.
 * The video activity action packs an offset into its Bundle.
 */
package com.tormetix.together.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tormetix.together.R

class OperationsFragmentDirections private constructor() {
  /**
   * Private, so callers get it only through the factory below; as a data class, two instances with
   * the same offset are equal.
   */
  private data class ActionOperationsFragmentToVideoActivity(
    val offset: Long = Long.MAX_VALUE
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_operationsFragment_to_videoActivity

    override fun getArguments(): Bundle {
      // Every call builds a fresh Bundle holding only the offset.
      val result = Bundle()
      result.putLong("offset", this.offset)
      return result
    }
  }

  companion object {
    fun actionOperationsFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_operationsFragment_to_settingsFragment)

    fun actionOperationsFragmentToScanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_operationsFragment_to_scanFragment)

    fun actionOperationsFragmentToNewScenarioFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_operationsFragment_to_newScenarioFragment)

    fun actionOperationsFragmentToRunningScenarioFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_operationsFragment_to_runningScenarioFragment)

    /**
     * Omitting offset passes Long.MAX_VALUE.
     */
    fun actionOperationsFragmentToVideoActivity(offset: Long = Long.MAX_VALUE): NavDirections =
        ActionOperationsFragmentToVideoActivity(offset)

    fun actionOperationsFragmentToVideoScenarioFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_operationsFragment_to_videoScenarioFragment)
  }
}
