/*
 * Turns data-binding requests for a layout into binding objects. A layout resource ID maps to a
 * small local index. The root view's tag is checked against the expected layout tag, and a
 * LinearContainerBinding is built for the item_empty layout. The base adapters mapper is reported
 * as a dependency through collectDependencies.
 */
package com.telretec.triple.view.widget;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feature.image.LayoutRes;

import app.binding2.LinearContainerBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource IDs and values are local case numbers starting at 1;
     * SparseIntArray.get returns 0 for an absent key, which both lookups treat as not handled
     * here.
     */
    private final static SparseIntArray layoutIds;

    static {
        SparseIntArray temp = new SparseIntArray(1);
        temp.put(LayoutRes.ITEM_EMPTY, 1);
        layoutIds = temp;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layoutId yields 0, which skips the tag check and the switch, so the method
        // returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must match exactly; a tag from any other layout raises
                    // IllegalArgumentException rather than returning null.
                    if ("layout/item_empty_0".equals(tag)) {
                        return new LinearContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and a non-empty array for a known layout still
            // returns null because the switch lists no case.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse of the lookup above: any tag other than the item_empty one gives 0.
        return "layout/item_empty_0".equals(tag) ? LayoutRes.ITEM_EMPTY : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
