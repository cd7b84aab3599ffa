/*
 * Abstract data-binding base class that gives subclasses one protected SelectableItem field and
 * hands its constructor arguments straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dialog.SelectableItem;

abstract public class BaseSectionBinding2 extends ViewDataBinding {

    // fields
    protected SelectableItem sectionState;

    protected BaseSectionBinding2(java.lang.Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
