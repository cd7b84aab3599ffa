/*
 * Binds one day button: shows its date and a formatted day label, mirrors its observable selected
 * flag on the root, and sends root clicks to an ItineraryItemListener. Setters and observable
 * changes set bits in mDirtyFlags and request a rebind. executeBindings clears the bits under the
 * lock and applies only the parts they cover; the ripple background and click listener are applied
 * only on a full refresh.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickListener;
import app.binding.ViewExtensionsKt;
import app.di2.DimenRes;
import app.di2.ResourceIds2;
import com.telretec.triple.feature.itinerary.DayButton;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;

public class ItineraryMemoBinding extends ItineraryTextBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback8;
    /**
     * Bit 1 is the selected observable, 2 the listener, 4 the day button, 8 a full refresh; 16 and
     * 32 are set within executeBindings to record whether the date is null or present.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Both are null because no included layouts or id-only views need mapping; mapBindings
        // gets only the 3 bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItineraryMemoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItineraryMemoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes title and slot 1 becomes description; the 1 is the single observable
        // field id that onFieldChange handles.
        super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[1]);
        this.title.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.mCallback8 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only the whole-object signal (fieldId 0) sets bit 1 and requests a rebind of the selected
     * state.
     */
    private boolean onTitleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone is enough, because each mask in executeBindings includes it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onTitleChanged((ObservableBoolean) object, fieldId);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        ItineraryItemListener listener = this.itemModel;
        DayButton dayButton = this.itineraryModel;
        if (!(listener == null || dayButton == null)) {
            listener.onDayButtonClick(dayButton.getDay(), dayButton);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (31 == variableId) {
            setActions((ItineraryItemListener) variable);
            return true;
        } else if (49 != variableId) {
            return false;
        } else {
            setItem((DayButton) variable);
            return true;
        }
    }

    public void setActions(@Nullable ItineraryItemListener actions) {
        this.itemModel = actions;
        synchronized (this) {
            // Bit 2 is in no mask in executeBindings, so a new listener triggers a pass that
            // changes no view.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(@Nullable DayButton item) {
        this.itineraryModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean itineraryModel$hasDate;
        String message;
        boolean selected;
        String date;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DayButton dayButton = this.itineraryModel;
        boolean dateVisible = false;
        // 13 is full refresh, day button or selected flag; 12 excludes the selected flag, so a
        // selection change alone skips re-reading the date and day.
        if ((13 & dirtyFlags) != 0) {
            if ((dirtyFlags & 12) != 0) {
                int itineraryModel$day;
                if (dayButton != null) {
                    date = dayButton.getDate();
                    itineraryModel$day = dayButton.getDay();
                } else {
                    date = null;
                    itineraryModel$day = 0;
                }
                itineraryModel$hasDate = date != null;
                // With no day button the day is 0, and 0 is still formatted into the description.
                message = this.description.getResources().getString(ResourceIds2.dayNumberFormat, Integer.valueOf(itineraryModel$day));
                if ((dirtyFlags & 12) != 0) {
                    if (itineraryModel$hasDate) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
            } else {
                message = null;
                date = null;
                itineraryModel$hasDate = false;
            }
            ObservableBoolean selectedObservable;
            if (dayButton != null) {
                selectedObservable = dayButton.getSelected();
            } else {
                selectedObservable = null;
            }
            // Re-registering on each pass moves the listener to the current button's observable,
            // or drops it when the button is null.
            updateRegistration(0, selectedObservable);
            selected = selectedObservable != null ? selectedObservable.get() : false;
        } else {
            message = null;
            date = null;
            selected = false;
            itineraryModel$hasDate = false;
        }
        // The date counts as visible only when it is non-null and non-empty; for example, a null
        // date sets bit 16, so dateVisible stays false and the title is gone.
        boolean dateNotEmpty = (32 & dirtyFlags) != 0 ? !(date != null ? date.isEmpty() : false) : false;
        if ((12 & dirtyFlags) != 0 && itineraryModel$hasDate) {
            dateVisible = dateNotEmpty;
        }
        if ((12 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.title, date);
            ViewExtensionsKt.setVisibleOrGone(this.title, dateVisible);
            TextViewBindingAdapter.setText(this.description, message);
        }
        if ((13 & dirtyFlags) != 0) {
            // The selected state goes onto the root view, where its background can draw it.
            this.mboundView0.setSelected(selected);
        }
        if ((dirtyFlags & 8) != 0) {
            View view = this.mboundView0;
            // The corner radius comes from a dimension resource. The ripple and the click listener
            // are set together only on a full refresh, because neither depends on the bound data.
            ViewExtensionsKt.setRippleBackground(view, null, view.getResources().getDimension(DimenRes.dayButtonCornerRadius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.mboundView0, this.mCallback8, null);
        }
    }
}
