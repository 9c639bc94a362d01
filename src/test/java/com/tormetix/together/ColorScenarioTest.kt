/*
 * Robolectric tests drive the new colour-scenario screen, opened from the operations screen. They
 * check the default labels and colours, add a colour through the picker sheet, change the finish
 * time and save. They also tie the repeat checkbox to the scenario's repeat field in both
 * directions, reading the scenario from the fragment's view model so screen and data can be
 * compared.
 */
package com.tormetix.together

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.github.dhaval2404.colorpicker.ColorPickerBottomSheet
import com.tormetix.together.TestApp.currentFragment
import com.tormetix.together.TestApp.destination
import com.tormetix.together.TestApp.operations
import com.tormetix.together.TestApp.text
import com.tormetix.together.view.activity.MainActivity
import com.tormetix.together.view.fragment.NewScenarioFragment
import com.tormetix.together.view.fragment.OperationsFragmentDirections
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ColorScenarioTest {
    /**
     * The colours a fresh scenario shows, in order; parsing them once lets assertions compare
     * plain ints taken from ColorDrawable backgrounds.
     */
    private val palette = listOf("#F44336", "#4CAF50", "#2196F3", "#FFEB3B", "#9C27B0").map { Color.parseColor(it) }

    @Test
    fun buildsAndSavesAColourScenario() {
        val activity = TestApp.start().get()
        val repository = activity.operations.scenarioRepository
        val fragment = open(activity)
        val scenario = fragment.viewModel.scenario!!
        assertEquals("Start time: " + scenario.getStartTimeString(), activity.text(R.id.startTimeTextView))
        assertEquals("Finish time: " + scenario.getFinishTimeString(), activity.text(R.id.finishTimeTextView))
        assertEquals(palette, shownColors(activity))

        activity.findViewById<View>(R.id.addColorBtn).performClick()
        TestApp.idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag(ColorPickerBottomSheet.TAG) as ColorPickerBottomSheet
        val swatches = sheet.requireView() as RecyclerView
        // RecyclerView creates view holders only during layout, which the sheet does not get here
        // on its own; without measure and layout, findViewHolderForAdapterPosition returns null.
        swatches.measure(0, 0)
        swatches.layout(0, 0, 1000, 1000)
        swatches.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        TestApp.idle()
        // The chain grows to six entries, the palette and then palette[2]. The list is expected to
        // show five: the chain without its first entry, palette[1] to palette[4] followed by
        // palette[2].
        assertEquals(palette.drop(1) + palette[2], shownColors(activity))
        assertEquals(palette + palette[2], scenario.chain.map { it.second })
        // The sheet closes after a pick; either flag is accepted because its removal may still be
        // under way.
        assertTrue(sheet.isRemoving || !sheet.isAdded)

        activity.findViewById<View>(R.id.finishTimeBtn).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime sets hour and minute as a user would before pressing OK; the scenario's
        // finish time is expected to take exactly those two fields.
        picker.updateTime(23, 58)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.idle()
        val finish = Calendar.getInstance().apply { time = scenario.finishTime }
        assertEquals(23, finish[Calendar.HOUR_OF_DAY])
        assertEquals(58, finish[Calendar.MINUTE])
        assertEquals("Finish time: " + scenario.getFinishTimeString(), activity.text(R.id.finishTimeTextView))

        activity.findViewById<View>(R.id.saveBtn).performClick()
        TestApp.idle()
        // Saving returns to the operations screen and hands the scenario to the repository,
        // matched here by start time.
        assertEquals(R.id.operationsFragment, activity.destination())
        assertEquals(scenario.startTime, repository.currentScenario.value!!.startTime)
    }

    @Test
    fun repeatIsBoundBothWays() {
        val activity = TestApp.start().get()
        val scenario = open(activity).viewModel.scenario!!
        val repeat = activity.findViewById<CheckBox>(R.id.repeatCheckBox)

        repeat.performClick()
        TestApp.idle()
        assertTrue(scenario.repeat.get())
        // INVISIBLE rather than GONE, so the label keeps its place in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.finishTimeTextView).visibility)
        assertFalse(activity.findViewById<View>(R.id.finishTimeBtn).isEnabled)

        // Set from code, not through the view, to check the data-to-view direction.
        scenario.repeat.set(false)
        TestApp.idle()
        assertFalse(repeat.isChecked)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.finishTimeTextView).visibility)
        assertTrue(activity.findViewById<View>(R.id.finishTimeBtn).isEnabled)
    }

    /**
     * Navigates with the operations fragment's NavController and returns whatever fragment is on
     * top afterwards.
     */
    private fun open(activity: MainActivity): NewScenarioFragment {
        val navController = androidx.navigation.fragment.NavHostFragment.findNavController(activity.operations)
        navController.navigate(OperationsFragmentDirections.actionOperationsFragmentToNewScenarioFragment())
        TestApp.idle()
        return activity.currentFragment() as NewScenarioFragment
    }

    /**
     * Reads each item's ColorDrawable background in adapter order, after a layout for the same
     * reason as the swatch sheet.
     */
    private fun shownColors(activity: MainActivity): List<Int> {
        val list = activity.findViewById<RecyclerView>(R.id.colorsRecyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.adapter!!.itemCount).map {
            (list.findViewHolderForAdapterPosition(it)!!.itemView.background as android.graphics.drawable.ColorDrawable).color
        }
    }
}
