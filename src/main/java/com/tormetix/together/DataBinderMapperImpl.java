/*
 * Picks the generated binding for an inflated layout. getDataBinder turns a resource layout id
 * into a local number from 1 to 4, checks the root view's tag against the one tag that layout
 * expects, and builds the matching binding. getLayoutId does the reverse lookup from a tag,
 * convertBrIdToString names variable ids, and collectDependencies adds the base adapters mapper.
 * All three tables are filled once in the static block and are only read afterwards.
 */
package com.tormetix.together;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.dhaval2404.colorpicker.databinding.AdapterMaterialColorPickerBindingImpl;
import com.tormetix.together.databinding.FragmentOperationsBindingImpl;
import com.tormetix.together.databinding.FragmentRunningScenarioBindingImpl;
import com.tormetix.together.databinding.FragmentScenarioBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the data-bound layouts to their bindings: fragment_operations, fragment_scenario,
 * fragment_running_scenario and the colour picker's adapter_material_color_picker.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get answers 0 for a layout id it does not
   * hold, so 0 means the layout is not one of these four.
   */
  private static final int LAYOUT_ADAPTERMATERIALCOLORPICKER = 1;

  private static final int LAYOUT_FRAGMENTOPERATIONS = 2;

  private static final int LAYOUT_FRAGMENTRUNNINGSCENARIO = 3;

  private static final int LAYOUT_FRAGMENTSCENARIO = 4;

  /**
   * Resource layout id to local number; the colour picker's layout id comes from the library's R,
   * the others from the app's R.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  /**
   * Root tag to resource layout id, read only by getLayoutId.
   */
  private static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<>(4);

  /**
   * Variable id to name for convertBrIdToString; the keys are ids from the app's BR.
   */
  private static final SparseArray<String> BR_NAMES = new SparseArray<>(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.github.dhaval2404.colorpicker.R.layout.adapter_material_color_picker, LAYOUT_ADAPTERMATERIALCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operations, LAYOUT_FRAGMENTOPERATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_running_scenario, LAYOUT_FRAGMENTRUNNINGSCENARIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scenario, LAYOUT_FRAGMENTSCENARIO);
    LAYOUT_ID_BY_TAG.put("layout/adapter_material_color_picker_0", com.github.dhaval2404.colorpicker.R.layout.adapter_material_color_picker);
    LAYOUT_ID_BY_TAG.put("layout/fragment_operations_0", R.layout.fragment_operations);
    LAYOUT_ID_BY_TAG.put("layout/fragment_running_scenario_0", R.layout.fragment_running_scenario);
    LAYOUT_ID_BY_TAG.put("layout/fragment_scenario_0", R.layout.fragment_scenario);
    BR_NAMES.put(BR._all, "_all");
    BR_NAMES.put(BR.color, "color");
    BR_NAMES.put(BR.index, "index");
    BR_NAMES.put(BR.isChecked, "isChecked");
    BR_NAMES.put(BR.scenario, "scenario");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, skips the switch and ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // A null tag throws RuntimeException here, while a tag belonging to another layout throws
      // IllegalArgumentException in its case below.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, fragment_scenario maps to 4, and only the exact tag
      // "layout/fragment_scenario_0" builds FragmentScenarioBindingImpl; any other tag throws.
      switch (localizedLayoutId) {
        case LAYOUT_ADAPTERMATERIALCOLORPICKER:
          if ("layout/adapter_material_color_picker_0".equals(tag)) {
            return new AdapterMaterialColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_material_color_picker is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTOPERATIONS:
          if ("layout/fragment_operations_0".equals(tag)) {
            return new FragmentOperationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_operations is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTRUNNINGSCENARIO:
          if ("layout/fragment_running_scenario_0".equals(tag)) {
            return new FragmentRunningScenarioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_running_scenario is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTSCENARIO:
          if ("layout/fragment_scenario_0".equals(tag)) {
            return new FragmentScenarioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scenario is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * None of the layouts has a merge root, so none binds several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag skips the map lookup, and null and unknown tags both give 0.
    Integer layoutId = tag == null ? null : LAYOUT_ID_BY_TAG.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id that is not listed.
    return BR_NAMES.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A single dependency: the base adapters mapper, whose layouts this mapper does not handle.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
