/*
 * Edits a new scenario by creating a default one in the view model, binding it to the layout, and
 * letting the user add colors and pick start and finish times before saving. Each chosen color
 * goes both into a local list shown through ColorAdapter and into the scenario. The time pickers
 * write directly into the scenario and refresh the binding afterwards. Views are reached through
 * synthetic accessors, so listener setup happens in onViewCreated, after onCreateView has inflated
 * the layout.
 */
package com.tormetix.together.view.fragment

import android.app.TimePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.dhaval2404.colorpicker.MaterialColorPickerDialog
import com.github.dhaval2404.colorpicker.listener.ColorListener
import com.tormetix.together.R
import com.tormetix.together.databinding.FragmentScenarioBinding
import com.tormetix.together.di.Injectable
import com.tormetix.together.utils.AppExecutors
import com.tormetix.together.utils.autoCleared
import com.tormetix.together.view.adapter.ColorAdapter
import com.tormetix.together.view.viewmodel.ScenarioViewModel

import kotlinx.android.synthetic.main.fragment_scenario.*

import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

class NewScenarioFragment : BaseFragment(), Injectable {
    @Inject lateinit var appExecutors: AppExecutors

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private var binding by autoCleared<FragmentScenarioBinding>()
    val viewModel: ScenarioViewModel by viewModels {viewModelFactory}

    /**
     * This list is shared with colorAdapter, which reads it directly, so every change here is
     * followed by notifyDataSetChanged.
     */
    private val colorDataSet = ArrayList<Int>()
    private val colorAdapter = ColorAdapter(colorDataSet)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The default scenario must exist before binding.scenario is read on the next lines.
        viewModel.addDefaultScenario()
        binding = DataBindingUtil.inflate<FragmentScenarioBinding>(inflater, R.layout.fragment_scenario, container,false)
        binding.scenario = viewModel.scenario
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addColorBtn.setOnClickListener {
            MaterialColorPickerDialog
                .Builder(activity!!)
                .setColorRes(resources.getStringArray(R.array.colorHex).map { Color.parseColor(it) }.toList())
                .setColorListener(object : ColorListener {
                    override fun onColorSelected(color: Int, colorHex: String) {
                        // at most five colors are shown; the oldest one is dropped
                        if(colorDataSet.size >= 5){
                            // Removing by value drops the first equal entry, here index 0. For
                            // example, [a,b,c,d,e] plus a pick f becomes [b,c,d,e,f]. Only the
                            // shown list is capped, because addColor below runs for every pick.
                            colorDataSet.remove(colorDataSet[0])
                        }
                        colorDataSet.add(color)
                        colorAdapter.notifyDataSetChanged()
                        viewModel.scenario?.addColor(color)
                    }
                })
                .showBottomSheet(childFragmentManager)
        }

        startTimeBtn.setOnClickListener{
            viewModel.scenario?.let { scenario ->
                val start = scenario.startTime
                val cal = Calendar.getInstance()
                cal.time = start
                // The picker opens one minute past the stored start time, so 09:59 opens at 10:00.
                cal.add(Calendar.MINUTE, 1)
                val timePD1 = TimePickerDialog(this.context, TimePickerDialog.OnTimeSetListener{
                        _: TimePicker, hours: Int, minutes: Int ->
                    val calTime = Calendar.getInstance()
                    calTime.set(Calendar.HOUR_OF_DAY, hours)
                    calTime.set(Calendar.MINUTE, minutes)
                    val time = calTime.time
                    scenario.startTime = time
                    // Re-evaluates every binding expression so the new time appears on screen.
                    binding.invalidateAll()
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true)
                timePD1.show()
            }
        }

        finishTimeBtn.setOnClickListener{
            viewModel.scenario?.let { scenario ->
                val finish = scenario.finishTime
                val cal = Calendar.getInstance()
                cal.time = finish
                // The picker opens five minutes past the stored finish time, so 17:00 opens at
                // 17:05.
                cal.add(Calendar.MINUTE, 5)
                val timePD = TimePickerDialog(this.context, TimePickerDialog.OnTimeSetListener{
                        _: TimePicker, hours: Int, minutes: Int ->
                    val calTime = Calendar.getInstance()
                    calTime.set(Calendar.HOUR_OF_DAY, hours)
                    calTime.set(Calendar.MINUTE, minutes)
                    val time = calTime.time
                    scenario.finishTime = time
                    binding.invalidateAll()
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true)
                timePD.show()
            }
        }

        saveBtn.setOnClickListener{
            // The scenario is handed to the view model before leaving the screen.
            viewModel.updateRepository()
            activity?.onBackPressed()
        }

        colorsRecyclerView.adapter = colorAdapter
        // Without a layout manager the RecyclerView would show nothing, and this one lays the
        // swatches out vertically.
        colorsRecyclerView.layoutManager = LinearLayoutManager(colorsRecyclerView.context)

        // Runs after the adapter is attached, so the preset colors are shown straight away.
        addTestData()
    }


    // fills the scenario with the first five colors from the palette
    private fun addTestData(){
        // The whole palette is walked, but only indices 0 to 4 are used, so at most five colors
        // are added. Nothing is added when the fragment has no context or the array is empty.
        context?.resources?.getStringArray(R.array.colorHex)?.forEachIndexed { i, color ->
            if (i <= 4)
            {
                colorDataSet.add(Color.parseColor(color))
                colorAdapter.notifyDataSetChanged()
                viewModel.scenario?.addColor(Color.parseColor(color))
            }
        }
    }
}
