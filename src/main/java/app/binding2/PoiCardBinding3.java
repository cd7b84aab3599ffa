/*
 * Keeps an ad card's views in step with five observable fields of its view model and redraws only
 * what changed. The onChange methods, reached through onFieldChange, set bits in dirtyFlags under
 * the object lock. setCardViewModel and invalidateAll do the same and also ask for a rebind.
 * executeBindings then takes and clears those bits, re-registers each affected observable, reads
 * its value and updates only the views tied to it. The single click target goes through
 * onItemClick to whatever view model is current at tap time, and it is attached only by the full
 * rebind that the constructor queues at its end.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickListener;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.di2.DimenRes;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import app.syvonia.FenvoRiaSingleAd;

/**
 * Binds a FenvoRiaSingleAd to an 11-view card: title label, detail text, button name, image and
 * compact height. Bits 1 to 16 are the five observable slots in onFieldChange order, 32 marks a
 * new view model and 64 a full rebind.
 */
public class PoiCardBinding3 extends ThumbnailRowBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding expression, mapped to indices 8 to 10 of the array
        // mapBindings returns. Indices 0 to 7 are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.thirdView, 8);
        sViewsWithIds.put(ViewIds.rootLayout, 9);
        sViewsWithIds.put(ViewIds.thumbnailContainer, 10);
    }

    @NonNull
    private final LinearLayout bookmarkLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView summaryView;
    @NonNull
    private final ConstraintLayout rootLayout6;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Every access below holds this object's lock. A bit set by an observable callback while
     * executeBindings is taking its snapshot therefore lands either in that snapshot or in the
     * next one, and is never lost.
     */
    private long dirtyFlags;

    public PoiCardBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 11 views, one for each index the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PoiCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed to the superclass is the number of observable slots, matching cases 0 to 4
        // in onFieldChange and the updateRegistration indices in executeBindings.
        super(bindingComponent, root, 5, (View) bindings[5], (View) bindings[1], (View) bindings[8], (ConstraintLayout) bindings[9], (ImageView) bindings[2], (FrameLayout) bindings[10], (TextView) bindings[3]);
        // -1 marks every bit dirty until invalidateAll at the end narrows it to 64. Every mask in
        // executeBindings includes 64, so the first pass still binds every view.
        dirtyFlags = -1;
        // Each view at indices 0 to 7 has the tag that mapBindings matched cleared. Views at
        // indices 8 to 10 go only to the superclass.
        firstView.setTag(null);
        secondView.setTag(null);
        imageView.setTag(null);
        rootLayout6 = (ConstraintLayout) bindings[0];
        rootLayout6.setTag(null);
        titleView = (TextView) bindings[4];
        titleView.setTag(null);
        bookmarkLayout = (LinearLayout) bindings[6];
        bookmarkLayout.setTag(null);
        summaryView = (TextView) bindings[7];
        summaryView.setTag(null);
        labelView.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // Id 1 is handed back to onItemClick. With only one listener, onItemClick never checks the
        // id.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Receives slot 3, which executeBindings registers to the button-name field. Only fieldId 0
     * marks bit 8; any other id returns false, so no rebind is scheduled.
     */
    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 8;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 2, the detail field; bit 4 redraws titleView.
     */
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 4, the image field; bit 16 redraws imageView.
     */
    private boolean onChangeSummary(ObservableField<String> summary, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 16;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 0, the title field; bit 1 redraws labelView.
     */
    private boolean onChangeHint(ObservableField<String> hint, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 1, the visible field; bit 2 redraws secondView and the card height.
     */
    private boolean onChangeActive(ObservableBoolean active, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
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
            // Assigns rather than ORs, because bit 64 alone already selects every branch in
            // executeBindings. That includes the underline and the click listener, which nothing
            // else sets.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHint((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeActive((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeSummary((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Reads mItem at tap time, so a view model set later receives the click without the
        // listener being re-attached. With a null model the tap does nothing.
        FenvoRiaSingleAd viewModel = mItem;
        if (viewModel != null) {
            viewModel.refreshInventory();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // 49 is the only variable id this binding accepts. Any other id returns false, telling the
        // caller the variable was not set here.
        if (49 == variableId) {
            setCardViewModel((FenvoRiaSingleAd) object);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 32 re-runs all five observable reads, so each slot re-registers on the new model's
     * fields, but it does not redo the underline or listener setup. Example: a swap alone gives a
     * snapshot of 32, which matches 97, 98, 100, 104 and 112 but not 64.
     */
    public void setCardViewModel(@Nullable FenvoRiaSingleAd viewModel) {
        this.mItem = viewModel;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtySnapshot;
        // Copies and zeroes the flags in one locked step, so changes arriving during this pass are
        // kept for the next one.
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0;
        }
        FenvoRiaSingleAd viewModel = mItem;
        float rowHeight = 0.0f;
        String titleText = null;
        boolean hasTitle = false;
        boolean compactMode = false;
        String detailText = null;
        boolean hasDetail = false;
        String buttonName = null;
        boolean hasButtonName = false;
        String imageUrl = null;
        boolean hasImage = false;
        // 127 is the union of all seven bits. With none set, no observable is read.
        if ((dirtySnapshot & 127L) != 0L) {
            if ((dirtySnapshot & 97L) != 0L) {
                // With a null view model the source is null, and updateRegistration drops any old
                // listener on slot 0. titleText then stays null and labelView is hidden.
                ObservableField<String> titleSrc = viewModel != null ? viewModel.getTitleField() : null;
                updateRegistration(0, titleSrc);
                if (titleSrc != null) {
                    titleText = titleSrc.get();
                }
                hasTitle = titleText != null;
            }
            if ((dirtySnapshot & 98L) != 0L) {
                // This one boolean drives both secondView's visibility and the card height.
                ObservableBoolean visibleSrc = viewModel != null ? viewModel.getVisibleField() : null;
                updateRegistration(1, visibleSrc);
                if (visibleSrc != null) {
                    compactMode = visibleSrc.get();
                }
                if ((dirtySnapshot & 98L) != 0L) {
                    int mask = compactMode ? 256 : 128;
                    dirtySnapshot |= mask;
                }
                // -2 is WRAP_CONTENT; otherwise the fixed card height
                rowHeight = compactMode ? -2.0f : rootLayout6.getResources().getDimension(DimenRes.cardHeight);
            }
            if ((dirtySnapshot & 100L) != 0L) {
                ObservableField<String> detailSrc = viewModel != null ? viewModel.getDetailField() : null;
                updateRegistration(2, detailSrc);
                if (detailSrc != null) {
                    detailText = detailSrc.get();
                }
                hasDetail = detailText != null;
            }
            if ((dirtySnapshot & 104L) != 0L) {
                ObservableField<String> buttonSrc = viewModel != null ? viewModel.getButtonNameField() : null;
                updateRegistration(3, buttonSrc);
                if (buttonSrc != null) {
                    buttonName = buttonSrc.get();
                }
                hasButtonName = buttonName != null;
            }
            if ((dirtySnapshot & 112L) != 0L) {
                ObservableField<String> imageSrc = viewModel != null ? viewModel.getImageField() : null;
                updateRegistration(4, imageSrc);
                if (imageSrc != null) {
                    imageUrl = imageSrc.get();
                }
                hasImage = imageUrl != null;
            }
        }
        // When the button name is null, both firstView and bookmarkLayout are gone, and
        // summaryView gets null text.
        if ((dirtySnapshot & 104L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(firstView, hasButtonName);
            ViewExtensionsKt.setVisibleOrGone(bookmarkLayout, hasButtonName);
            TextViewBindingAdapter.setText(summaryView, buttonName);
        }
        // A null view model leaves compactMode false, so secondView is hidden and the card takes
        // the fixed cardHeight dimension.
        if ((dirtySnapshot & 98L) != 0L) {
            ViewExtensionsKt.setAnimatedVisible(secondView, compactMode);
            ViewExtensionsKt.setHeightPx(rootLayout6, rowHeight);
        }
        // A null URL hides imageView, but loadImage is still called with that null.
        if ((dirtySnapshot & 112L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(imageView, hasImage);
            ImageViewBindingAdapterKt.loadImage(imageView, imageUrl, null, null, null, null, null, null,
                    null, null, Boolean.TRUE, null, null, null, null, null, null, null);
        }
        if ((dirtySnapshot & 100L) != 0L) {
            TextViewBindingAdapter.setText(titleView, detailText);
            ViewExtensionsKt.setVisibleOrGone(titleView, hasDetail);
        }
        // Only a full rebind (64) underlines summaryView and attaches the click listener.
        if ((64L & dirtySnapshot) != 0L) {
            TextViewUtilsKt.setUnderline(summaryView, true);
            ViewExtensionsKt.setClickListener(summaryView, clickListener, null);
        }
        if ((dirtySnapshot & 97L) != 0L) {
            TextViewBindingAdapter.setText(labelView, titleText);
            ViewExtensionsKt.setVisibleOrGone(labelView, hasTitle);
        }
    }
}
