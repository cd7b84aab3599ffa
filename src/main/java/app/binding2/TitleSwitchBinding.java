/*
 * Binds a banner row whose model exposes an observable user-count text and an observable trip-tab
 * flag. The text is formatted into secondaryText, and the inverse of the flag decides whether
 * primaryText is shown. setModel stores the model and sets bit 0x4. executeBindings registers
 * observers on both observables, so later changes reach onFieldChange and set bit 0x1 or 0x2
 * without another setModel call. Bit 0x8 is a full invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import app.syvonia.FenvoRiaLanraVoBanner;
import com.airbnb.lottie.LottieAnimationView;

public class TitleSwitchBinding extends LottieContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public TitleSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private TitleSwitchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two local fields are observed: slot 0 is the title text and slot 1 the trip-tab flag.
        // The view slots are 0 for the root, 1 for primary text, 2 for secondary text and 3 for
        // the Lottie view.
        super(bindingComponent, view, 2,
                (LottieAnimationView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);

        setRootTag(view);
        invalidateAll();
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setModel((FenvoRiaLanraVoBanner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(FenvoRiaLanraVoBanner model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        // Only a whole-object change, field id 0, marks the title dirty. ObservableField.set
        // reports its changes with this id.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = null;
        boolean isEnabled = false;
        FenvoRiaLanraVoBanner model = this.model;
        long flags = dirtyFlags & 0xfL;
        if (flags != 0) {
            // Mask 0xd covers a title change, a new model and an invalidation. Mask 0xe covers a
            // flag change, a new model and an invalidation. If only the flag changed (0x2), then
            // 0x2 & 0xd is 0 and the title keeps its text, while 0x2 & 0xe is nonzero and the
            // visibility is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> observableTitle = null;
                String title = null;
                if (model != null) {
                    observableTitle = model.getUserCountText();
                }
                // The observable is registered even when it is null. This drops the observer on
                // the previous model's field, so a replaced model stops triggering rebinds.
                updateRegistration(0, observableTitle);

                if (observableTitle != null) {
                    title = observableTitle.get();
                }

                // With no model or no title value, the format still runs, with a null argument.
                text = secondaryText.getResources().getString(ResourceIds2.title_format, title);
            }

            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean enabled = null;
                if (model != null) {
                    enabled = model.isOnTripTab();
                }
                // Same re-registration for slot 1, so the flag of a replaced model is no longer
                // observed.
                updateRegistration(1, enabled);

                if (enabled != null) {
                    isEnabled = enabled.get();
                }

                // The flag is inverted, so isOnTripTab being true hides primaryText. A missing
                // model or flag leaves false, which becomes true and shows primaryText.
                isEnabled = !isEnabled;
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            ViewExtensionsKt.setVisibleOrGone(primaryText, isEnabled);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(secondaryText, text);
        }
    }

    static {
        // This static block runs when the class is initialized, before any constructor reads these
        // tables, even though it is placed last. Only the Lottie view is found by id, at slot 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.lottie_view, 3);
    }
}
