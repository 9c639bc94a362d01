/*
 * Binds fragment_running_scenario's root ConstraintLayout, its colorView view and its timer
 * TextView, and keeps only a dirty flag. mapBindings fills a three-slot array that the private
 * constructor hands on to the superclass. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock, and executeBindings only clears it.
 */
package com.tormetix.together.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormetix.together.BR;
import com.tormetix.together.R;
import com.tormetix.together.data.dto.ColorScenario;

/**
 * Binding for fragment_running_scenario. Both views are found by id; no expression reads the
 * scenario, so setting it binds nothing.
 */
public class FragmentRunningScenarioBindingImpl extends FragmentRunningScenarioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots for views with ids: colorView goes to bindings[1] and timer to bindings[2]; slot 0
        // is the root, so mapBindings is given a size of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colorView, 1);
        sViewsWithIds.put(R.id.timer, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRunningScenarioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRunningScenarioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views must be passed in slot order, bindings[1] as the View and bindings[2] as the
        // TextView, or the casts fail.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root ConstraintLayout, and its layout tag is cleared once it has been
        // bound.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks bindings as pending until executeBindings sets the flag
                // back to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the scenario id is accepted; any other id returns false so the caller learns the
        // variable is not in this layout.
        if (BR.scenario == variableId) {
            setScenario((ColorScenario) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setScenario(@Nullable ColorScenario Scenario) {
        this.mScenario = Scenario;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
