/*
 * Stand-in for the colour picker library (com.github.dhaval2404:colorpicker), which no registry
 * here serves: the listener that a pick is handed to.
 */
package com.github.dhaval2404.colorpicker.listener

interface ColorListener {
    fun onColorSelected(color: Int, colorHex: String)
}
