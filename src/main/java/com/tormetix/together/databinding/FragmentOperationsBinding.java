/*
 * Gives typed access to the views of the fragment_operations layout. Fifteen final fields expose
 * its cards, list, text views, toolbar and layout helpers, and all of them are set once in the
 * constructor. The static inflate overloads create the views and the binding together, while bind
 * attaches a binding to a view tree already inflated from that layout. Overloads without a
 * component argument fall back to the data binding default component, and every overload targets
 * the same layout resource.
 */
package com.tormetix.together.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tormetix.together.R;

public abstract class FragmentOperationsBinding extends ViewDataBinding {
  @NonNull
  public final CardView addDevice;

  @NonNull
  public final CardView addScenario;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A Guideline only positions other views inside the ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline centerLine;

  /**
   * A ConstraintLayout Group, so changing its visibility changes every view it references at once.
   */
  @NonNull
  public final Group connectedDevicesGroup;

  @NonNull
  public final RecyclerView connectedList;

  @NonNull
  public final TextView connectedTitle;

  @NonNull
  public final TextView logTextView;

  @NonNull
  public final CardView openVideoScreen;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final CardView runningScenario;

  @NonNull
  public final CardView sendMedia;

  @NonNull
  public final CardView sendScenario;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass the views already found in the inflated tree. _localFieldCount is the number
   * of observable fields the binding tracks and goes straight to ViewDataBinding.
   */
  protected FragmentOperationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView addDevice, CardView addScenario, AppBarLayout appbar, Guideline centerLine,
      Group connectedDevicesGroup, RecyclerView connectedList, TextView connectedTitle,
      TextView logTextView, CardView openVideoScreen, ConstraintLayout progressLayout,
      TextView progressTitle, CardView runningScenario, CardView sendMedia, CardView sendScenario,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDevice = addDevice;
    this.addScenario = addScenario;
    this.appbar = appbar;
    this.centerLine = centerLine;
    this.connectedDevicesGroup = connectedDevicesGroup;
    this.connectedList = connectedList;
    this.connectedTitle = connectedTitle;
    this.logTextView = logTextView;
    this.openVideoScreen = openVideoScreen;
    this.progressLayout = progressLayout;
    this.progressTitle = progressTitle;
    this.runningScenario = runningScenario;
    this.sendMedia = sendMedia;
    this.sendScenario = sendScenario;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters,
    // following the usual LayoutInflater rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Kept for callers that pass their own binding component; the non-deprecated overloads reach
    // this path with the default component.
    return ViewDataBinding.<FragmentOperationsBinding>inflateInternal(inflater, R.layout.fragment_operations, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied and the root view
    // is not attached anywhere.
    return ViewDataBinding.<FragmentOperationsBinding>inflateInternal(inflater, R.layout.fragment_operations, null, false, component);
  }

  public static FragmentOperationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOperationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which concrete binding to create for this view
    // tree, and the result is cast to this type.
    return (FragmentOperationsBinding)bind(component, view, R.layout.fragment_operations);
  }
}
