/*
 * Binds one PlanningUiModel to the views of an expandable row. setItem, invalidateAll or a change
 * in one of the nine observables registered from the item sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits and rereads only the observables whose
 * inputs changed. It then derives text, visibility, rotation and a drawable, and writes each view
 * only when the mask of that view's inputs matches. Extra bits above 0x400, added to a local copy
 * of the flags, decide whether some observables are read at all.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import app.binding.TextViewDrawableKt;
import app.binding.ViewExtensionsKt;
import app.di2.R;
import app.feature.selection.CardSize;
import app.feature.selection.PlanningUiModel;
import app.feature.selection.ItineraryPlans;
import talvevex.PermissionStatus;
import talvevex.ToggleState;

public class ExpandableItemBinding extends ItemDetailBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views that mapBindings finds by id instead of by tag, each with its array slot;
     * only label_text is listed, at slot 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Two bound views are kept here rather than in the base class. Slot 3 is shown only for a
     * positive count, and slot 9 is the icon whose visibility and rotation follow the item.
     */
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final ImageView mboundView9;

    /**
     * mapBindings walks the tree and returns 11 views indexed by slot; the private constructor
     * unpacks that array.
     */
    public ExpandableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private ExpandableItemBinding(DataBindingComponent bindingComponent, View view, Object[] oArr) {
        // 9 is the number of observable slots, matching the cases in onFieldChange. Each view is
        // taken from a fixed slot, so these indexes must agree with the layout.
        super(bindingComponent, view, 9
            , (TextView) oArr[2], (TextView) oArr[1], (TextView) oArr[4], (FrameLayout) oArr[8]
            , (TextView) oArr[7], (TextView) oArr[6], (TextView) oArr[5], (TextView) oArr[10]
            , (RelativeLayout) oArr[0]);
        // Clears the tags that mapBindings used to locate the ten tagged views; the view at slot
        // 10 was found by id and keeps its tag.
        titleText2.setTag(null);
        subtitleText.setTag(null);
        dateText.setTag(null);
        this.mboundView3 = (FrameLayout) oArr[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (ImageView) oArr[9];
        this.mboundView9.setTag(null);
        container.setTag(null);
        timeText.setTag(null);
        priceText2.setTag(null);
        countText.setTag(null);
        rootLayout3.setTag(null);
        setRootTag(view);
        // Schedules the first full bind, after setRootTag has attached this binding to its root
        // view.
        invalidateAll();
    }
    /**
     * True from construction until the first executeBindings, since invalidateAll leaves 0x400
     * set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing. 0x400 is inside every mask tested in executeBindings, so the
        // next pass rewrites every view whatever was pending.
        synchronized(this) {
            this.mDirtyFlags = 0x400L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int n, Object b, int n1) {
        switch (n) {
            case 0:
            return onChangeDate((ObservableField<Date>)b, n1);
            case 1:
            return onChangeStatus((ObservableField<ToggleState>)b, n1);
            case 2:
            return onChangeMode((ObservableField<CardSize>)b, n1);
            case 3:
            return onChangePermission((ObservableField<PermissionStatus>)b, n1);
            case 4:
            return onChangeCount((ObservableInt)b, n1);
            case 5:
            return onChangeEnabled((ObservableBoolean)b, n1);
            case 6:
            return onChangeExpanded((ObservableBoolean)b, n1);
            case 7:
            return onChangeSelected((ObservableBoolean)b, n1);
            case 8:
            return onChangeVisible((ObservableBoolean)b, n1);
        }
        return false;
    }
    /**
     * Only id 0, which an observable reports when its whole value changes, marks the slot dirty;
     * other ids return false. The handlers below differ only in their bit.
     */
    private boolean onChangeDate(ObservableField<Date> observableField, int n) {
        if (n == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(ObservableField<ToggleState> observableField, int n) {
        if (n == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMode(ObservableField<CardSize> observableField, int n) {
        if (n == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePermission(ObservableField<PermissionStatus> observableField, int n) {
        if (n == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt observableInt, int n) {
        if (n == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int n) {
        if (n == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(ObservableBoolean observableBoolean, int n) {
        if (n == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean observableBoolean, int n) {
        if (n == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean observableBoolean, int n) {
        if (n == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200, like 0x400, is in every mask, so a new item rebinds every view and reregisters
     * each observable slot that the pass reaches. Listeners of variable 63 are notified before the
     * rebind is requested.
     */
    @Override
    public void setItem(@Nullable PlanningUiModel item) {
        this.item = item;
        synchronized(this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(63);

        super.requestRebind();
    }
    @Override
    public boolean setVariable(int n, @Nullable Object obj) {
        boolean z = true;
        if (63 == n) {
            setItem((PlanningUiModel) obj);
        }
        else {
            z = false;
        }
        return z;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Bits are taken and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        PlanningUiModel item = this.item;
        Drawable titleEndDrawable = null;
        String formattedDate = null;
        ObservableInt itemCount = null;
        int itemCountGet = 0;
        boolean itemCountGt0 = false;
        ObservableField<ToggleState> itemStatus = null;
        ToggleState itemStatusGet = null;
        boolean itemStatusEnabled = false;
        boolean itemModeNotOpenLarge = false;
        int itemModeRotation = 0;
        boolean itemPermissionDenied = false;
        boolean hasItem = false;
        boolean itemExpandedGet = false;
        boolean notItemExpanded = false;
        boolean timeHidden = false;
        if ((dirtyFlags & 0x7ffL) != 0) {
            // The header text depends on date (0x1) and count (0x10), so a change to either
            // recomputes it. Example: a count of 3 calls formatDayHeader(date, 3); with no item,
            // formatDayHeader(null, 0) is called.
            if ((dirtyFlags & 0x611L) != 0) {
                ObservableField<Date> itemDate = null;

                if (item != null) {
                    // read item.date
                    itemDate = item.getStartDate();
                    // read item.count
                    itemCount = item.getSelectedDay();
                }
                // A null observable is registered too, which drops any listener left on the
                // previous item's field in that slot.
                this.updateRegistration(0, itemDate);
                this.updateRegistration(4, itemCount);

                Date itemDateGet = itemDate != null ? itemDate.get() : null;

                if (itemCount != null) {

                    itemCountGet = itemCount.get();
                }
                formattedDate = ItineraryPlans.formatDayHeader(itemDateGet, itemCountGet);
                if ((dirtyFlags & 0x610L) != 0) {

                    itemCountGt0 = itemCountGet > 0;
                    if ((dirtyFlags & 0x610L) != 0) {
                        // A positive count adds 0x40000, the bit that lets the count label be
                        // formatted further down.
                        if(itemCountGt0) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                if (item != null) {
                    // read item.status
                    itemStatus = item.getStatus();
                }
                this.updateRegistration(1, itemStatus);

                if (itemStatus != null) {

                    itemStatusGet = itemStatus.get();
                }
                // Here status only decides whether countText is enabled; the RESTORE test below
                // runs only for expanded items.
                itemStatusEnabled = itemStatusGet == ToggleState.ENABLED;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<CardSize> itemMode = null;
                CardSize itemModeGet = null;

                if (item != null) {
                    // read item.mode
                    itemMode = item.getPlanningState();
                }
                this.updateRegistration(2, itemMode);

                if (itemMode != null) {

                    itemModeGet = itemMode.get();
                }
                // A null mode is not OPEN_LARGE, so the container stays visible.
                itemModeNotOpenLarge = itemModeGet != CardSize.OPEN_LARGE;
                boolean itemModeClose = itemModeGet == CardSize.CLOSE;
                if ((dirtyFlags & 0x604L) != 0) {

                    if(itemModeClose) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // The icon's angle comes from integer resources: rotation_closed for CLOSE, and
                // rotation_open for every other mode, null included.
                itemModeRotation = mboundView9.getResources().getInteger(
                        itemModeClose ? R.integer.rotation_closed : R.integer.rotation_open);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<PermissionStatus> itemPermission = null;

                if (item != null) {
                    // read item.permission
                    itemPermission = item.getPermission();
                }
                this.updateRegistration(3, itemPermission);

                PermissionStatus itemPermissionGet = itemPermission != null ? itemPermission.get() : null;
                itemPermissionDenied = itemPermissionGet == PermissionStatus.Denied;
            }
            // True only when the item or invalidate bit is set and the item is non-null; it is
            // written to the icon under the same 0x600 mask.
            hasItem = (dirtyFlags & 0x600L) != 0 && item != null;
            // Reread when the status, count, expanded, date-visibility or has-description bits are
            // set, because outputs derived from those also depend on the expanded flag.
            if ((dirtyFlags & 0x6f2L) != 0) {
                ObservableBoolean itemExpanded = null;

                if (item != null) {
                    // read item.isExpanded
                    itemExpanded = item.getExpanded();
                }
                this.updateRegistration(5, itemExpanded);

                if (itemExpanded != null) {
                    // read item.isExpanded.get()
                    itemExpandedGet = itemExpanded.get();
                }
                if ((dirtyFlags & 0x622L) != 0) {

                    // Expanded adds 0x101000, the two bits that make the status block below
                    // compute showRestore (0x100000) and showNotRestore (0x1000).
                    if(itemExpandedGet) {
                        dirtyFlags |= 0x101000L;
                    } else {
                        dirtyFlags |= 0x80800L;
                    }
                }
                if ((dirtyFlags & 0x6f0L) != 0) {
                    notItemExpanded = !itemExpandedGet;
                    if ((dirtyFlags & 0x6b0L) != 0) {

                        // Collapsed adds 0x4000 so that the count is reread for the
                        // collapsed-with-count test.
                        if(notItemExpanded) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    if ((dirtyFlags & 0x660L) != 0) {

                        // Collapsed adds 0x1000000, the only path that reads and registers the
                        // date-visibility flag; an expanded item never reads it.
                        if(notItemExpanded) {
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x800000L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableBoolean itemTimeIsVisible = null;

                if (item != null) {
                    // read item.timeIsVisible
                    itemTimeIsVisible = item.getTimeIsVisible();
                }
                this.updateRegistration(8, itemTimeIsVisible);

                boolean itemTimeIsVisibleGet = itemTimeIsVisible != null ? itemTimeIsVisible.get() : false;
                // rootLayout3 is shown when the time flag is false or its observable is null, and
                // hidden when the flag is true.
                timeHidden = !itemTimeIsVisibleGet;
            }
        }
        boolean showRestore = false;
        boolean showNotRestore = false;
        // For an expanded item, RESTORE status shows priceText2, and any other status, null
        // included, shows countText.
        if ((dirtyFlags & 0x101000L) != 0) {

            if (item != null) {
                // read item.status
                itemStatus = item.getStatus();
            }
            this.updateRegistration(1, itemStatus);

            if (itemStatus != null) {
                // read item.status.get()
                itemStatusGet = itemStatus.get();
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                showRestore = itemStatusGet == ToggleState.RESTORE;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                showNotRestore = itemStatusGet != ToggleState.RESTORE;
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {

            if (item != null) {
                // read item.count
                itemCount = item.getSelectedDay();
            }
            this.updateRegistration(4, itemCount);

            if (itemCount != null) {

                itemCountGet = itemCount.get();
            }
            itemCountGt0 = itemCountGet > 0;
            if ((dirtyFlags & 0x610L) != 0) {

                if(itemCountGt0) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        boolean itemDateVisibleGet = false;
        if ((dirtyFlags & 0x1000000L) != 0) {
            ObservableBoolean itemDateVisible = null;

            if (item != null) {
                // read item.isDateVisible
                itemDateVisible = item.isDateVisible();
            }
            this.updateRegistration(6, itemDateVisible);

            if (itemDateVisible != null) {
                // read item.isDateVisible.get()
                itemDateVisibleGet = itemDateVisible.get();
            }
        }
        if ((dirtyFlags & 0x622L) != 0) {

            // A collapsed item forces both views hidden; outside the 0x622 mask, these values are
            // not written at all.
            if(!(itemExpandedGet)) {
                showNotRestore = false;
            }

            if(!(itemExpandedGet)) {
                showRestore = false;
            }
        } else {
            showRestore = false;
            showNotRestore = false;
        }
        boolean collapsedWithCount = false;
        if ((dirtyFlags & 0x6b0L) != 0) {
            // Example: collapsed with a count of 3 gives true and bit 0x400000, which reads
            // hasDescription. An expanded item, or a count of 0, gives false and no end drawable.
            collapsedWithCount = notItemExpanded ? itemCountGt0 : false;

            if ((dirtyFlags & 0x6b0L) != 0) {

                if(collapsedWithCount) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        // The date text is shown only for a collapsed item whose date-visibility flag is true.
        if ((dirtyFlags & 0x660L) == 0 || !notItemExpanded) {
            itemDateVisibleGet = false;
        }
        boolean noDescription = false;
        if ((dirtyFlags & 0x400000L) != 0) {
            ObservableBoolean itemHasDescription = null;

            if (item != null) {
                // read item.hasDescription
                itemHasDescription = item.getHasDescription();
            }
            this.updateRegistration(7, itemHasDescription);

            noDescription = !(itemHasDescription != null ? itemHasDescription.get() : false);
        }
        String countLabel = null;
        // Example: a count of 3 formats item_count_format with 3. The label is set to null below
        // when the count is 0 or negative.
        if ((dirtyFlags & 0x40000L) != 0) {
            countLabel = subtitleText.getResources().getString(R.string.item_count_format,
                    Integer.valueOf(itemCountGet));
        }
        if ((dirtyFlags & 0x610L) == 0 || !itemCountGt0) {
            countLabel = null;
        }
        if ((dirtyFlags & 0x6b0L) != 0) {
            if (!collapsedWithCount) {
                noDescription = false;
            }
            if ((dirtyFlags & 0x6b0L) != 0) {
                dirtyFlags |= noDescription ? 0x4000000L : 0x2000000L;
            }
            // The end drawable is loaded only for a collapsed item with a positive count and no
            // description, and a null hasDescription observable counts as no description.
            // Otherwise null is passed.
            if (noDescription) {
                titleEndDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(titleText2.getContext(), R.drawable.ic_title_end);
            }
        }

        // Views are written only after every value is settled, each guarded by the mask of its
        // inputs, so a change to one observable touches only the views built from it.
        if ((dirtyFlags & 0x611L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, formattedDate);
        }
        if ((dirtyFlags & 0x6b0L) != 0) {
            TextViewDrawableKt.setCompoundDrawablesWithMutated(this.titleText2, null, null, null, null, null, titleEndDrawable);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, countLabel);
            ViewExtensionsKt.setVisibleOrGone(this.mboundView3, itemCountGt0);
        }
        if ((dirtyFlags & 0x660L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.dateText, itemDateVisibleGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.mboundView9, hasItem);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // View.setRotation exists from API 11 on, hence the build check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView9.setRotation(itemModeRotation);
            }
            ViewExtensionsKt.setVisibleOrGone(this.container, itemModeNotOpenLarge);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.timeText, itemPermissionDenied);
        }
        if ((dirtyFlags & 0x622L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.priceText2, showRestore);
            ViewExtensionsKt.setVisibleOrGone(this.countText, showNotRestore);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // countText is enabled only when the status is ENABLED; a null status disables it.
            this.countText.setEnabled(itemStatusEnabled);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.rootLayout3, timeHidden);
        }
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 10 matches the oArr[10] view that the constructor hands to the base class.
        sViewsWithIds.put(R.id.label_text, 10);
    }
    // dirty flag: 0x1-0x100 observed fields, 0x200 item, 0x400 invalidate all
    private  long mDirtyFlags = -1L;
}
