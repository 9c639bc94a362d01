/*
 * Binds a ColorScenario to the scenario screen's views: the start and finish time labels, the
 * repeat check box and the finish-time button. setScenario and observed changes to scenario.repeat
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose inputs changed. The check box writes back
 * through an inverse listener into scenario.repeat, so the box and the field stay in step in both
 * directions. The constructor marks everything dirty, so the first pass fills every view and
 * attaches that listener.
 */
package com.tormetix.together.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.tormetix.together.R;
import com.tormetix.together.data.dto.ColorScenario;

public class FragmentScenarioBindingImpl extends FragmentScenarioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array for views that have an id but no bound
        // expression (slots 5 to 13); slots 0 to 4 hold the root and the bound views whose tags
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.centerLine, 7);
        sViewsWithIds.put(R.id.leftLine, 8);
        sViewsWithIds.put(R.id.rightLine, 9);
        sViewsWithIds.put(R.id.colorsRecyclerView, 10);
        sViewsWithIds.put(R.id.addColorBtn, 11);
        sViewsWithIds.put(R.id.startTimeBtn, 12);
        sViewsWithIds.put(R.id.saveBtn, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener repeatCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the check box's checked state changes: it reads isChecked and stores it into
        // scenario.repeat, and does nothing if no scenario is set or the scenario has no repeat
        // field. A changed value then reaches onChangeScenarioRepeat through the registration made
        // in executeBindings, which schedules a rebind.
        @Override
        public void onChange() {
            // Inverse of scenario.repeat.get()
            //         is scenario.repeat.set((boolean) callbackArg_0)
            boolean callbackArg_0 = repeatCheckBox.isChecked();
            // localize variables for thread safety
            // scenario.repeat
            ObservableBoolean scenarioRepeat = null;
            // scenario
            ColorScenario scenario = mScenario;
            // scenario != null
            boolean scenarioJavaLangObjectNull = false;
            // scenario.repeat != null
            boolean scenarioRepeatJavaLangObjectNull = false;



            scenarioJavaLangObjectNull = (scenario) != (null);
            if (scenarioJavaLangObjectNull) {



                scenarioRepeat = scenario.getRepeat();

                scenarioRepeatJavaLangObjectNull = (scenarioRepeat) != (null);
                if (scenarioRepeatJavaLangObjectNull) {




                    scenarioRepeat.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };


    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true until invalidateAll
     * narrows it to 0x4; every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentScenarioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into a 14-slot array, using sViewsWithIds to place views
        // found by id; sIncludes is null because the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentScenarioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch, here only local field
        // id 0, scenario.repeat; the remaining arguments cast each array slot to its view type.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Clears the marker tags that mapBindings used to locate these bound views, so the views
        // keep no leftover tag.
        this.finishTimeBtn.setTag(null);
        this.finishTimeTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.repeatCheckBox.setTag(null);
        this.startTimeTextView.setTag(null);
        setRootTag(root);
        // The first executeBindings then runs every branch, including the listener setup that only
        // flag 0x4 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already falls inside each mask
                // executeBindings tests (0x7, 0x6 and 0x4), so no other bit adds work.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work, since it zeroes the field as
            // soon as it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the scenario variable, the same id that setScenario passes to
        // notifyPropertyChanged; any other id returns false to tell the caller the variable does
        // not belong to this layout.
        if (4 == variableId) {
            setScenario((ColorScenario) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setScenario(@Nullable ColorScenario Scenario) {
        // A null scenario is accepted: the time labels are then formatted with null arguments and
        // repeat reads as false, which shows the finish label and enables the finish button.
        this.mScenario = Scenario;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is scenario.repeat, registered by updateRegistration(0, ...) in
                // executeBindings; returning true tells the base class a rebind is needed.
                return onChangeScenarioRepeat((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScenarioRepeat(ObservableBoolean ScenarioRepeat, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets 0x1, which refreshes the repeat-driven views but leaves the time
            // labels alone.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means any change arriving during this
            // pass sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String scenarioFinishTimeStringAndroidResourcesGetStringRIdFinishTimeSign = null;
        androidx.databinding.ObservableBoolean scenarioRepeat = null;
        java.lang.String scenarioFinishTimeString = null;
        java.lang.String scenarioStartTimeString = null;
        android.content.res.Resources finishTimeTextViewResourcesGetStringScenarioFinishTimeString = null;
        int scenarioRepeatViewINVISIBLEViewVISIBLE = 0;
        android.content.res.Resources startTimeTextViewResourcesGetStringScenarioStartTimeString = null;
        boolean scenarioRepeatGet = false;
        java.lang.String startTimeTextViewResourcesGetStringRIdStartTimeSign = null;
        boolean scenarioRepeatGetX1 = false;
        com.tormetix.together.data.dto.ColorScenario scenario = mScenario;

        // 0x7 covers a repeat change, a new scenario or a full invalidation, and each of these
        // requires repeat to be read again.
        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 means the scenario was replaced or everything was invalidated; a repeat toggle
            // alone (0x1) skips rebuilding the time strings because they do not depend on it.
            if((dirtyFlags & 0x6L) != 0) {

                if (scenario != null) {
                    // read scenario.finishTimeString
                    scenarioFinishTimeString = scenario.getFinishTimeString();
                    // read scenario.startTimeString
                    scenarioStartTimeString = scenario.getStartTimeString();
                }
                // read String.format(finishTimeTextView.getResources().getString(R.string.finishTimeSign), scenario.finishTimeString)
                finishTimeTextViewResourcesGetStringScenarioFinishTimeString = finishTimeTextView.getResources();
                // Fills the finishTimeSign resource string with the scenario's finish-time text;
                // the argument is null when no scenario is set.
                scenarioFinishTimeStringAndroidResourcesGetStringRIdFinishTimeSign = java.lang.String.format(finishTimeTextViewResourcesGetStringScenarioFinishTimeString.getString(com.tormetix.together.R.string.finishTimeSign), scenarioFinishTimeString);
                // read String.format(startTimeTextView.getResources().getString(R.string.startTimeSign), scenario.startTimeString)
                startTimeTextViewResourcesGetStringScenarioStartTimeString = startTimeTextView.getResources();
                startTimeTextViewResourcesGetStringRIdStartTimeSign = java.lang.String.format(startTimeTextViewResourcesGetStringScenarioStartTimeString.getString(com.tormetix.together.R.string.startTimeSign), scenarioStartTimeString);
            }


                if (scenario != null) {
                    // read scenario.repeat
                    scenarioRepeat = scenario.getRepeat();
                }
            // Moves the watch to the current repeat object and drops any earlier one, so a repeat
            // on a replaced scenario no longer triggers rebinds here; a null value only
            // unregisters.
            updateRegistration(0, scenarioRepeat);


                if (scenarioRepeat != null) {
                    // read scenario.repeat.get() if not null
                    scenarioRepeatGet = scenarioRepeat.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(scenarioRepeatGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read scenario.repeat.get() ? View.INVISIBLE : View.VISIBLE
                scenarioRepeatViewINVISIBLEViewVISIBLE = ((scenarioRepeatGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read !scenario.repeat.get()
                scenarioRepeatGetX1 = !scenarioRepeatGet;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.finishTimeBtn.setEnabled(scenarioRepeatGetX1);
            this.finishTimeTextView.setVisibility(scenarioRepeatViewINVISIBLEViewVISIBLE);
            // Pushes the repeat value into the check box; changing the box's state can fire the
            // inverse listener, which writes the same value back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.repeatCheckBox, scenarioRepeatGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both labels are updated only under 0x6, which matches the bits that rebuilt their
            // strings above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.finishTimeTextView, scenarioFinishTimeStringAndroidResourcesGetStringRIdFinishTimeSign);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeTextView, startTimeTextViewResourcesGetStringRIdStartTimeSign);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full invalidation, so the inverse listener is attached once, with no
            // plain OnCheckedChangeListener alongside it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.repeatCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, repeatCheckBoxCheckedAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): scenario.repeat
        flag 1 (0x2L): scenario
        flag 2 (0x4L): null
        flag 3 (0x8L): scenario.repeat.get() ? View.INVISIBLE : View.VISIBLE
        flag 4 (0x10L): scenario.repeat.get() ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
