/*
 * Abstract data-binding class with no view references and one bound variable, a
 * SelectableItemGroup, kept for a subclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.profile.SelectableItemGroup;

public abstract class ItemBinding4 extends ViewDataBinding {
    protected SelectableItemGroup adapter;

    protected ItemBinding4(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }
}
