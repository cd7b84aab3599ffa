/*
 * Keeps a plan-action panel in step with three bound variables: an item, a UI state and an event
 * handler. Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock, then recomputes only
 * the views whose bit masks overlap them. Bit 0x80 is the full-refresh bit and belongs to every
 * mask, so invalidateAll redraws everything, including the click-listener setup. Clicks come back
 * through onItemClick with the source id of each ClickListener and are forwarded, with the current
 * item, to the handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ColorResources;
import app.di2.StringResources;
import app.feature.selection.ButtonsItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public class ActionPanelBinding extends ModelHolderBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * With a null index, mapBindings resolves no extra views by id alone, only the seven entries
     * it returns in the bindings array.
     */
    private static final SparseIntArray viewIdIndex = null;
    // views
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout infoLayout;
    @NonNull
    private final FrameLayout stateFrame;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final LinearLayout actionsLayout;
    @NonNull
    private final Button primaryButton;
    @NonNull
    private final Button secondaryButton;
    // listeners
    private final View.OnClickListener topClickListener;
    private final View.OnClickListener bottomClickListener;
    private final View.OnClickListener rootClickListener;
    // runtime
    private long dirtyFlags;

    // Local field ids
    private static final int PRIMARY = 0;
    /**
     * These ids, with PRIMARY above, name the four observable slots as executeBindings registers
     * them: 0 holds state.loading, 1 item.actualPlans, 2 item.dayVisible and 3 the item's integer
     * field from getIconSize.
     */
    private static final int SECONDARY = 1;
    private static final int TERTIARY = 2;
    private static final int COUNT = 3;

    /**
     * mapBindings collects seven views into an array, and the private constructor casts each index
     * to its view type.
     */
    public ActionPanelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                includedLayouts, viewIdIndex));
    }

    private ActionPanelBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The slot count of 4 matches the ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4);
        // Setting every bit here is overwritten by invalidateAll at the end of the constructor,
        // which leaves only 0x80.
        dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

        // Each cast relies on the index order mapBindings produced, and clearing the tag removes
        // the marker it used to find the view.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.infoLayout = (LinearLayout) bindings[1];
        this.infoLayout.setTag(null);
        this.stateFrame = (FrameLayout) bindings[2];
        this.stateFrame.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.actionsLayout = (LinearLayout) bindings[4];
        this.actionsLayout.setTag(null);
        this.primaryButton = (Button) bindings[5];
        this.primaryButton.setTag(null);
        this.secondaryButton = (Button) bindings[6];
        this.secondaryButton.setTag(null);

        // Ties the root view to this binding so DataBindingUtil.getBinding on the root returns it.
        setRootTag(root);
        // listeners
        topClickListener = new ClickListener(this, 2);
        bottomClickListener = new ClickListener(this, 3);
        rootClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is still waiting to be consumed by executeBindings.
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
            // 0x80 appears in every mask executeBindings tests (0x9e, 0x92, 0x96, 0x98, 0xc1 and
            // 0x80), so this single bit triggers every view update.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot id picks the bit: slot 0 sets 0x1, 1 sets 0x2, 2 sets 0x4 and 3 sets 0x8.
        // Returning true tells the base class a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case PRIMARY:
                return onPrimaryChanged((ObservableBoolean) object, fieldId);
            case SECONDARY:
                return onSecondaryChanged((ObservableBoolean) object, fieldId);
            case TERTIARY:
                return onTertiaryChanged((ObservableBoolean) object, fieldId);
            case COUNT:
                return onCountChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onPrimaryChanged(ObservableBoolean ObservablePrimary, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the catch-all id an observable sends when its whole value changes; any
            // other id is ignored.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondaryChanged(ObservableBoolean ObservableSecondary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTertiaryChanged(ObservableBoolean ObservableTertiary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 is only in mask 0x98, so this change recomputes just the root frame height.
     */
    private boolean onCountChanged(ObservableField<Integer> ObservableCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case copies the fields into locals so a setter on another thread cannot swap the
        // handler between the null check and the call. The item is passed even when null, and only
        // a null handler skips the call.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // thirdModel
                PlanEventHandler thirdModel = this.thirdModel;
                // secondModel
                ButtonsItem secondModel = this.secondModel;
                // thirdModel != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (thirdModel) != (null);
                if (presenterJavaLangObjectNull) {




                    // Source 1 is the state frame's listener.
                    thirdModel.onPlanRemove(secondModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // thirdModel
                PlanEventHandler thirdModel = this.thirdModel;
                // secondModel
                ButtonsItem secondModel = this.secondModel;
                // thirdModel != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (thirdModel) != (null);
                if (presenterJavaLangObjectNull) {




                    // Source 2 is the primary button's listener.
                    thirdModel.onPlanDetail(secondModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // thirdModel
                PlanEventHandler thirdModel = this.thirdModel;
                // secondModel
                ButtonsItem secondModel = this.secondModel;
                // thirdModel != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (thirdModel) != (null);
                if (presenterJavaLangObjectNull) {




                    // Source 3 is the secondary button's listener.
                    thirdModel.onPlanBookmark(secondModel);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than 49, 31 or 63 returns false and sets nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 49 :
                setItem((ButtonsItem) variable);
                break;
            case 31 :
                setActionHandler((PlanEventHandler) variable);
                break;
            case 63 :
                setState((PlanningUiModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in none of the masks executeBindings tests, so a new handler redraws nothing;
     * onItemClick reads the field at click time instead.
     */
    public void setActionHandler(PlanEventHandler actionHandler) {
        this.thirdModel = actionHandler;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Lets observers of this binding's own variable id 31 see the new value.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in masks 0x9e, 0x92, 0x96 and 0x98, so a new item re-reads and re-registers all
     * three item observables but leaves the loading views alone.
     */
    public void setItem(ButtonsItem item) {
        this.secondModel = item;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is only in mask 0xc1, so a new state refreshes just the loading-driven visibility
     * and enabled states.
     */
    public void setState(PlanningUiModel state) {
        this.firstModel = state;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field item
        ButtonsItem item = this.secondModel;
        // field state
        PlanningUiModel state = this.firstModel;
        // field item.actualPlans
        ObservableBoolean itemActualPlans = null;
        // field state.loading
        ObservableBoolean stateLoading = null;
        // field item.visibility
        ObservableField<Integer> itemVisibility = null;
        // field item.dayVisible
        ObservableBoolean itemDayVisible = null;
        // field ::item.actualPlans
        boolean itemActualPlansGet = false;
        // field ::item.dayVisible
        boolean itemDayVisibleGet = false;
        // field ::item.visibility, unboxed
        int androidxDatabindingViewDataBindingSafeUnboxItemVisibilityGet = 0;
        // field ::state.loading
        boolean stateLoadingGet = false;
        // field !state.loading
        boolean notStateLoadingGet = false;
        // field ::item.dayVisible && ::item.actualPlans
        boolean itemDayVisibleAndActualPlans = false;
        // title color, chosen by ::item.actualPlans
        int itemActualPlansColorActiveItemActualPlansColorInactive = 0;
        // title text, chosen by ::item.dayVisible && ::item.actualPlans
        String itemDayVisibleJavaLangStringSelectedItemDayVisibleAndroidStringUnselected = null;

        // Example: after item.actualPlans fires, the flags are 0x2. Masks 0x9e, 0x92 and 0x96
        // match but 0x98 and 0xc1 do not, so the state frame, title tint and title text refresh
        // while the height and loading views stay as they are.
        if ((dirtyFlags & 0x9eL) != 0) {

            if ((dirtyFlags & 0x92L) != 0) {

                if (item != null) {
                    // read item.actualPlans
                    itemActualPlans = item.getActualPlans();
                }
                // Points slot 1 at the current observable, or drops it when null, so only the
                // present item's flag reaches onFieldChange.
                updateRegistration(1, itemActualPlans);


                if (itemActualPlans != null) {
                    // read item.actualPlans.get()
                    itemActualPlansGet = itemActualPlans.get();
                }
                // The branch bits 0x800 and 0x400 record which color was picked; they live only in
                // this local copy of the flags.
                if((dirtyFlags & 0x92L) != 0) {
                    if(itemActualPlansGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read item.actualPlans.get() ? active color : inactive color
                itemActualPlansColorActiveItemActualPlansColorInactive = itemActualPlansGet ? getColorFromResource(titleText, ColorResources.colorTextActive) : getColorFromResource(titleText, ColorResources.colorTextInactive);
            }

            if ((dirtyFlags & 0x96L) != 0) {

                if (item != null) {
                    // read item.dayVisible
                    itemDayVisible = item.getDayVisible();
                }
                updateRegistration(2, itemDayVisible);


                if (itemDayVisible != null) {
                    // read item.dayVisible.get()
                    itemDayVisibleGet = itemDayVisible.get();
                }
                // 0x2000 marks dayVisible as true, and the block further down tests it to read
                // actualPlans for the title condition.
                if((dirtyFlags & 0x96L) != 0) {
                    if(itemDayVisibleGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }

            if ((dirtyFlags & 0x98L) != 0) {

                if (item != null) {
                    // read item.visibility
                    itemVisibility = item.getIconSize();
                }
                // Slot 3's value becomes the root frame's height, and safeUnbox turns a missing
                // item or a null value into 0.
                updateRegistration(3, itemVisibility);


                // read item.visibility.get()
                androidxDatabindingViewDataBindingSafeUnboxItemVisibilityGet = safeUnbox(itemVisibility != null ? itemVisibility.get() : null);
            }
        }
        // Runs for a new state, a loading change or a full refresh. With no state, loading reads
        // as false, so the info layout gets false while the actions layout and both buttons get
        // true.
        if ((dirtyFlags & 0xc1L) != 0) {



                if (state != null) {
                    // read state.loading
                    stateLoading = state.getLoading();
                }
                updateRegistration(0, stateLoading);


                if (stateLoading != null) {
                    // read state.loading.get()
                    stateLoadingGet = stateLoading.get();
                }


                // read !state.loading.get()
                notStateLoadingGet = !stateLoadingGet;
        }
        // When dayVisible is true, actualPlans is read again here so the combined title condition
        // has its value, and slot 1 is re-registered.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (item != null) {
                    // read item.actualPlans
                    itemActualPlans = item.getActualPlans();
                }
                updateRegistration(1, itemActualPlans);


                if (itemActualPlans != null) {
                    // read item.actualPlans.get()
                    itemActualPlansGet = itemActualPlans.get();
                }
            if((dirtyFlags & 0x92L) != 0) {
                if(itemActualPlansGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x96L) != 0) {

                // read item.dayVisible.get() ? item.actualPlans.get() : false
                itemDayVisibleAndActualPlans = itemDayVisibleGet ? itemActualPlansGet : false;
            if((dirtyFlags & 0x96L) != 0) {
                if(itemDayVisibleAndActualPlans) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                itemDayVisibleJavaLangStringSelectedItemDayVisibleAndroidStringUnselected = titleText.getResources().getString(itemDayVisibleAndActualPlans ? StringResources.stringSelected : StringResources.stringUnselected);
        }

        // The height is applied in pixels from slot 3's unboxed value.
        if ((dirtyFlags & 0x98L) != 0) {
            ViewExtensionsKt.setHeightPx(this.rootFrame, androidxDatabindingViewDataBindingSafeUnboxItemVisibilityGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.infoLayout, stateLoadingGet);
            ViewExtensionsKt.setVisibleOrGone(this.actionsLayout, notStateLoadingGet);
            ViewExtensionsKt.setEnabledState(this.primaryButton, notStateLoadingGet);
            ViewExtensionsKt.setEnabledState(this.secondaryButton, notStateLoadingGet);
        }
        // The state frame's enabled state and the title drawables' tint both follow actualPlans.
        if ((dirtyFlags & 0x92L) != 0) {
            this.stateFrame.setEnabled(itemActualPlansGet);
            TextViewUtilsKt.tintCompoundDrawables(this.titleText, itemActualPlansColorActiveItemActualPlansColorInactive);
        }
        // Listeners are attached only on a full refresh, since all three are fixed at
        // construction.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewExtensionsKt.setClickListener(this.stateFrame, rootClickListener, null);
            ViewExtensionsKt.setClickListener(this.primaryButton, topClickListener, null);
            ViewExtensionsKt.setClickListener(this.secondaryButton, bottomClickListener, null);
        }
        // The title text is set whenever dayVisible, actualPlans, the item or the full-refresh bit
        // is dirty.
        if ((dirtyFlags & 0x96L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemDayVisibleJavaLangStringSelectedItemDayVisibleAndroidStringUnselected);
        }
    }
}
