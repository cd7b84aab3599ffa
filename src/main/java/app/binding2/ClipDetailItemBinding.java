/*
 * Binds one clip row. A clip UI model supplies the title and subtitle text, the thumbnail image,
 * the resource-type icon and its visibility, and the more button's visibility and selected state.
 * A view model receives clicks on the row and on the more button. Setters store a value, set a bit
 * in mDirtyFlags under this object's lock and ask for a rebind. executeBindings takes and clears
 * those bits and updates only the views whose inputs changed. The clip's scraped ObservableBoolean
 * is observed, so toggling it alone reruns the pass and updates only the more button's selected
 * state.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.playback.ClipListBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClipDetailItemBinding extends app.binding2.ClipDetailBinding5 implements app.click.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the content_layout id to slot 6 of the seven-slot bindings array, so mapBindings puts
     * that view in the slot the constructor hands to the base as its first view argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Both listeners call back into onItemClick with their source id: 2 for the more button and 1
     * for the root layout. executeBindings attaches them only when bit 0x10 is set.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ClipDetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to the base reserves one observed-field slot, which matches id 0, the id used
     * for the scraped flag. Each mapped view's tag is cleared once the view is held in a field.
     * invalidateAll at the end schedules the first full bind.
     */
    private ClipDetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.title.setTag(null);
        this.thumbnail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bookmarkIcon.setTag(null);
        this.moreButton.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.click.ClickListener(this, 2);
        mCallback1 = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x10 alone. Every branch of executeBindings tests a
                // mask that contains 0x10, so the next pass rebinds all views and reattaches the
                // ripple and click listeners, even with no clip set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the position and view-model bits that
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // clip
        if (49 == variableId) {
            setClip((app.clip.ui.ClipResourceUiModel) variable);
        }
        // position
        else if (64 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        // viewModel
        else if (31 == variableId) {
            setViewModel((com.telretec.triple.feature.clip.detail.ClipDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model is stored in mClipModel and sets bit 0x8. No branch in executeBindings tests
     * that bit, so the value is read only when a click arrives in onItemClick.
     */
    public void setViewModel(com.telretec.triple.feature.clip.detail.ClipDetailViewModel ViewModel) {
        this.mClipModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next pass re-read every clip property and move the scraped observer to the
     * new clip's ObservableBoolean.
     */
    public void setClip(app.clip.ui.ClipResourceUiModel Clip) {
        this.mClipPresenter = Clip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Stored in mHeaderIndex with bit 0x4. Like the view-model bit, it drives no view update;
     * onItemClick passes it as the position argument.
     */
    public void setPosition(java.lang.Integer Position) {
        this.mHeaderIndex = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChange0((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0 by setting bit 0x1 and returning true, so the base class schedules
     * a rebind. Any other field id returns false.
     */
    private boolean onFieldChange0(androidx.databinding.ObservableBoolean field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter call or observable change
        // that arrives during this pass therefore sets fresh bits for the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String clipTitle = null;
        boolean isWish = false;
        java.lang.String clipImageUrl = null;
        androidx.databinding.ObservableBoolean clipScraped = null;
        app.clip.ui.ClipResourceUiModel clip = mClipPresenter;
        com.telretec.triple.api.model.response.ClipResourceType clipResourceType = null;
        java.lang.String clipSubtitle = null;
        boolean clipHasImageUrl = false;
        boolean clipIsScrapable = false;

        // Mask 0x13 covers scraped, clip and the initial 0x10 bit. Example: if only scraped
        // toggled, dirtyFlags is 0x1. This block runs, but the inner 0x12 test fails, so the text
        // and image locals stay unread. Only the selected state below is rewritten.
        if ((dirtyFlags & 0x13L) != 0) {

                if ((dirtyFlags & 0x12L) != 0 && clip != null) {
                    // read clip.title
                    clipTitle = clip.getTitle();
                    // read clip.subtitle
                    clipSubtitle = clip.getSubtitle();
                    // read clip.imageUrl
                    clipImageUrl = clip.getImageUrl();
                    // read clip.hasImageUrl
                    clipHasImageUrl = clip.hasImageUrl();
                    // read clip.isScrapable
                    clipIsScrapable = clip.getScrapable();
                    // read clip.resourceType
                    clipResourceType = clip.getType();
                }
                if (clip != null) {
                    // read clip.scraped
                    clipScraped = clip.getScraped();
                }
                // Runs even when clip is null, so clearing the clip also drops the observer on the
                // previous scraped flag. Registration slot 0 is what onFieldChange receives as
                // localFieldId 0.
                updateRegistration(0, clipScraped);

                if (clipScraped != null) {
                    isWish = clipScraped.get();
                }
        }
        // Runs for a new clip or on the initial pass. With a null clip, the views get null text, a
        // null image URL, a null type and false visibility flags.
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.title, clipSubtitle);
            // Passes the URL, TRUE in one argument slot and the round-corner dimension read in
            // pixels. Every other option is null.
            ImageViewBindingAdapterKt.loadImage(this.thumbnail, clipImageUrl, null, null, null, null, null, null, null, null, java.lang.Boolean.TRUE, null, this.thumbnail.getResources().getDimension(R.dimen.view_common_round_corner_radius), null, null, null, null, null);
            ViewExtensionsKt.setVisibleOrGone(this.bookmarkIcon, clipHasImageUrl);
            ClipListBindingsKt.setResourceTypeIcon(this.bookmarkIcon, clipResourceType);
            ViewExtensionsKt.setVisibleOrGone(this.moreButton, clipIsScrapable);
            TextViewBindingAdapter.setText(this.subtitle, clipTitle);
        }
        // Only invalidateAll sets this bit, so the ripple and both click listeners are installed
        // once per full invalidation, not on every clip change.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewExtensionsKt.setRippleBackground(this.mboundView0, null, this.mboundView0.getResources().getDimension(R.dimen.view_common_round_corner_radius), null, java.lang.Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.mboundView0, mCallback1, null);
            ViewExtensionsKt.setClickListener(this.moreButton, mCallback2, null);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.moreButton.setSelected(isWish);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read at click time, so the callback gets the clip and position bound at
        // that moment. With no view model set, the click is dropped. Source 1 comes from the root
        // layout and source 2 from the more button.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telretec.triple.feature.clip.detail.ClipDetailViewModel viewModel = mClipModel;
                // clip
                app.clip.ui.ClipResourceUiModel clip = mClipPresenter;
                // position
                java.lang.Integer position = mHeaderIndex;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onResourceClick(clip, position);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telretec.triple.feature.clip.detail.ClipDetailViewModel viewModel = mClipModel;
                // clip
                app.clip.ui.ClipResourceUiModel clip = mClipPresenter;
                // position
                java.lang.Integer position = mHeaderIndex;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onResourceLikeClick(clip, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clip.scraped
        flag 1 (0x2L): clip
        flag 2 (0x4L): position
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
