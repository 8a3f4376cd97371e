/*
 * Resolves data-binding objects for three layouts. A layout resource id is first mapped to a small
 * local code through LAYOUT_IDS, and then the root view's tag is checked against the expected
 * "layout/<name>_0" string before a binding class is built. getLayoutId runs the reverse path,
 * turning such a tag back into a resource id, and convertBrIdToString turns a bindable-property id
 * into its name. All lookup tables are static and filled once in static initializers, so
 * LAYOUT_IDS, the switch and InnerLayoutIdLookup must be kept in step when a layout is added.
 */
package com.u.calculator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.u.calculator.binding.CalculatorBindingImpl;
import com.u.calculator.binding.CompactCalculatorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get yields 0 for an unknown key, so 0 can mean
   * "not handled here".
   */
  private static final int LAYOUT_ACTIVITYTAXEXCHANGEFOUR = 1;

  private static final int LAYOUT_LIFEACTIVITYTAXEXCHANGEFOUR = 2;

  private static final int LAYOUT_LIFEACTIVITYTAXEXCHANGEONE = 3;

  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(3);

  static {
    LAYOUT_IDS.put(R.layout.activity_tax_exchange_four, LAYOUT_ACTIVITYTAXEXCHANGEFOUR);
    LAYOUT_IDS.put(R.layout.life_activity_tax_exchange_four, LAYOUT_LIFEACTIVITYTAXEXCHANGEFOUR);
    LAYOUT_IDS.put(R.layout.life_activity_tax_exchange_one, LAYOUT_LIFEACTIVITYTAXEXCHANGEONE);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
// The list holds only the base adapters mapper, and its capacity matches that one entry.
int size = 1;
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(size);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Unknown layout ids give 0 here, which skips the switch and returns null for any layout other
    // than the three registered ones.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag is an error here rather than a null result, since the tag is what selects
      // and validates the binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Both activity_tax_exchange_four and life_activity_tax_exchange_one build
        // CalculatorBindingImpl, and only life_activity_tax_exchange_four builds the compact
        // variant. A tag that names a different layout or has another suffix throws instead of
        // falling through.
        case  LAYOUT_ACTIVITYTAXEXCHANGEFOUR: {
          if("layout/activity_tax_exchange_four_0".equals(tag)) {
            return new CalculatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tax_exchange_four is invalid. Received: " + tag);
        }
        case  LAYOUT_LIFEACTIVITYTAXEXCHANGEFOUR: {
          if("layout/life_activity_tax_exchange_four_0".equals(tag)) {
            return new CompactCalculatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for life_activity_tax_exchange_four is invalid. Received: " + tag);
        }
        case  LAYOUT_LIFEACTIVITYTAXEXCHANGEONE: {
          if("layout/life_activity_tax_exchange_one_0".equals(tag)) {
            return new CalculatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for life_activity_tax_exchange_one is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // For a multi-root layout, the first view's tag is checked only for presence. No binding is
    // built for any layout id, so the result is null whenever no exception is thrown.
    if(view == null || view.length == 0) {
      return null;
    }
    if(LAYOUT_IDS.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names of the binding variables and the view model's bindable properties, by their ids.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same "not found" value that getDataBinder treats as
    // unhandled. Example: "layout/life_activity_tax_exchange_one_0" gives
    // R.layout.life_activity_tax_exchange_one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Ids 0 to 17 map to names, and an id outside that range gets null from SparseArray.get.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "addressLine");
      sKeys.put(4, "city");
      sKeys.put(5, "region");
      sKeys.put(6, "postalCode");
      sKeys.put(7, "country");
      sKeys.put(8, "primaryLabel");
      sKeys.put(9, "reference");
      sKeys.put(10, "secondaryLabel");
      sKeys.put(11, "startTime");
      sKeys.put(12, "endTime");
      sKeys.put(13, "location");
      sKeys.put(14, "note");
      sKeys.put(15, "contact");
      sKeys.put(16, "owner");
      sKeys.put(17, "status");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder checks, so a tag that resolves here names a
     * layout getDataBinder handles.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_tax_exchange_four_0", R.layout.activity_tax_exchange_four);
      sKeys.put("layout/life_activity_tax_exchange_four_0", R.layout.life_activity_tax_exchange_four);
      sKeys.put("layout/life_activity_tax_exchange_one_0", R.layout.life_activity_tax_exchange_one);
    }
  }
}
