/*
 * Binds the fragment_scenario layout, which holds buttons to add a color, pick start and finish
 * times and save, a repeat check box, a color list and guideline helpers. Thirteen final view
 * fields are fixed in the constructor. The bindable ColorScenario is the data the layout can read,
 * and setScenario, which a subclass supplies, is the public way to change it. Static inflate
 * builds the views and the binding together, and bind wraps an already inflated view; overloads
 * without a component use the default one.
 */
package com.tormetix.together.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tormetix.together.R;
import com.tormetix.together.data.dto.ColorScenario;

public abstract class FragmentScenarioBinding extends ViewDataBinding {
  @NonNull
  public final Button addColorBtn;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final RecyclerView colorsRecyclerView;

  @NonNull
  public final AppCompatButton finishTimeBtn;

  @NonNull
  public final TextView finishTimeTextView;

  /**
   * leftLine, centerLine and rightLine are Guidelines: they only position other views and draw
   * nothing.
   */
  @NonNull
  public final Guideline leftLine;

  @NonNull
  public final CheckBox repeatCheckBox;

  @NonNull
  public final Guideline rightLine;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final AppCompatButton startTimeBtn;

  @NonNull
  public final TextView startTimeTextView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ColorScenario mScenario;

  /**
   * The concrete subclass must pass the views in this parameter order. Swapping two views of the
   * same type, such as the start and finish time buttons, would still compile.
   */
  protected FragmentScenarioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addColorBtn, AppBarLayout appbar, Guideline centerLine, RecyclerView colorsRecyclerView,
      AppCompatButton finishTimeBtn, TextView finishTimeTextView, Guideline leftLine,
      CheckBox repeatCheckBox, Guideline rightLine, AppCompatButton saveBtn,
      AppCompatButton startTimeBtn, TextView startTimeTextView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addColorBtn = addColorBtn;
    this.appbar = appbar;
    this.centerLine = centerLine;
    this.colorsRecyclerView = colorsRecyclerView;
    this.finishTimeBtn = finishTimeBtn;
    this.finishTimeTextView = finishTimeTextView;
    this.leftLine = leftLine;
    this.repeatCheckBox = repeatCheckBox;
    this.rightLine = rightLine;
    this.saveBtn = saveBtn;
    this.startTimeBtn = startTimeBtn;
    this.startTimeTextView = startTimeTextView;
    this.toolbar = toolbar;
  }

  public abstract void setScenario(@Nullable ColorScenario scenario);

  @Nullable
  public ColorScenario getScenario() {
    return mScenario;
  }

  @NonNull
  public static FragmentScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default data binding component; root and attachToRoot follow the usual
    // LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated path that accepts an explicit component. Every inflate overload ends either here
    // or in the parentless variant.
    return ViewDataBinding.<FragmentScenarioBinding>inflateInternal(inflater, R.layout.fragment_scenario, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no parent layout parameters until it is added
    // to a container.
    return ViewDataBinding.<FragmentScenarioBinding>inflateInternal(inflater, R.layout.fragment_scenario, null, false, component);
  }

  public static FragmentScenarioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScenarioBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the fragment_scenario layout id and casts it to this type.
    return (FragmentScenarioBinding)bind(component, view, R.layout.fragment_scenario);
  }
}
