/*
 * Binds an app.syvonia.FenvoRiaReview2 to a card whose subtitle shows a formatted string built
 * from the review's user-count observable, and whose second title is underlined and clickable.
 * setViewModel and changes to the user-count field set dirty bits. executeBindings copies and
 * clears them, re-reads and formats the count, and on a full rebind underlines the second title
 * and attaches its listener. A tap on it calls onReviewClicked on the current review.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import res.R;

/**
 * Binds a FenvoRiaReview2. Bits: 0x1 userCountText, 0x2 viewModel, 0x4 full.
 */
public class TextCardBinding3 extends LottieHeaderBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = new SparseIntArray();
        // The header space, animation view, title text, background and content frame are found by
        // ID at slots 3 to 7. The root, subtitle and second title come from slots 0, 1 and 2.
        VIEW_IDS.put(R.id.headerSpace, 3);
        VIEW_IDS.put(R.id.lottieView, 4);
        VIEW_IDS.put(R.id.titleText, 5);
        VIEW_IDS.put(R.id.backgroundView, 6);
        VIEW_IDS.put(R.id.contentFrame, 7);
    }

    @NonNull
    private final android.widget.TextView titleView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    public TextCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private TextCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, 0, for the user-count field.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView2 = (android.widget.TextView) bindings[2];
        this.titleView2.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full bit. Both the format block (0x7) and the link setup (0x4)
                // include it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((app.syvonia.FenvoRiaReview2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleState((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleState(androidx.databinding.ObservableField<java.lang.String> TitleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(app.syvonia.FenvoRiaReview2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x7 but not 0x4, so a new review re-formats the subtitle
            // without re-attaching the listener.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> TitleState = null;
        java.lang.String viewModelUserCountText = null;
        app.syvonia.FenvoRiaReview2 viewModel = this.viewModel;
        java.lang.String subtitleViewResourcesGetStringRsDAViewModelGetUserCountText = null;

        // Any set bit triggers the read and the format. With no review or no value, null is passed
        // to getString as the format argument.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.userCountText
                    TitleState = viewModel.getUserCountText();
                }
                // Slot 0 is pointed at the current review's user-count field, or at null when
                // there is no review, so later changes to that field set bit 0x1.
                updateRegistration(0, TitleState);


                // read viewModel.userCountText.get()
                viewModelUserCountText = TitleState != null ? TitleState.get() : null;
                // read @string/rs_d__a_found_eleven_text(viewModel.userCountText.get())
                subtitleViewResourcesGetStringRsDAViewModelGetUserCountText = subtitleView.getResources().getString(R.string.rs_d__a_found_eleven_text, viewModelUserCountText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The underline and the listener depend on no review data, so they run only on a full
            // rebind.
            app.binding.TextViewUtilsKt.setUnderline(this.titleView2, true);
            app.binding.ViewExtensionsKt.setClickListener(this.titleView2, this.clickListener, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, subtitleViewResourcesGetStringRsDAViewModelGetUserCountText);
        }
    }

    /**
     * Reads the review at tap time rather than at bind time, so a review set after the last rebind
     * is still the one notified. With no review set, the tap does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        app.syvonia.FenvoRiaReview2 viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

                // read viewModel.onReviewClicked()
                viewModel.onReviewClicked();
        }
    }
}
