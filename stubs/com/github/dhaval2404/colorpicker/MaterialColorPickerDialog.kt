/*
 * Stand-in for the colour picker library (com.github.dhaval2404:colorpicker), which no registry
 * here serves. It offers what NewScenarioFragment calls: a bottom sheet with one swatch for each
 * colour given, drawn through the library's AdapterMaterialColorPickerBinding; a tap hands the
 * colour and its #RRGGBB to the listener and closes the sheet.
 */
package com.github.dhaval2404.colorpicker

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.dhaval2404.colorpicker.databinding.AdapterMaterialColorPickerBinding
import com.github.dhaval2404.colorpicker.listener.ColorListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MaterialColorPickerDialog private constructor() {

    class Builder(private val activity: Activity) {
        private var colors: List<Int> = emptyList()
        private var colorListener: ColorListener? = null

        /**
         * The colours to offer, as colour ints.
         */
        fun setColorRes(colors: List<Int>): Builder {
            this.colors = colors
            return this
        }

        fun setColorListener(listener: ColorListener): Builder {
            colorListener = listener
            return this
        }

        fun showBottomSheet(fragmentManager: FragmentManager) {
            val sheet = ColorPickerBottomSheet()
            sheet.colors = colors
            sheet.colorListener = colorListener
            sheet.show(fragmentManager, ColorPickerBottomSheet.TAG)
        }
    }
}

class ColorPickerBottomSheet : BottomSheetDialogFragment() {
    var colors: List<Int> = emptyList()
    var colorListener: ColorListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            adapter = SwatchAdapter()
        }

    private inner class SwatchAdapter : RecyclerView.Adapter<SwatchAdapter.SwatchHolder>() {
        inner class SwatchHolder(val binding: AdapterMaterialColorPickerBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SwatchHolder(AdapterMaterialColorPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = colors.size

        override fun onBindViewHolder(holder: SwatchHolder, position: Int) {
            val color = colors[position]
            holder.binding.index = position
            holder.binding.color = color
            holder.binding.isChecked = false
            holder.binding.executePendingBindings()
            holder.binding.root.setOnClickListener {
                colorListener?.onColorSelected(color, String.format("#%06X", color and 0xFFFFFF))
                dismiss()
            }
        }
    }

    companion object {
        const val TAG = "ColorPickerBottomSheet"
        private const val SPAN_COUNT = 5
    }
}
