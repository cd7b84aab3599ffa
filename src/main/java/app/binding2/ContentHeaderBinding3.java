/*
 * Base binding for a header layout with one container view and two protected variables, a
 * ChecklistEventListener handler and a ChecklistAddCategory presenter, left for a concrete
 * subclass to set and bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import checklist.ChecklistEventListener;
import checklist.ChecklistRow;

public abstract class ContentHeaderBinding3 extends ViewDataBinding {


    @NonNull
    public final View container;

    protected ChecklistEventListener handler;

    protected ChecklistRow.ChecklistAddCategory presenter;

    protected ContentHeaderBinding3(Object bindingComponent, View root, int localFieldCount
        , View container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
