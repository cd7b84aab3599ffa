/*
 * Binds a FenvoRiaItem to a row. The row has a period label, two underlined tappable link labels,
 * and a view plus containers that show only while the item's first link is set. executeBindings
 * registers the item's four observable fields as local slots 0 to 3. A change to any of them comes
 * back through onFieldChange, sets its own bit and rebinds only the views that read it. Replacing
 * the whole item through setSelectedItem makes all four fields be re-read and re-registered. Taps
 * go through two ClickListener ids to onItemClick, which passes the matching link to the item's
 * onLinkClicked.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;

import com.telretec.triple.api.model.response.Link;
import fenvoria.FenvoRiaItem;

/**
 * Binds a FenvoRiaItem: a period text plus a previous and a next link. Dirty bits are 0x1
 * periodText, 0x2 visible, 0x4 nextLink, 0x8 previousLink, 0x10 selected item and 0x20 full
 * rebind. Each per-field mask also includes 0x10 and 0x20.
 */
public class LinkPairBinding extends SelectableBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Every bit stays set until invalidateAll in the constructor replaces them with 0x20 alone.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout firstLinkContainer;
    @NonNull
    private final TextView firstLinkLabel;
    @NonNull
    private final LinearLayout secondLinkContainer;
    @NonNull
    private final TextView secondLinkLabel;
    @NonNull
    private final TextView secondLinkDetail;
    private final android.view.View.OnClickListener onFirstLinkClick;
    private final View.OnClickListener onSecondLinkClick;

    public LinkPairBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 the view handed to the superclass, 2 and 4 the containers,
        // and 3, 5 and 6 the three labels.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LinkPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots this binding can register, matching local ids 0 to 3
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[1]
            );
        this.rootView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLinkContainer = (LinearLayout) bindings[2];
        this.firstLinkContainer.setTag(null);
        this.firstLinkLabel = (TextView) bindings[3];
        this.firstLinkLabel.setTag(null);
        this.secondLinkContainer = (LinearLayout) bindings[4];
        this.secondLinkContainer.setTag(null);
        this.secondLinkLabel = (TextView) bindings[5];
        this.secondLinkLabel.setTag(null);
        this.secondLinkDetail = (TextView) bindings[6];
        this.secondLinkDetail.setTag(null);
        setRootTag(root);
        // listeners
        onFirstLinkClick = new ClickListener(this, 2);
        onSecondLinkClick = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 49 is accepted; any other id returns false.
            if (49 == variableId) {
                setSelectedItem((FenvoRiaItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setSelectedItem(FenvoRiaItem SelectedItem) {
        this.selectedItem = SelectedItem;
        synchronized(this) {
            // Because this bit is part of every per-field mask, a new item makes the next pass
            // re-read all four fields. It also moves each registration from the old item's
            // observables to the new one's.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration: 0 period
        // text, 1 visible, 2 second link, 3 first link. An unknown slot returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedItemPeriodText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSelectedItemVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSelectedItemNextLink((ObservableField<Link>) object, fieldId);
            case 3 :
                return onChangeSelectedItemPreviousLink((ObservableField<Link>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedItemPeriodText(ObservableField<String> SelectedItemPeriodText, int fieldId) {
        // fieldId 0 reports a change of the observable's whole value. Any other field id is
        // ignored and returns false, which asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedItemVisible(ObservableBoolean SelectedItemVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedItemNextLink(ObservableField<Link> SelectedItemNextLink, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedItemPreviousLink(ObservableField<Link> SelectedItemPreviousLink, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the first-link bit. That bit gates the visibility of the views
                    // that show while a first link is set, and the text of secondLinkLabel.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a change that arrives mid-pass set
        // fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // selectedItem
        FenvoRiaItem selectedItem = this.selectedItem;
        // selectedItem.nextLink.get() != null
        boolean selectedItemNextLinkGetJavaLangObjectNull;
        // selectedItem.previousLink.get() != null ? selectedItem.previousLink.get().label : null
        String selectedItemPreviousLinkGetLabel;
        // selectedItem.nextLink.get() != null ? selectedItem.nextLink.get().label : null
        String selectedItemNextLinkGetLabel;
        // selectedItem.periodText.get()
        String selectedItemPeriodTextGet;
        // selectedItem.visible.get()
        boolean selectedItemVisibleGet;
        // selectedItem.previousLink.get() != null
        boolean selectedItemPreviousLinkJavaLangObjectNull;

        // 0x3f covers every bit. When none is set, every derived value falls back to null or
        // false.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: a change to the period text alone gives 0x1. 0x1 & 0x31 is nonzero, so this
            // block runs. 0x1 masked with 0x32, 0x34 or 0x38 is zero, so the other values keep
            // their defaults and their views are left untouched below.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> selectedItemPeriodText;
                if (selectedItem != null) {
                    // read selectedItem.periodText
                    selectedItemPeriodText = selectedItem.getPeriodText();
                } else {
                    selectedItemPeriodText = null;
                }
                // Registering even a null observable removes any listener on the previous item's
                // observable in this slot, so an old item can no longer trigger rebinds.
                updateRegistration(0, selectedItemPeriodText);
                if (selectedItemPeriodText != null) {
                    // read selectedItem.periodText.get()
                    selectedItemPeriodTextGet = selectedItemPeriodText.get();
                } else {
                    selectedItemPeriodTextGet = null;
                }
            } else {
                selectedItemPeriodTextGet = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean selectedItemVisible;
                if (selectedItem != null) {
                    // read selectedItem.visible
                    selectedItemVisible = selectedItem.getVisible();
                } else {
                    selectedItemVisible = null;
                }
                updateRegistration(1, selectedItemVisible);
                if (selectedItemVisible != null) {
                    // read selectedItem.visible.get()
                    selectedItemVisibleGet = selectedItemVisible.get();
                } else {
                    // With no item or no observable, the enabled state defaults to false.
                    selectedItemVisibleGet = false;
                }
            } else {
                selectedItemVisibleGet = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<Link> selectedItemNextLink;
                if (selectedItem != null) {
                    // read selectedItem.nextLink
                    selectedItemNextLink = selectedItem.getSecondLink();
                } else {
                    selectedItemNextLink = null;
                }
                updateRegistration(2, selectedItemNextLink);
                Link selectedItemNextLinkGet;
                if (selectedItemNextLink != null) {
                    // read selectedItem.nextLink.get()
                    selectedItemNextLinkGet = selectedItemNextLink.get();
                } else {
                    selectedItemNextLinkGet = null;
                }
                // The presence flag and the label come from the same get() result, so they cannot
                // disagree within one pass.
                selectedItemNextLinkGetJavaLangObjectNull = selectedItemNextLinkGet != null;
                if (selectedItemNextLinkGet != null) {
                    selectedItemNextLinkGetLabel = selectedItemNextLinkGet.getLabel();
                } else {
                    selectedItemNextLinkGetLabel = null;
                }
            } else {
                selectedItemNextLinkGetLabel = null;
                selectedItemNextLinkGetJavaLangObjectNull = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<Link> selectedItemPreviousLink;
                if (selectedItem != null) {
                    // read selectedItem.previousLink
                    selectedItemPreviousLink = selectedItem.getFirstLink();
                } else {
                    selectedItemPreviousLink = null;
                }
                // Slot 3 is the one onChangeSelectedItemPreviousLink answers for; it reads
                // getFirstLink.
                updateRegistration(3, selectedItemPreviousLink);
                Link selectedItemPreviousLinkGet;
                if (selectedItemPreviousLink != null) {
                    // read selectedItem.previousLink.get()
                    selectedItemPreviousLinkGet = selectedItemPreviousLink.get();
                } else {
                    selectedItemPreviousLinkGet = null;
                }
                selectedItemPreviousLinkJavaLangObjectNull = selectedItemPreviousLinkGet != null;
                selectedItemPreviousLinkGetLabel = selectedItemPreviousLinkGet != null ? selectedItemPreviousLinkGet.getLabel() : null;
            } else {
                selectedItemPreviousLinkGetLabel = null;
                selectedItemPreviousLinkJavaLangObjectNull = false;
            }
        } else {
            selectedItemPreviousLinkGetLabel = null;
            selectedItemPeriodTextGet = null;
            selectedItemNextLinkGetLabel = null;
            selectedItemPreviousLinkJavaLangObjectNull = false;
            selectedItemVisibleGet = false;
            selectedItemNextLinkGetJavaLangObjectNull = false;
        }

        // These views follow the first link. With no first link the flag is false, and
        // setVisibleOrGone hides rootView, both containers and secondLinkLabel. secondLinkLabel
        // also receives the first link's label.
        if ((dirtyFlags & 0x38L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.rootView, selectedItemPreviousLinkJavaLangObjectNull);
            ViewExtensionsKt.setVisibleOrGone(this.firstLinkContainer, selectedItemPreviousLinkJavaLangObjectNull);
            ViewExtensionsKt.setVisibleOrGone(this.secondLinkContainer, selectedItemPreviousLinkJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.secondLinkLabel, selectedItemPreviousLinkGetLabel);
            ViewExtensionsKt.setVisibleOrGone(this.secondLinkLabel, selectedItemPreviousLinkJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // firstLinkLabel shows the period text, not a link label.
            TextViewBindingAdapter.setText(this.firstLinkLabel, selectedItemPeriodTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The visible field drives setEnabledState on both link labels, not their visibility.
            ViewExtensionsKt.setEnabledState(this.secondLinkLabel, selectedItemVisibleGet);
            ViewExtensionsKt.setEnabledState(this.secondLinkDetail, selectedItemVisibleGet);
        }
        // Underline and click listeners use no item data, so they are set only on a full rebind.
        // secondLinkLabel gets id 1 and secondLinkDetail gets id 2.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewUtilsKt.setUnderline(this.secondLinkLabel, true);
            ViewExtensionsKt.setClickListener(this.secondLinkLabel, this.onSecondLinkClick, null);
            TextViewUtilsKt.setUnderline(this.secondLinkDetail, true);
            ViewExtensionsKt.setClickListener(this.secondLinkDetail, this.onFirstLinkClick, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // secondLinkDetail shows the second link's label and is hidden while that link is
            // null.
            TextViewBindingAdapter.setText(this.secondLinkDetail, selectedItemNextLinkGetLabel);
            ViewExtensionsKt.setVisibleOrGone(this.secondLinkDetail, selectedItemNextLinkGetJavaLangObjectNull);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each ClickListener in the constructor. Any other id matches
        // no case and does nothing.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // selectedItem
                FenvoRiaItem selectedItem = this.selectedItem;
                // The item and its observable are read at tap time, so the link passed is the
                // current value, which may be null. A missing item or observable means no call is
                // made.
                if (selectedItem != null) {
                    // read selectedItem.nextLink
                    ObservableField<Link> selectedItemNextLink = selectedItem.getSecondLink();
                    if (selectedItemNextLink != null) {
                        // read selectedItem.onLinkClicked(selectedItem.nextLink.get())
                        selectedItem.onLinkClicked(selectedItemNextLink.get());
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // selectedItem
                FenvoRiaItem selectedItem = this.selectedItem;
                if (selectedItem != null) {
                    // read selectedItem.previousLink
                    ObservableField<Link> selectedItemPreviousLink = selectedItem.getFirstLink();
                    if (selectedItemPreviousLink != null) {
                        // read selectedItem.onLinkClicked(selectedItem.previousLink.get())
                        selectedItem.onLinkClicked(selectedItemPreviousLink.get());
                    }
                }
                break;
            }
        }
    }
}
