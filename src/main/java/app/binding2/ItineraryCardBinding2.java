/*
 * Binds a booking result card. The result's description goes to titleText and its booking's name
 * to subtitle, and the image gets a themed placeholder with rounded corners. A tap on the root
 * layout sends the booking to onHotelBookingClick, and a tap on title sends it to
 * onBookingReviewClick. Setters record bits (1 state, 2 presenter) and request a rebind;
 * executeBindings snapshots and clears them under the lock. Bit 4, set by invalidateAll, adds the
 * one-time image load, listener setup and title selection.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.di2.ViewIds;
import app.poi.actionhandler.HotelBookingActionHandler;
import app.search2.SearchResult;
import resources.ThemeResources;

public class ItineraryCardBinding2 extends HeaderImageBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider is found by view id at slot 5 rather than by binding tag, which is why the
        // constructor clears tags on the other views but not on this one.
        sViewsWithIds.put(ViewIds.divider, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ItineraryCardBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: five tagged views, plus the divider at index 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItineraryCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // The binding tags served only to locate views in mapBindings and are cleared once each
        // view is held in a field.
        this.image.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new app.click.ClickListener(this, 2);
        // The ids given to the two ClickListeners are the sourceId values onItemClick switches on:
        // 2 is the title listener and 1 is the root layout listener.
        mCallback1 = new app.click.ClickListener(this, 1);
        // Sets bit 4 so the first pass runs every branch; mDirtyFlags starts at -1, so a rebind
        // already counts as pending.
        invalidateAll();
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
            // Bit 4 alone passes both masks, 0x5 and 0x4.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Both cases read the fields at tap time and do nothing unless presenter and viewModel are
     * both non-null; whatever getBooking() returns is passed on.
     */
    @Override
    public final void onItemClick(int sourceId, View v) {
        switch(sourceId) {
            // Source 1 is the root layout's listener.
            case 1: {
                // viewModel
                SearchResult.BookingResult viewModel = this.viewModel;
                // presenter
                app.poi.actionhandler.HotelBookingActionHandler presenter = this.presenter;


                boolean presenterViewModelJavaLangObjectNull = false;
                // presenter != null

                presenterViewModelJavaLangObjectNull = (presenter) != (null);
                if (presenterViewModelJavaLangObjectNull) {

                    // viewModel != null
                    presenterViewModelJavaLangObjectNull = (viewModel) != (null);
                    if (presenterViewModelJavaLangObjectNull) {




                        presenter.onHotelBookingClick(viewModel.getBooking());
                    }
                }
                break;
            }
            // Source 2 is the title's listener: same guards, different presenter method.
            case 2: {
                // viewModel
                SearchResult.BookingResult viewModel = this.viewModel;
                // presenter
                app.poi.actionhandler.HotelBookingActionHandler presenter = this.presenter;


                boolean presenterViewModelJavaLangObjectNull = false;
                // presenter != null

                presenterViewModelJavaLangObjectNull = (presenter) != (null);
                if (presenterViewModelJavaLangObjectNull) {

                    // viewModel != null
                    presenterViewModelJavaLangObjectNull = (viewModel) != (null);
                    if (presenterViewModelJavaLangObjectNull) {




                        presenter.onBookingReviewClick(viewModel.getBooking());
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 58 takes the booking result and id 31 takes the presenter; any other id returns
            // false.
            case 58 : {
                setState((SearchResult.BookingResult) variable);
                return true;
            }
            case 31 : {
                setPresenter((HotelBookingActionHandler) variable);
                return true;
            }
        }
        return false;
    }

    public void setPresenter(HotelBookingActionHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // No branch of executeBindings tests bit 2, since the presenter is read only when a
            // tap arrives.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setState(SearchResult.BookingResult State) {
        this.viewModel = State;
        synchronized(this) {
            // Bit 1 passes only the 0x5 masks, so only the two texts are refreshed.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the setters' lock, so bits set during this pass trigger another
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel
        SearchResult.BookingResult viewModel = this.viewModel;
        // field viewModel.description
        java.lang.String viewModelDescriptionJavaLangString = null;
        // read viewModel.getSubText()
        java.lang.String viewModelDescription = null;

        // Example: setState alone gives dirtyFlags 1, which passes 0x5 but not 0x4, so only the
        // texts change. With a null viewModel both strings stay null and the texts are emptied.
        if ((dirtyFlags & 0x5L) != 0) {

                if(viewModel != null) {
                    // read viewModel.description
                    viewModelDescriptionJavaLangString = viewModel.getDescription();
                    // read viewModel.getSubText()
                    viewModelDescription = viewModel.getBooking().getName();
                }
        }
        // Only a full rebind loads the image, and no viewModel value is passed, just the themed
        // placeholder and the thumbnail corner radius. The image therefore does not change when
        // the state changes.
        if ((dirtyFlags & 0x4L) != 0) {

            ImageViewBindingAdapterKt.loadImage(this.image,
                    null,
                    null,
                    null,
                    ThemeResources.getDrawable(this.image.getContext(), DrawableResources.imagePlaceholder),
                    null,
                    null,
                    null,
                    null,
                    null,
                    true,
                    null,
                    this.image.getResources().getDimension(DimenRes.thumbnailCornerRadius),
                    null,
                    true,
                    null,
                    null,
                    null
            );
            ViewExtensionsKt.setClickListener(this.rootLayout, this.mCallback1, null);
            this.title.setSelected(true);
            ViewExtensionsKt.setClickListener(this.title, this.mCallback2, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelDescriptionJavaLangString);
            TextViewBindingAdapter.setText(this.subtitle, viewModelDescription);
        }
    }
}
