/*
 * Concrete binding that turns the three values into view state: the card background takes the
 * color, the card tag takes the index, and the check image is visible only when the flag is true.
 * Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings later
 * reads and clears the bits under a lock and updates only the views whose inputs changed. Bit 0x8
 * means a full refresh and matches every mask.
 */
package com.github.dhaval2404.colorpicker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.dhaval2404.colorpicker.BR;

public class AdapterMaterialColorPickerBindingImpl extends AdapterMaterialColorPickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 is index, 0x2 is color, 0x4 is checked and 0x8 is everything. Starting at -1 sets
   * every bit until the constructor's invalidateAll replaces it.
   */
  private long mDirtyFlags = -1L;

  public AdapterMaterialColorPickerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the layout's two views; the private constructor takes element 0 as the
    // card and element 1 as the check image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private AdapterMaterialColorPickerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
      , (AppCompatImageView) bindings[1]
      , (CardView) bindings[0]
      );
    this.checkIcon.setTag(null);
    this.colorView.setTag(null);
    setRootTag(root);
    // The first pass then sets every view, so a null color shows as 0 and a null flag hides the
    // image.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR, because the full-refresh bit already covers every other bit.
      mDirtyFlags = 0x8L;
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

  /**
   * Unknown ids return false; a value of the wrong type throws ClassCastException from the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.index == variableId) {
      setIndex((Integer) variable);
    }
    else if (BR.color == variableId) {
      setColor((Integer) variable);
    }
    else if (BR.isChecked == variableId) {
      setIsChecked((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIndex(@Nullable Integer Index) {
    this.mIndex = Index;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.index);
    super.requestRebind();
  }

  @Override
  public void setColor(@Nullable Integer Color) {
    this.mColor = Color;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.color);
    super.requestRebind();
  }

  @Override
  public void setIsChecked(@Nullable Boolean IsChecked) {
    this.mIsChecked = IsChecked;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.isChecked);
    super.requestRebind();
  }

  /**
   * No observable fields are tracked, since the local field count is 0, so there is never a change
   * to react to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear happen together, so a setter that runs after this lock sets a fresh bit
    // and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer index = mIndex;
    int colorViewLongGetValainjectedColor = 0;
    java.lang.Integer color = mColor;
    java.lang.Boolean isChecked = mIsChecked;
    int checkIconViewVISIBLEViewGONE = 0;
    boolean isChecked_true = false;

    // 0xa is color or full refresh. For example, calling only setColor gives 0x2, which passes
    // here but fails 0xc and 0x9, so only the background changes.
    if ((dirtyFlags & 0xaL) != 0) {
      // A null color unboxes to 0, a fully transparent color.
      colorViewLongGetValainjectedColor = androidx.databinding.ViewDataBinding.safeUnbox(color);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // A null flag unboxes to false, which sets the image to GONE.
      isChecked_true = androidx.databinding.ViewDataBinding.safeUnbox(isChecked);
      if ((dirtyFlags & 0xcL) != 0) {
        if (isChecked_true) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }

      // the check icon is shown only for the checked color
      checkIconViewVISIBLEViewGONE = ((isChecked_true) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    if ((dirtyFlags & 0xcL) != 0) {
      this.checkIcon.setVisibility(checkIconViewVISIBLEViewGONE);
    }
    // 0x9 is index or full refresh; the card's tag holds the index, which may be null.
    if ((dirtyFlags & 0x9L) != 0) {
      this.colorView.setTag(index);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.colorView.setCardBackgroundColor(colorViewLongGetValainjectedColor);
    }
  }
}
