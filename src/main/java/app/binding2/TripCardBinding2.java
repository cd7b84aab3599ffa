/*
 * Binds a trip card: status text and trip images come from the trip, a count text comes from an
 * observable title string, and the whole card handles clicks. Three setters store the handler, the
 * TripUiModel and the Integer position in the inherited tagViewModel, tagItem and tagColorResId
 * fields, each with its own dirty bit. The title field is registered as local field 0, so its
 * changes re-mark bit 0x1 and only the count text is set again. A click hands the model's trip and
 * the stored position to the handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import app.di2.AppResources;
import app.feature.search.TripUiModel;
import resources.ThemeResources;
import app.trip.history.TripHistoryListener;

import com.telretec.triple.api.model.response.Trip;
import com.telretec.triple.view.widget.TripImageView;

public class TripCardBinding2 extends TripImageItemBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback;
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Three views with no bound data are found by id into slots 4 to 6; slots 0 to 3 hold the
        // root and the three bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.tripCardText, 4);
        sViewsWithIds.put(AppResources.ViewIds.tripCardLayout, 5);
        sViewsWithIds.put(AppResources.ViewIds.tripCardView, 6);
    }

    public TripCardBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TripCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observable slot, which updateRegistration(0, ...) in
        // executeBindings fills with the title field.
        super(bindingComponent, root, 1, (TextView) bindings[3], (TripImageView) bindings[1], (TextView) bindings[2]
                , (TextView) bindings[4], (View) bindings[6], (LinearLayout) bindings[5]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameText.setTag(null);
        this.tripImage.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only field id 0 marks bit 0x1 and returns true, which leads to a rebind; any other id
     * returns false and changes nothing.
     */
    private boolean onChangeTitle(ObservableField<String> item, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is the only bit that attaches the card's click listener, and it lies inside
            // both the 0x14 and 0x15 masks, so a full refresh rebinds every view.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitle((ObservableField<String>) object, fieldId);
    }

    @Override
    public final void onItemClick(int layoutPosition, View view) {
        // localize variables for thread safety
        // tagViewModel
        TripHistoryListener tagViewModel = this.tagViewModel;
        // tagItem
        TripUiModel tagItem = this.tagItem;
        // tagColorResId
        Integer tagColorResId = this.tagColorResId;
        // tagViewModel != null && tagItem != null
        boolean tagViewModelTagItem = false;

        // tagViewModel != null
        if (tagViewModel != null) {
            if (tagItem != null) {
                tagViewModelTagItem = true;
            }
        }
        if (tagViewModelTagItem) {


            tagViewModel.onTripClick(tagItem.getTrip(), tagColorResId);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 31, 49 and 64 set the handler, the model and the position; any other id returns
        // false.
        if (31 == variableId) {
            setHandler((TripHistoryListener) variable);
        } else if (49 == variableId) {
            setTripViewModel((TripUiModel) variable);
        } else if (64 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable TripHistoryListener Handler) {
        this.tagViewModel = Handler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setTripViewModel(@Nullable TripUiModel TripViewModel) {
        this.tagItem = TripViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Sets bit 0x8, which no mask in executeBindings includes, so the position only changes what a
     * later click passes to the handler.
     */
    public void setPosition(@Nullable Integer Position) {
        this.tagColorResId = Position;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Trip tripViewModelTrip = null;
        ObservableField<String> tagItemTitleState = null;
        String titleTitle = null;
        // localize instance fields to thread safety
        // tagItem
        TripUiModel tagItem = this.tagItem;

        if ((dirtyFlags & 0x15L) != 0) {

            if ((dirtyFlags & 0x14L) != 0) {

                    // read tagItem.trip
                    tripViewModelTrip = ((tagItem) != null) ? (tagItem.getTrip()) : (null);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    // read tagItem.titleState
                    tagItemTitleState = ((tagItem) != null) ? (tagItem.getTitleState()) : (null);

                // Registering again on each pass moves the listener to the current model's title
                // field, or drops it when the model is null, so changes to an old model's title
                // stop marking this binding dirty.
                updateRegistration(0, tagItemTitleState);

            }

            // read tagItem.titleState.get()
            titleTitle = ((tagItemTitleState) != null) ? (tagItemTitleState.get()) : (null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                app.servicemain.ServiceMainBindingAdapterKt.setTripStatusText(this.nameText, tripViewModelTrip);
                // Both adapters receive the same trip, which is null when no model is set, so they
                // are still called in that case.
                app.feature.image.TripImageViewKt.setTripImagesWithBackground(this.tripImage, tripViewModelTrip, 0.0f, ThemeResources.getDrawable(this.tripImage.getContext(), app.di2.AppResources.DrawableResources.tripImageBackground));
        }
        if ((dirtyFlags & 0x10L) != 0) {

                app.binding.ViewExtensionsKt.setClickListener(this.mRoot, mCallback, null);
        }
        if ((dirtyFlags & 0x15L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, titleTitle);
        }
    }
    // flag mapping
    //   flag 0 (0x1L): tripViewModel.titleState
    //   flag 1 (0x2L): handler
    //   flag 2 (0x4L): tripViewModel
    //   flag 3 (0x8L): position
    //   flag 4 (0x10L): null

}
