/*
 * Abstract data-binding class for a layout with no bound views of its own. Its static bind methods
 * attach a binding to an already inflated view through ViewDataBinding.bind, using the item_empty
 * layout id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import app.di2.ResourceIdTable;

public abstract class ProfileHeaderBinding extends androidx.databinding.ViewDataBinding {

    protected ProfileHeaderBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
    public static ProfileHeaderBinding bind(@NonNull View view
    ) {
        return bindWith(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileHeaderBinding bindWith(@NonNull View view,
        Object component
    ) {
        // The result is cast to this type. The binding that DataBinding resolves for item_empty
        // must therefore extend ProfileHeaderBinding.
        return (ProfileHeaderBinding)androidx.databinding.ViewDataBinding.bind(component, view, ResourceIdTable.item_empty);
    }
}
