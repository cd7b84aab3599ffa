/*
 * Binds one checklist item row to a card with a header, icon, memo label, divider, arrow and a
 * container foreground. The setters store the row and the event listener, set bits in mDirtyFlags
 * and request a rebind. executeBindings later copies and clears those bits under the lock, then
 * writes only the view groups whose bits are set. The row's checked ObservableBoolean is
 * registered as local field 0, so its changes return through onFieldChange and repaint the
 * container foreground and nothing else. Four ClickListener instances with ids 1 to 4 route taps
 * to onItemClick, which forwards them to the listener set by setActions.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.res.PaletteRes;
import app.res.ViewIdRes;
import checklist.ChecklistEventListener;
import checklist.ChecklistRow;

/**
 * The icon, arrow, label and subtitle views and the presenter and listener fields are not declared
 * here; they come through the base class, which receives the views in the super call.
 */
public class InventoryDetailBinding extends CardItemBindingBase implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; only itemDivider is mapped, to slot 7, in the
     * static block at the end.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout header;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final View memoDivider;
    /**
     * Each listener carries the source id that onItemClick switches on: toggle 1, item 2, select 3
     * and detail 4.
     */
    private final View.OnClickListener onDetailClickListener;
    private final View.OnClickListener onItemClickListener;
    private final View.OnClickListener onSelectClickListener;
    private final View.OnClickListener toggleListener;

    // 0x1: checked observable, 0x2: presenter, 0x4: item, 0x8: rebind all
    private long mDirtyFlags = -1L;

    public InventoryDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots (indexes 0 to 7) from the root, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InventoryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of observable local fields, which matches the single
        // registration slot 0 used for the checked observable.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (View) bindings[7]
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
        );
        // Clearing the tags after mapping removes the markers that mapBindings used to find these
        // views.
        this.icon.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.header = (RelativeLayout) bindings[2];
        this.header.setTag(null);
        this.memoDivider = (View) bindings[5];
        this.memoDivider.setTag(null);
        this.label.setTag(null);
        this.arrow.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        this.onItemClickListener = new ClickListener(this, 2);
        this.onDetailClickListener = new ClickListener(this, 4);
        this.onSelectClickListener = new ClickListener(this, 3);
        this.toggleListener = new ClickListener(this, 1);
        // Queues the first full bind, so the views are filled even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough, because every mask tested in executeBindings (0xd,
                // 0xc and 0x8) includes that bit, so all views are rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1 with all bits set, so a new binding reports pending work
            // until executeBindings clears it the first time.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (31 == variableId) {
            setActions((ChecklistEventListener) variable);
        }
        else if (101 == variableId) {
            setItem((ChecklistRow.ChecklistItemRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the checked observable registered in executeBindings; any other local
        // field reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCheckedObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemCheckedObservable(ObservableBoolean ItemCheckedObservable, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and marks nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setActions(@Nullable ChecklistEventListener presenter) {
        // The presenter is read only inside onItemClick at tap time, and no view block in
        // executeBindings tests bit 0x2, so setting it alone repaints nothing.
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(@Nullable ChecklistRow.ChecklistItemRow item) {
        // Bit 0x4 falls within both 0xd and 0xc, so the next bind recomputes every view driven by
        // the row and registers the observable again.
        this.listener = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and resetting under the lock keeps any bits a setter adds during the bind
            // for the next pass, so they are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChecklistRow.ChecklistItemRow item_1 = listener;
        float memoPadding = 0.0F;
        boolean enabled = false;
        boolean itemChecked;
        boolean itemMemoContent;
        boolean memoVisible;
        int memoBackgroundColor;
        float alpha;
        int hintColor;
        int foregroundColor;
        String itemMemoText;
        String itemMemoDescription;
        int moreVisibility;
        String itemName;

        // 0xd covers the checked observable, the item and a full rebind; a presenter-only change
        // (0x2) skips all of this work.
        if ((dirtyFlags & 0xdL) != 0) {
            long itemDirty = dirtyFlags & 0xcL;
            boolean notEditing;
            // When only the observable fired (flags 0x1), itemDirty is 0 and the else branch fills
            // placeholders; those are never applied, because the view block below requires 0xc.
            if (itemDirty != 0) {
                boolean itemMemoEditMode;
                if (item_1 != null) {
                    itemChecked = item_1.isChecked();
                    itemMemoContent = item_1.hasMemoContent();
                    itemMemoText = item_1.getMemoText();
                    memoVisible = item_1.hasDisplayContent();
                    itemMemoEditMode = item_1.isEditing();
                    itemMemoDescription = item_1.getDescription();
                    itemName = item_1.getName();
                } else {
                    itemChecked = false;
                    itemMemoContent = false;
                    memoVisible = false;
                    itemMemoEditMode = false;
                    itemMemoText = null;
                    itemMemoDescription = null;
                    itemName = null;
                }
                if (itemDirty != 0) {
                    dirtyFlags |= itemMemoContent ? 2176L : 1088L;
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    dirtyFlags |= itemMemoEditMode ? 41472L : 20736L;
                }
                // memoPadding stays 0 when the row has no memo content, so the padding adapter
                // then sets zero padding.
                if (itemMemoContent) {
                    memoPadding = this.label.getResources().getDimension(DimenRes.memoPadding);
                }
                memoBackgroundColor = itemMemoContent ? getColorFromResource(this.label, PaletteRes.memoBackground)
                        : getColorFromResource(this.label, android.R.color.transparent);
                // Editing disables and fades the memo parts: isEditing true gives enabled false,
                // alpha 0.1 and the arrow VISIBLE, while false gives enabled true, alpha 1.0 and
                // the arrow INVISIBLE.
                notEditing = !itemMemoEditMode;
                if (itemMemoEditMode) {
                    alpha = 0.1F;
                } else {
                    alpha = 1.0F;
                }
                moreVisibility = itemMemoEditMode ? View.VISIBLE : View.INVISIBLE;
                hintColor = getColorFromResource(this.label, itemMemoEditMode ? PaletteRes.hintEditing : PaletteRes.hintDefault);
            } else {
                alpha = 0.0F;
                memoBackgroundColor = 0;
                notEditing = false;
                hintColor = 0;
                itemChecked = false;
                itemMemoContent = false;
                memoVisible = false;
                moreVisibility = 0;
                itemMemoText = null;
                itemMemoDescription = null;
                itemName = null;
            }
            ObservableBoolean itemCheckedObservable;
            if (item_1 != null) {
                itemCheckedObservable = item_1.getCheckedObservable();
            } else {
                itemCheckedObservable = null;
            }
            // Registering slot 0 moves observation to the current row's observable, or ends it
            // when that observable is null, so an earlier row's changes stop reaching this
            // binding.
            updateRegistration(0, itemCheckedObservable);
            boolean itemCheckedObservableGet = false;
            if (itemCheckedObservable != null) {
                itemCheckedObservableGet = itemCheckedObservable.get();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= itemCheckedObservableGet ? 32L : 16L;
            }
            ConstraintLayout layout = this.container;
            // A checked observable gives the highlight foreground; an unchecked or missing one
            // gives a transparent foreground.
            foregroundColor = itemCheckedObservableGet ? getColorFromResource(layout, PaletteRes.highlightForeground)
                    : getColorFromResource(layout, android.R.color.transparent);
            enabled = notEditing;
        } else {
            alpha = 0.0F;
            moreVisibility = 0;
            memoBackgroundColor = 0;
            foregroundColor = 0;
            hintColor = 0;
            itemChecked = false;
            itemMemoContent = false;
            memoVisible = false;
            itemMemoText = null;
            itemName = null;
            itemMemoDescription = null;
        }
        // The icon's selected state follows isChecked() on the row, while the container highlight
        // follows the observable's value; the two are read separately.
        if ((dirtyFlags & 0xcL) != 0) {
            this.icon.setEnabled(enabled);
            this.icon.setSelected(itemChecked);
            // The header and label get their listeners together with the enabled flag, so they
            // follow edit mode; the icon and arrow are bound once below with null instead.
            ViewExtensionsKt.setClickListener(this.header, this.onItemClickListener, enabled);
            ViewExtensionsKt.setVisibleOrGone(this.memoDivider, itemMemoContent);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.label, Converters.convertColorToDrawable(memoBackgroundColor));
            this.label.setEnabled(enabled);
            this.label.setHint(itemMemoDescription);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.label, memoPadding);
            TextViewBindingAdapter.setText(this.label, itemMemoText);
            this.label.setHintTextColor(hintColor);
            ViewExtensionsKt.setVisibleOrGone(this.label, memoVisible);
            ViewExtensionsKt.setClickListener(this.label, this.onSelectClickListener, enabled);
            this.arrow.setVisibility(moreVisibility);
            TextViewBindingAdapter.setText(this.subtitle, itemName);
            // setAlpha exists from API 11 onward; older devices keep full opacity.
            if(getBuildSdkInt() >= 11) {
                this.memoDivider.setAlpha(alpha);
                this.label.setAlpha(alpha);
            }
        }
        // The icon and arrow listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewExtensionsKt.setClickListener(this.icon, this.toggleListener, null);
            ViewExtensionsKt.setClickListener(this.arrow, this.onDetailClickListener, null);
        }
        // View.setForeground exists from API 23 onward, so older devices show no highlight. When
        // only 0x1 is set, this is the one view written.
        if ((dirtyFlags & 0xdL) != 0 && getBuildSdkInt() >= 23) {
            this.container.setForeground(Converters.convertColorToDrawable(foregroundColor));
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        switch(sourceId) {
            case 2: {
                ChecklistRow.ChecklistItemRow item = this.listener;
                ChecklistEventListener presenter = this.presenter;
                // Taps are dropped while no presenter is set; the row may be null and is passed on
                // as it is.
                if (presenter != null) {
                    presenter.onItemClick(item);
                }
                break;
            }
            case 4: {
                ChecklistRow.ChecklistItemRow item = this.listener;
                ChecklistEventListener presenter = this.presenter;
                if (presenter != null) {
                    // The row menu receives the root's Context and the tapped view, which is the
                    // arrow.
                    presenter.onRowMenuClick(getRoot().getContext(), view, item);
                }
                break;
            }
            case 3: {
                ChecklistRow.ChecklistItemRow item = this.listener;
                ChecklistEventListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onItemEditClick(item);
                }
                break;
            }
            case 1: {
                ChecklistRow.ChecklistItemRow item = this.listener;
                ChecklistEventListener presenter = this.presenter;
                // The toggle asks the presenter to flip the state: a row whose isChecked() is true
                // is sent false. The row itself is not changed here.
                if (presenter != null && item != null) {
                    presenter.onItemCheckedChange(item, !item.isChecked());
                }
                break;
            }
        }
    }

    static {
        // Slot 7 reaches the base class as the second view argument in the super call.
        SparseIntArray va = new SparseIntArray();
        va.put(ViewIdRes.itemDivider, 7);
        sViewsWithIds = va;
    }
}
