/*
 * Binds one trip card in a selectable list. Setters store a schedule trip item and an action
 * listener. The item's selectedState ObservableBoolean is registered twice, once to toggle the
 * thumbnail and once to recolor the texts. executeBindings masks a snapshot of mDirtyFlags, so a
 * selection change rereads only that state, while a new item also rereads the trip's title, date
 * range and images. A click on the inner layout forwards the current item to the listener.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;

public class TripCardBinding4 extends TripCardBinding3 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public TripCardBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private TripCardBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, which updateRegistration fills with ids 0 and 1 for
        // the same selectedState. Index 0 is the outer frame and index 1 the clickable layout; the
        // rest go to the parent.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.telretec.triple.view.widget.TripImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        this.tripImage.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.root.setTag(null);
        this.subtitleText.setTag(null);
        // root here is the constructor parameter, not the layout field of the same name.
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Bit 0x10 is inside every mask in executeBindings, so the first pass computes all values
        // and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both slots watch the same observable but set different bits, so one change to
        // selectedState marks both the thumbnail work (0x1) and the text color work (0x2).
        switch (localFieldId) {
            case 0 :
                return onChangeThumbnailSelectedState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTextColorSelectedState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThumbnailSelectedState(androidx.databinding.ObservableBoolean ViewModelSelectedState, int fieldId) {
        // ObservableBoolean reports a change to its value with field id 0. Any other id returns
        // false, so no rebind is requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextColorSelectedState(androidx.databinding.ObservableBoolean ViewModelSelectedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. A value of the wrong type under a known id fails the cast.
        boolean variableSet = true;
            if (58 == variableId) {
                setViewModel((app.dialog.ScheduleItem.TripItem) variable);
        }
        else if (31 == variableId) {
                setPresenter((app.dialog.ItemActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 appears in no mask below; the listener is read when a click arrives.
     */
    public void setPresenter(@Nullable app.dialog.ItemActionListener Presenter) {
        this.cardViewModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * A new item sets 0x4, which every mask includes, so the next pass rereads the trip and
     * re-registers both observable slots against the new item's selectedState.
     */
    public void setViewModel(@Nullable app.dialog.ScheduleItem.TripItem ViewModel) {
        this.cardItemViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dialog.ScheduleItem.TripItem viewModel = this.cardItemViewModel;
        boolean thumbnailVisible = false;
        boolean viewModelSelectedStateGet = false;
        com.telretec.triple.api.model.response.Trip viewModelTrip = null;
        java.lang.String viewModelTripDisplayTitle = null;
        java.lang.String viewModelTripDateRangeText = null;
        int titleTextColor = 0;
        int subtitleTextColor = 0;

        // 0x17 is the union of the three inner masks: 0x15 for the thumbnail, 0x14 for the trip
        // text and images, and 0x16 for the colors.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                androidx.databinding.ObservableBoolean viewModelSelectedState = null;
                if (viewModel != null) {
                    // read viewModel.selectedState
                    viewModelSelectedState = viewModel.getSelectedState();
                }
                // Re-registering slot 0 with the current observable, or with null when there is no
                // item, replaces whatever that slot watched before.
                updateRegistration(0, viewModelSelectedState);


                // A missing item or a missing selectedState leaves thumbnailVisible false, which
                // hides the thumbnail.
                if (viewModelSelectedState != null) {
                    // read viewModel.selectedState.get()
                    thumbnailVisible = viewModelSelectedState.get();
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (viewModel != null) {
                    // read viewModel.trip
                    viewModelTrip = viewModel.getTrip();
                }
                // The trip is passed to the title helper as it is, possibly null; the date range
                // text is null when there is no trip.
                viewModelTripDisplayTitle = app.config.TripExtensionsKt.getDisplayTitle(viewModelTrip, getRoot().getContext());
                viewModelTripDateRangeText = viewModelTrip != null ? viewModelTrip.getDateRangeText() : null;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                androidx.databinding.ObservableBoolean viewModelSelectedState = null;
                if (viewModel != null) {
                    // read viewModel.selectedState
                    viewModelSelectedState = viewModel.getSelectedState();
                }
                updateRegistration(1, viewModelSelectedState);


                if (viewModelSelectedState != null) {
                    // read viewModel.selectedState.get()
                    viewModelSelectedStateGet = viewModelSelectedState.get();
                }
                // Records the chosen branch in the local flags; the two color lookups below use
                // the same condition.
                if (viewModelSelectedStateGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                // A selected state gives both texts violet_600; otherwise they get gray_40. For
                // example, a null item counts as unselected and yields gray_40.
                titleTextColor = getColorFromResource(this.titleText, viewModelSelectedStateGet ? app.di2.ColorResources.violet_600 : app.di2.ColorResources.gray_40);
                subtitleTextColor = getColorFromResource(this.subtitleText, viewModelSelectedStateGet ? app.di2.ColorResources.violet_600 : app.di2.ColorResources.gray_40);
            }
        }

        if ((dirtyFlags & 0x15L) != 0) {

            app.binding.ViewExtensionsKt.setVisibleOrGone(this.thumbnailImage, thumbnailVisible);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // titleText receives the date range and subtitleText the display title. The trip
            // images are drawn with the one_dp dimension resolved in pixels.
            TextViewBindingAdapter.setText(this.titleText, viewModelTripDateRangeText);
            com.telretec.triple.view.widget.TripImageView tripImageView = this.tripImage;
            app.feature.image.TripImageViewKt.setTripImagesWithBackground(tripImageView, viewModelTrip, tripImageView.getResources().getDimension(app.di2.DimenRes.one_dp), null);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTripDisplayTitle);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
        }
        // The click listener goes on the inner layout only on a full-invalidation pass.
        if ((dirtyFlags & 0x10L) != 0) {

            app.binding.ViewExtensionsKt.setClickListener(this.root, mCallback, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceViewId, android.view.View callbackView) {
        // localize variables for thread safety
        // viewModel
        app.dialog.ScheduleItem.TripItem viewModel = cardItemViewModel;
        // presenter
        app.dialog.ItemActionListener presenter = cardViewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // A click with no listener is ignored. The item passed on may be null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onItemAdded(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedState (thumbnail visibility)
        flag 1 (0x2L): viewModel.selectedState (text colors)
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): presenter
        flag 4 (0x10L): null
        flags 5-8 (0x20L-0x100L): branches of viewModel.selectedState.get() for the text colors
    flag mapping end*/
}
