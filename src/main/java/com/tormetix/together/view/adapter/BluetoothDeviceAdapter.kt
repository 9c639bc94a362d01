/*
 * Shows a list of Bluetooth device objects in a RecyclerView, one TextView row per entry labelled
 * with the object's toString(), and passes a tapped row's object to the optional click callback.
 * The adapter reads the caller's list directly, so a caller that changes it must notify the
 * adapter.
 */
package com.tormetix.together.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tormetix.together.R
import com.tormetix.together.data.dto.BluetoothDeviceObject

class BluetoothDeviceAdapter (
    private val dataSet: ArrayList<BluetoothDeviceObject>,
    private val itemClickCallback: ((BluetoothDeviceObject) -> Unit)?
) : RecyclerView.Adapter<BluetoothDeviceAdapter.ViewHolder>() {

    class ViewHolder(val titleTextView: TextView) : RecyclerView.ViewHolder(titleTextView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BluetoothDeviceAdapter.ViewHolder {
        /**
         * The cast requires item_device's root view to be a TextView, or creation fails with a
         * ClassCastException.
         */
        val textView = LayoutInflater.from(parent.context).inflate (R.layout.item_device, parent, false) as TextView
        return ViewHolder(textView)
    }

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: BluetoothDeviceAdapter.ViewHolder, position: Int) {
        holder.titleTextView.text = dataSet[position].toString()
        holder.titleTextView.setOnClickListener{
            // When no callback was supplied, a tap does nothing.
            itemClickCallback?.invoke(dataSet[position])
        }
    }
}
