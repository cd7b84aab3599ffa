/*
 * Abstract binding base with no view fields that only holds a Folder for subclasses to assign and
 * bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.localmedia.Folder;

public abstract class BaseSummaryBinding extends ViewDataBinding {

    protected Folder itemData;

    protected BaseSummaryBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
