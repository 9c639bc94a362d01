/*
 * Gives typed access to the fragment_running_scenario layout: a colorView, a timer text view and a
 * bindable ColorScenario that layout expressions can read. setScenario is left to a subclass, and
 * getScenario returns whatever mScenario holds, which is null until it is assigned. The inflate
 * and bind overloads all resolve to the same layout resource and use the default component unless
 * one is given.
 */
package com.tormetix.together.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormetix.together.R;
import com.tormetix.together.data.dto.ColorScenario;

public abstract class FragmentRunningScenarioBinding extends ViewDataBinding {
  @Bindable
  protected ColorScenario mScenario;

  @NonNull
  public final View colorView;

  @NonNull
  public final TextView timer;

  protected FragmentRunningScenarioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View colorView, TextView timer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorView = colorView;
    this.timer = timer;
  }

  /**
   * The parameter may be null, so implementations must accept a missing scenario.
   */
  public abstract void setScenario(@Nullable ColorScenario scenario);

  @Nullable
  public ColorScenario getScenario() {
    return mScenario;
  }

  @NonNull
  public static FragmentRunningScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRunningScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect and no layout parameters come from a parent.
    return ViewDataBinding.<FragmentRunningScenarioBinding>inflateInternal(inflater, R.layout.fragment_running_scenario, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRunningScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRunningScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with no parent and no attachment, but with a component
    // supplied by the caller.
    return ViewDataBinding.<FragmentRunningScenarioBinding>inflateInternal(inflater, R.layout.fragment_running_scenario, null, false, component);
  }

  public static FragmentRunningScenarioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRunningScenarioBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which concrete binding to create for the view.
    return (FragmentRunningScenarioBinding)bind(component, view, R.layout.fragment_running_scenario);
  }
}
