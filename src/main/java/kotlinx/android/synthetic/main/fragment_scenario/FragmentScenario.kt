/*
 * Extension properties on Fragment look up the fragment_scenario buttons and colour list by id on
 * every access, without caching. requireView() throws IllegalStateException when the fragment has
 * no view, so they work only while its view exists.
 */
package kotlinx.android.synthetic.main.fragment_scenario

import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tormetix.together.R

// The views of fragment_scenario by id, as the Kotlin Android Extensions plugin offered them.

val Fragment.addColorBtn: Button get() = requireView().findViewById(R.id.addColorBtn)

val Fragment.startTimeBtn: AppCompatButton get() = requireView().findViewById(R.id.startTimeBtn)

val Fragment.finishTimeBtn: AppCompatButton get() = requireView().findViewById(R.id.finishTimeBtn)

val Fragment.saveBtn: AppCompatButton get() = requireView().findViewById(R.id.saveBtn)

val Fragment.colorsRecyclerView: RecyclerView get() = requireView().findViewById(R.id.colorsRecyclerView)
