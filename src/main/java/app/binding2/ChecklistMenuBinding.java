/*
 * Binds a checklist sheet to a ChecklistViewModel. The sheet has a title, an action button and a
 * RecyclerView of ChecklistItemMenu rows. Five LiveData values from the view model are registered
 * as local fields 0 to 4, and each change sets one bit in dirtyFlags. Setting the view model, list
 * adapter or item decoration sets its own bit too. executeBindings takes a snapshot of the flags
 * and refreshes only the views whose mask overlaps the snapshot. The RecyclerView is shown when
 * hasMenus or hasDescription is true. The title's visibility follows hasDescription. The action
 * button's click reaches the view model's postItemEvent.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.dialog.ChecklistDetailDialog;
import app.dialog.ChecklistViewModel;

import com.telretec.triple.api.model.response.ChecklistItemMenu;

import java.util.List;

public class ChecklistMenuBinding extends BaseSheetBinding implements ClickListener.ClickCallback {
    /**
     * Both tables are null, so mapBindings fills the four slots only from views tagged in the
     * layout.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final Button buttonAction;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final TextView textTitle;
    /**
     * The same ClickListener instance is attached to the button once, on a full rebind, because it
     * never changes afterwards.
     */
    private final View.OnClickListener clickCallback;
    /**
     * Bits 0x1 to 0x10 are LiveData fields 0 to 4. Bits 0x20, 0x40 and 0x80 are the listener, view
     * model and decoration. Bit 0x100 is a full rebind. Bits 0x200 and 0x400 are only set locally
     * during executeBindings. The starting value of -1 keeps hasPendingBindings true until the
     * first binding pass.
     */
    private long dirtyFlags = -1;
    public ChecklistMenuBinding(androidx.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }
    private ChecklistMenuBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // The count 5 reserves the five LiveData registration slots used by
        // updateLiveDataRegistration(0..4).
        super(component, view, 5);
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.layoutRoot.setTag(null);
        this.buttonAction = (Button) bindings[1];
        this.buttonAction.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.textTitle = (TextView) bindings[3];
        this.textTitle.setTag(null);
        setRootTag(view);
        // Assigned before invalidateAll(), so the full rebind it requests can read the final field.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Handles local field 4, the actionEvent LiveData, whatever this method is named. Only fieldId
     * 0 marks bit 0x10. Returning true asks the base class for a rebind.
     */
    private boolean onSubtitleChanged(androidx.lifecycle.LiveData<String> actionEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 3, the description LiveData, and marks bit 0x8, which drives the title
     * text.
     */
    private boolean onTitleChanged(androidx.lifecycle.LiveData<String> description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 0, hasDescription. Its bit 0x1 feeds both the title visibility and the
     * RecyclerView visibility masks.
     */
    private boolean onCheckedChanged(androidx.lifecycle.LiveData<Boolean> hasDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 1, hasMenus, and marks bit 0x2 for the RecyclerView visibility.
     */
    private boolean onEnabledChanged(androidx.lifecycle.LiveData<Boolean> hasMenus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 2, the menus list, and marks bit 0x4 so the adapter gets the new data.
     */
    private boolean onItemsChanged(androidx.lifecycle.LiveData<List<ChecklistItemMenu>> menus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onCheckedChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onItemsChanged((androidx.lifecycle.LiveData<List<ChecklistItemMenu>>) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 4 :
                return onSubtitleChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    @Override
    public final void onItemClick(int position, @NonNull View view) {
        ChecklistViewModel headerAdapter = this.headerAdapter;
        if (headerAdapter != null) {
            headerAdapter.postItemEvent();
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids 2, 101 and 50 pick the listener, view model and item decoration. Any other id is
        // reported back as not set.
        boolean variableSet = true;
        if (2 == variableId) {
            setListener((ChecklistDetailDialog.ChecklistMenuAdapter) variable);
        }
        else if (101 == variableId) {
            setViewModel((ChecklistViewModel) variable);
        }
        else if (50 == variableId) {
            setItemDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable ChecklistDetailDialog.ChecklistMenuAdapter Listener) {
        // The adapter is kept in the inherited itemAdapter field, and bit 0x20 makes
        // executeBindings pass it to the RecyclerView with the current menus.
        this.itemAdapter = Listener;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ChecklistViewModel ViewModel) {
        // A new view model sets bit 0x40, which is in every LiveData mask. Every LiveData is then
        // read from it again and registered again.
        this.headerAdapter = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    public void setItemDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecoration) {
        // The decoration is stored in the inherited layoutManager field and applied under mask
        // 0x180.
        this.layoutManager = ItemDecoration;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChecklistDetailDialog.ChecklistMenuAdapter listener = this.itemAdapter;
        ChecklistViewModel viewModel = this.headerAdapter;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration = this.layoutManager;
        boolean recyclerViewVisibleOrGoneHasDescription = false;
        boolean recyclerViewRecyclerViewEnabledBooleanTrueRecyclerViewEnabledHasMenusInt0 = false;
        androidx.lifecycle.LiveData<String> viewModelDescription = null;
        String textTitleAndroidExtTextAttrChanged = null;
        androidx.lifecycle.LiveData<List<ChecklistItemMenu>> viewModelMenus = null;
        List<ChecklistItemMenu> viewModelMenusGetValue = null;
        String buttonActionAndroidExtTextAttrChanged1 = null;
        androidx.lifecycle.LiveData<Boolean> viewModelHasMenus = null;
        androidx.lifecycle.LiveData<String> viewModelActionEvent = null;
        boolean textTitleVisibleOrGoneHasDescription = false;
        Boolean viewModelHasDescriptionGetValue3 = null;
        androidx.lifecycle.LiveData<Boolean> viewModelHasDescription1 = null;
        Boolean viewModelHasMenusGetValue = null;
        // 0x17f covers every input bit except the item decoration's 0x80, which needs no LiveData
        // read.
        if ((dirtyFlags & 0x17fL) != 0) {


                // hasDescription is reread on a full rebind, on a new view model or on its own
                // change. Registering slot 0 moves the observer to the current LiveData. A null
                // LiveData leaves the value null.
                if ((dirtyFlags & 0x141L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.hasDescription()
                            viewModelHasDescription1 = viewModel.getHasDescription();
                        }
                        updateLiveDataRegistration(0, viewModelHasDescription1);


                        if (viewModelHasDescription1 != null) {
                            // read viewModel.hasDescription().getValue()
                            viewModelHasDescriptionGetValue3 = viewModelHasDescription1.getValue();
                        }
                }
                // The mask includes 0x1 because the RecyclerView visibility also depends on
                // hasDescription.
                if ((dirtyFlags & 0x143L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.hasMenus()
                            viewModelHasMenus = viewModel.getHasMenus();
                        }
                        updateLiveDataRegistration(1, viewModelHasMenus);


                        if (viewModelHasMenus != null) {
                            // read viewModel.hasMenus().getValue()
                            viewModelHasMenusGetValue = viewModelHasMenus.getValue();
                        }
                    // safeUnbox turns a null hasMenus into false.
                    recyclerViewRecyclerViewEnabledBooleanTrueRecyclerViewEnabledHasMenusInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasMenusGetValue);
                    // The result is recorded in the local copy of the flags. Bit 0x400 means
                    // hasMenus is true. Bit 0x200 means hasDescription must decide the visibility.
                    if((dirtyFlags & 0x143L) != 0) {
                        if(recyclerViewRecyclerViewEnabledBooleanTrueRecyclerViewEnabledHasMenusInt0) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                // The mask includes the listener bit 0x20, because the adapter and its data are
                // set together.
                if ((dirtyFlags & 0x164L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.menus()
                            viewModelMenus = viewModel.getMenus();
                        }
                        updateLiveDataRegistration(2, viewModelMenus);


                        if (viewModelMenus != null) {
                            // read viewModel.menus().getValue()
                            viewModelMenusGetValue = viewModelMenus.getValue();
                        }
                }
                if ((dirtyFlags & 0x148L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.description()
                            viewModelDescription = viewModel.getDescription();
                        }
                        updateLiveDataRegistration(3, viewModelDescription);


                        if (viewModelDescription != null) {
                            // read viewModel.description().getValue()
                            textTitleAndroidExtTextAttrChanged = viewModelDescription.getValue();
                        }
                }
                if ((dirtyFlags & 0x150L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.actionEvent()
                        viewModelActionEvent = viewModel.getActionEvent();
                    }
                    updateLiveDataRegistration(4, viewModelActionEvent);


                    if (viewModelActionEvent != null) {
                        // read viewModel.actionEvent().getValue()
                        buttonActionAndroidExtTextAttrChanged1 = viewModelActionEvent.getValue();
                    }
                }
        }
            // This is reached only when hasMenus came out false. For example, if hasMenus is false
            // and hasDescription is true, this sets textTitleVisibleOrGoneHasDescription to true,
            // so the RecyclerView is shown.
            if ((dirtyFlags & 0x200L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hasDescription()
                        viewModelHasDescription1 = viewModel.getHasDescription();
                    }
                    updateLiveDataRegistration(0, viewModelHasDescription1);


                    if (viewModelHasDescription1 != null) {
                        // read viewModel.hasDescription().getValue()
                        viewModelHasDescriptionGetValue3 = viewModelHasDescription1.getValue();
                    }
                textTitleVisibleOrGoneHasDescription = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasDescriptionGetValue3);
            }
        // If hasMenus is true, the list is shown without checking hasDescription. Otherwise the
        // value from the 0x200 step is used, and it stays false when that step did not run.
        if((dirtyFlags & 0x143L) != 0) {
                if(recyclerViewRecyclerViewEnabledBooleanTrueRecyclerViewEnabledHasMenusInt0) {
                        recyclerViewVisibleOrGoneHasDescription = true;
                }
                else {
                        recyclerViewVisibleOrGoneHasDescription = textTitleVisibleOrGoneHasDescription;
                }
        }
        if ((dirtyFlags & 0x150L) != 0) {
                TextViewBindingAdapter.setText(this.buttonAction, buttonActionAndroidExtTextAttrChanged1);
        }
        // This runs only on a full rebind, which covers the first pass after construction.
        if ((dirtyFlags & 0x100L) != 0) {
                ViewExtensionsKt.setClickListener(this.buttonAction, clickCallback, null);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                RecyclerViewUtils.setItemDecoration(this.recyclerView, itemDecoration);
        }
        if ((dirtyFlags & 0x143L) != 0) {
                ViewExtensionsKt.setVisibleOrGone(this.recyclerView, recyclerViewVisibleOrGoneHasDescription);
        }
        if ((dirtyFlags & 0x164L) != 0) {
                // The listener and the menus list are passed together, and either one may be null.
                RecyclerViewUtils.setAdapterWithData(this.recyclerView, listener, viewModelMenusGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {
                TextViewBindingAdapter.setText(this.textTitle, textTitleAndroidExtTextAttrChanged);
        }
        if ((dirtyFlags & 0x141L) != 0) {
                // The title's visibility uses the raw Boolean value of hasDescription, not the
                // unboxed value.
                ViewExtensionsKt.setVisibleOrGone(this.textTitle, viewModelHasDescriptionGetValue3);
        }
    }
}
