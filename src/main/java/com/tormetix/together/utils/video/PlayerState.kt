/*
 * Playback position PlayerHolder saves on stop and restores in prepare.
 */
package com.tormetix.together.utils.video

data class PlayerState(
    var window: Int = 0,
    var position: Long = 0,
    var whenReady: Boolean = true
)
