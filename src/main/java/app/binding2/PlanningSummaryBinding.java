/*
 * Binds a two-text row for one location item. The title shows a checked or unchecked label from
 * the item's selected state and is shown or hidden by its highlighted state. The subtitle shows
 * the item name through setHighlightedText. A root click calls isFenviVexSelectable on the
 * PoiFilter model and a title click calls isFenviVexDeselectable, each with the current item.
 * Setters and observable callbacks set dirty bits, and executeBindings reruns only the steps whose
 * masks match.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.binding.TextViewUtilsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickListener;
import app.map.filter.PoiFilter;
import app.place.model.PoiItem;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.res.StringResources;
import resources.ThemeResources;

public class PlanningSummaryBinding extends DualTextBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES;
    private static final SparseIntArray EMPTY_VIEWS;
    static {
        EMPTY_INCLUDES = null;
        EMPTY_VIEWS = null;
    }

    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener textClickListener;
    private final View.OnClickListener rootClickListener;

    public PlanningSummaryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, EMPTY_INCLUDES, EMPTY_VIEWS));
    }
    private PlanningSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 holds the selected state and slot 1 the highlighted state of
        // the item.
        super(bindingComponent, root, 2
            , (TextView) bindings[1], (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        this.textClickListener = new ClickListener(this, 2);
        this.rootClickListener = new ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone covers the one-time setup of background and listeners as well as
                // every item-derived value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLabelFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSubLabelFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Both handlers react only to fieldId 0, the whole-value change id; other ids return false
     * without marking anything.
     */
    private boolean onChangeLabelFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubLabelFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 31 sets the PoiFilter and 49 sets the item; any other id returns false.
            if (31 == variableId) {
                setPlanningSummaryModel((PoiFilter) variable);
            }
            else if (49 == variableId) {
                setStateModel((PoiItem.FenviVex) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPlanningSummaryModel(PoiFilter planningSummaryModel) {
        this.locationViewModel = planningSummaryModel;
        synchronized(this) {
            // Bit 0x4 appears in no mask of executeBindings. The click handlers read
            // locationViewModel when a click happens, so a new filter needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setStateModel(PoiItem.FenviVex stateModel) {
        this.locationItem = stateModel;
        synchronized(this) {
            // Bit 0x8 reaches the label, the subtitle and the title visibility, since all three
            // come from the item.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PoiItem.FenviVex locationItem = this.locationItem;
        String labelText;
        String subtitle;
        boolean subLabelVisible;

        // Mask 0x1b groups every value read from the item: a full rebind, a new item, or a change
        // to either observable.
        if ((dirtyFlags & 0x1bL) != 0) {
            long labelFlags = dirtyFlags & 0x19L;
            if (labelFlags != 0) {
                ObservableBoolean labelFlag;
                if (locationItem != null) {
                    labelFlag = locationItem.getSelectedState();
                } else {
                    labelFlag = null;
                }
                // Registering slot 0 makes later selected-state changes set bit 0x1 and rerun just
                // the label text.
                updateRegistration(0, labelFlag);
                boolean label;
                if (labelFlag != null) {
                    label = labelFlag.get();
                } else {
                    label = false;
                }
                if (labelFlags != 0) {
                    dirtyFlags |= label ? 64L : 32L;
                }
                // A selected item gives the labelChecked string; an unselected item, or a missing
                // item or flag, gives labelUnchecked.
                labelText = titleText.getResources().getString(label ? StringResources.labelChecked : StringResources.labelUnchecked);
            } else {
                labelText = null;
            }
            // The name is a plain getter with no observable, so it is reread only on a new item or
            // a full rebind.
            subtitle = (dirtyFlags & 0x18L) != 0 && locationItem != null ? locationItem.getName() : null;
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableBoolean subLabelFlag;
                if (locationItem != null) {
                    subLabelFlag = locationItem.getHighlightedState();
                } else {
                    subLabelFlag = null;
                }
                // Slot 1 watches the highlighted state, whose changes rerun only the title
                // visibility through mask 0x1a.
                updateRegistration(1, subLabelFlag);
                if (subLabelFlag != null) {
                    subLabelVisible = subLabelFlag.get();
                } else {
                    subLabelVisible = false;
                }
            } else {
                subLabelVisible = false;
            }
        } else {
            subLabelVisible = false;
            labelText = null;
            subtitle = null;
        }
        // The ripple background and both click listeners are installed only on full invalidation,
        // because they depend on no model.
        if ((dirtyFlags & 0x10L) != 0) {
            View view = rootLayout;
            ViewExtensionsKt.setRippleBackground(view, ThemeResources.getDrawable(view.getContext(), DrawableResources.rippleBackground), rootLayout.getResources().getDimension(DimenRes.rippleRadius), null, null);
            ViewExtensionsKt.setClickListener(this.rootLayout, this.rootClickListener, null);
            ViewExtensionsKt.setClickListener(this.titleText, this.textClickListener, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, labelText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                    ViewExtensionsKt.setVisibleOrGone(this.titleText, subLabelVisible);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                TextViewUtilsKt.setHighlightedText(this.subtitleText, subtitle, null, null, false);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case copies both fields first, so the call uses the models present at click time; a
        // null filter makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                PoiFilter planningSummaryModel = this.locationViewModel;
                PoiItem.FenviVex viewModel = this.locationItem;
                if (planningSummaryModel != null) {
                    planningSummaryModel.isFenviVexSelectable(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                PoiFilter planningSummaryModel = this.locationViewModel;
                PoiItem.FenviVex viewModel = this.locationItem;
                if (planningSummaryModel != null) {
                    planningSummaryModel.isFenviVexDeselectable(viewModel);
                }
                break;
            }
        }
    }
}
