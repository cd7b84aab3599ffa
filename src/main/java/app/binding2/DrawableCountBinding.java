/*
 * Binds an item view whose one TextView shows a count, with a drawable and text colour chosen by
 * whether the count is positive, and with visibility taken from a loading flag and the pricing
 * model's reviewable flag. Each setter and each observed-field callback ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. Three observables are registered in local slots 0
 * to 2. Clicks go through a ClickListener to onItemClick, which hands the detail model to the
 * summary handler.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewDrawableKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.title.PlanEventHandler;
import app.di2.ColorResources;
import app.di2.DrawableResources;
import res.StringResources;
import resources.ThemeResources;
import app.feature.selection.PlanItem;
import app.feature.selection.PlanningUiModel;

public class DrawableCountBinding extends ListItemBindingBase2 implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with the
     * full-rebind bit 0x40 alone. Bits 1, 2 and 4 track the loading, reviewable and count
     * observables, and 8, 0x10 and 0x20 track the detail, summary and pricing setters. Higher bits
     * are only derived inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView countText;
    private final View.OnClickListener clickListener;

    public DrawableCountBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 is the number of view slots mapBindings fills: slot 0 is the root layout and
        // slot 1 the count text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DrawableCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots: 0 for the loading flag, 1 for the reviewable flag and 2
        // for the count.
        super(bindingComponent, root, 3);
        rootLayout = (FrameLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        rootLayout.setTag(null);
        countText = (TextView) bindings[1];
        countText.setTag(null);
        setRootTag(root);
        // Source id 1 identifies this listener in onItemClick; it is attached to the text view
        // only on a full rebind.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * fieldId 0 is the whole-value change that ObservableInt.set reports; any other id returns
     * false, so no rebind is requested.
     */
    private boolean onChangeCount(ObservableInt countField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiModelAvailable(ObservableBoolean availableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean loadingField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reports pending work while any dirty bit set by a setter, a field change or invalidateAll
     * has not yet been consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Routes a change from a registered observable to its handler by the slot it was registered
     * in; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeUiModelAvailable((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeCount((ObservableInt) object, fieldId);
    }

    /**
     * Reads both models into locals before the call. With no summary handler the click does
     * nothing, while a null detail is passed on as is.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        PlanEventHandler handler = summaryModel;
        PlanItem currentDetail = detailModel;
        if (handler != null) {
            handler.onItemClick(currentDetail);
        }
    }

    /**
     * Maps variable ids to setters: 49 detail, 74 loading, 31 summary, 59 callbacks, 63 pricing.
     * Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (49 == variableId) {
            setDetail((PlanItem) variable);
            return true;
        }
        if (74 == variableId) {
            setLoading((ObservableBoolean) variable);
            return true;
        }
        if (31 == variableId) {
            setSummary((PlanEventHandler) variable);
            return true;
        }
        if (59 == variableId) {
            setCallbacks((ObservableInt) variable);
            return true;
        }
        if (63 == variableId) {
            setPricing((PlanningUiModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSummary(PlanEventHandler eventHandler) {
        // The summary and detail bits are in no mask that executeBindings tests, so these two
        // setters change no view; their values are read only when the item is clicked.
        this.summaryModel = eventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setDetail(PlanItem detail) {
        this.detailModel = detail;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setCallbacks(ObservableInt count) {
        // Registers the new ObservableInt in slot 2, replacing the previous registration, so later
        // changes to the count reach onChangeCount.
        updateRegistration(2, count);
        this.callbacks = count;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setPricing(PlanningUiModel uiModel) {
        this.pricingModel = uiModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLoading(ObservableBoolean loading) {
        // The slot 0 registration makes later changes to the loading flag set bit 1 through
        // onChangeLoading.
        updateRegistration(0, loading);
        this.observable = loading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the dirty bits under the lock, so changes that arrive during this
            // pass are queued for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObservableBoolean loadingField = observable;
        ObservableInt countField = callbacks;
        PlanningUiModel model = pricingModel;
        // 0x44 is the count bit plus the full-rebind bit; only then are the count, drawable and
        // colour recomputed.
        long countDirty = dirtyFlags & 0x44L;
        boolean visible = false;
        int countValue;
        int hasCount;
        Drawable drawable;
        int textColor;
        if (countDirty != 0L) {
            if (countField != null) {
                countValue = countField.get();
            } else {
                countValue = 0;
            }
            // Zero, a negative value or a null ObservableInt all count as no count.
            if (countValue > 0) {
                hasCount = 1;
            } else {
                hasCount = 0;
            }
            if (countDirty != 0L) {
                // Adds derived bits. The one used below is 0x4000, present only in the
                // positive-count value, and it selects Integer.toString for the text.
                dirtyFlags |= hasCount != 0 ? 20736L : 10368L;
            }
            drawable = ThemeResources.getDrawable(countText.getContext(),
                    hasCount != 0 ? DrawableResources.drawableSelected : DrawableResources.drawableDefault);
            textColor = hasCount != 0
                    ? ViewDataBinding.getColorFromResource(countText, ColorResources.colorSelectedText)
                    : ViewDataBinding.getColorFromResource(countText, ColorResources.colorUnselectedText);
        } else {
            drawable = null;
            textColor = 0;
            countValue = 0;
            hasCount = 0;
        }
        // 0x63 covers loading, reviewable, pricing and full rebind, because a new pricing model
        // brings a different reviewable observable.
        long availableDirty = dirtyFlags & 0x63L;
        boolean notAvailable;
        if (availableDirty != 0L) {
            ObservableBoolean availableField;
            if (model != null) {
                availableField = model.isReviewable();
            } else {
                availableField = null;
            }
            // Points slot 1 at the current model's reviewable flag, so later changes to that flag
            // set bit 2.
            updateRegistration(1, availableField);
            boolean available;
            if (availableField != null) {
                available = availableField.get();
            } else {
                available = false;
            }
            notAvailable = !available;
            if (availableDirty != 0L) {
                if (!available) {
                    // 0x400 marks the not-reviewable case, the only case in which the loading flag
                    // is read below.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            notAvailable = false;
        }
        String text = (dirtyFlags & 0x4000L) != 0L ? Integer.toString(countValue) : null;
        boolean loadingValue = (dirtyFlags & 0x400L) != 0L && loadingField != null ? loadingField.get() : false;
        long visibilityDirty = dirtyFlags & 0x63L;
        // Visible only when reviewable is false and loading is true. For example, reviewable false
        // with loading true shows the text, while reviewable true hides it whatever the loading
        // state.
        if (visibilityDirty != 0L && notAvailable) {
            visible = loadingValue;
        }
        long textDirty = dirtyFlags & 0x44L;
        if (textDirty != 0L) {
            // Example: a count of 3 gives the text "3" with the selected drawable and colour,
            // while 0 gives the emptyCount string with the default drawable and the unselected
            // colour.
            if (hasCount == 0) {
                text = countText.getResources().getString(StringResources.emptyCount);
            }
        } else {
            text = null;
        }
        if (textDirty != 0L) {
            TextViewDrawableKt.setDrawable(countText, drawable);
            TextViewBindingAdapter.setText(countText, text);
            countText.setTextColor(textColor);
        }
        if (visibilityDirty != 0L) {
            ViewExtensionsKt.setVisibleOrGone(countText, visible);
        }
        // The click listener is attached only on a full rebind, because the listener object never
        // changes.
        if ((dirtyFlags & 0x40L) != 0L) {
            ViewExtensionsKt.setClickListener(countText, clickListener, null);
        }
    }
}
