/*
 * Renders a list of color ints as swatches, inflating one item_color view per entry and painting
 * its background with the color at that position.
 */
package com.tormetix.together.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tormetix.together.R

class ColorAdapter (
    private val dataSet: ArrayList<Int>
) : RecyclerView.Adapter<ColorAdapter.ViewHolder>() {

    class ViewHolder(val colorBackground: View) : RecyclerView.ViewHolder(colorBackground)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorAdapter.ViewHolder {
        val colorView = LayoutInflater.from(parent.context).inflate (R.layout.item_color, parent, false)
        return ColorAdapter.ViewHolder(colorView)
    }

    /**
     * Every entry becomes one swatch row.
     */
    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: ColorAdapter.ViewHolder, position: Int) {
        // The value is used as a packed ARGB int, such as Color.parseColor returns, so the
        // caller's list must hold colors in that form.
        holder.colorBackground.setBackgroundColor(dataSet[position])
    }
}
