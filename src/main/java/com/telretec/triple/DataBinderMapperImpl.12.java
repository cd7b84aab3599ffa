package com.telretec.triple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;
import app.binding2.ScheduleDetailBinding;
import app.di2.ResourceIdTable;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final SparseIntArray idMap = new SparseIntArray (510);

  /**
   * Each resource id maps to a localized id from 501 to 510, all within the last block of 50 that
   * getDataBinder handles.
   */
  private static void fillIdMap() {

    idMap.put(ResourceIdTable.resourceIdLowerGa, 501);
    idMap.put(ResourceIdTable.resourceIdLowerHa, 502);
    idMap.put(ResourceIdTable.resourceIdLowerJa, 503);
    idMap.put(ResourceIdTable.resourceIdLowerLa, 504);
    idMap.put(ResourceIdTable.resourceIdLowerMa, 505);
    idMap.put(ResourceIdTable.resourceIdLowerOa, 506);
    idMap.put(ResourceIdTable.resourceIdLowerPa, 507);
    idMap.put(ResourceIdTable.resourceIdLowerQa, 508);
    idMap.put(ResourceIdTable.resourceIdLowerRa, 509);
    idMap.put(ResourceIdTable.resourceIdLowerTa, 510);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // There is one mapper per dependent module, and the capacity matches the five added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.telretec.triple.core.DataBinderMapperImpl());
    result.add(new com.telretec.triple.impressiontracker.DataBinderMapperImpl());
    result.add(new com.telretec.triple.presentation.DataBinderMapperImpl());
    result.add(new com.telretec.triple.view.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that was never put, so layouts this mapper does
    // not own skip the check below and return null.
    int localizedLayoutId = idMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root view's tag names the layout variant, so an untagged view cannot be bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper creates the bindings for one block of 50 layouts
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return createBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return createLayoutBinding2(bindingComponent, view, localizedLayoutId, tag);
        }
        case 3: {
          return createBinding2(bindingComponent, view, localizedLayoutId, tag);
        }
        case 4: {
          return createBinding3(bindingComponent, view, localizedLayoutId, tag);
        }
        case 5: {
          return createLayoutBinding3(bindingComponent, view, localizedLayoutId, tag);
        }
        case 6: {
          return bindingForLayoutId(bindingComponent, view, localizedLayoutId, tag);
        }
        case 7: {
          return createLayoutBinding4(bindingComponent, view, localizedLayoutId, tag);
        }
        case 8: {
          return createLayoutBinding5(bindingComponent, view, localizedLayoutId, tag);
        }
        case 9: {
          return createBinding4(bindingComponent, view, localizedLayoutId, tag);
        }
        case 10: {
          // Localized ids 501 to 510 all land here, since (501-1)/50 and (510-1)/50 both give 10.
          return createTooltipBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = idMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and it must match the expected variant string.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  480: {
          if("layout/layout_trip_planning_toolbar_0".equals(tag)) {
            return new ScheduleDetailBinding(bindingComponent, views);
          }
          // A tag for any other variant throws rather than returning null.
          throw new IllegalArgumentException("The tag for layout_trip_planning_toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

}
