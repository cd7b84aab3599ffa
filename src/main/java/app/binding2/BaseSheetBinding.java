/*
 * Abstract data-binding class for the fragment_checklist_detail layout. It keeps three bound
 * variables for a concrete subclass to fill. It offers two static inflate overloads, and the
 * shorter one delegates to the longer with the app-wide default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ChecklistDetailDialog;
import app.dialog.ChecklistViewModel;
import app.di2.ResourceIdTable;

public abstract class BaseSheetBinding extends ViewDataBinding {
    /**
     * Bound layout variables; nothing in this class reads or writes them, so any value comes from
     * a subclass.
     */
    protected ChecklistDetailDialog.ChecklistMenuAdapter itemAdapter;
    protected ChecklistViewModel headerAdapter;
    protected RecyclerView.ItemDecoration layoutManager;

    protected BaseSheetBinding(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }

    @NonNull
    public static BaseSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaseSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast holds only if the layout's generated binding extends this class; when
        // attachToParent is true the inflated root is added to parent.
        return (BaseSheetBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_checklist_detail, parent, attachToParent, component);
    }
}
