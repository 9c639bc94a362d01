/*
 * Abstract binding for a color-swatch layout: it exposes the card that shows a color and the check
 * image, and holds three bindable values, which are a position, a color and a checked flag. Its
 * inflate and bind factories build a binding from the layout resource. Getters return the stored
 * fields, while subclasses implement the setters and the view updates.
 */
package com.github.dhaval2404.colorpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.dhaval2404.colorpicker.R;

public abstract class AdapterMaterialColorPickerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final CardView colorView;

  /**
   * Written only by the subclass setters and read back as is by the getters, so each stays null
   * until its setter runs.
   */
  @Bindable
  protected Integer mIndex;

  @Bindable
  protected Integer mColor;

  @Bindable
  protected Boolean mIsChecked;

  /**
   * The subclass passes views it has already located; the local field count tells the base class
   * how many observable fields it tracks.
   */
  protected AdapterMaterialColorPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView checkIcon, CardView colorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.colorView = colorView;
  }

  /**
   * Implementations store the value and schedule a rebind, so the views change later, not inside
   * this call.
   */
  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setColor(@Nullable Integer color);

  @Nullable
  public Integer getColor() {
    return mColor;
  }

  public abstract void setIsChecked(@Nullable Boolean isChecked);

  @Nullable
  public Boolean getIsChecked() {
    return mIsChecked;
  }

  @NonNull
  public static AdapterMaterialColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMaterialColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here with the same layout resource; the forms without a parent
    // pass null and attachToRoot false, so the view is created detached.
    return ViewDataBinding.<AdapterMaterialColorPickerBinding>inflateInternal(inflater, R.layout.adapter_material_color_picker, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMaterialColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMaterialColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterMaterialColorPickerBinding>inflateInternal(inflater, R.layout.adapter_material_color_picker, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one; the cast
   * assumes the layout maps to this binding type.
   */
  public static AdapterMaterialColorPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMaterialColorPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterMaterialColorPickerBinding)bind(component, view, R.layout.adapter_material_color_picker);
  }
}
