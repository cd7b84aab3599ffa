/*
 * Binds a post-curation description card. An item supplies the post title, subtitle, description,
 * image and keyword chips, and its observable expanded flag decides whether a frame section is
 * visible. A tap on the primary button calls the listener's onDescriptionsClick, and a tap on the
 * frame calls onDescriptionsCollapse, both with the current item. The item is kept in the field
 * presenter and the listener in the field itemModel, and every method here reads them from those
 * fields. The dirty bits are 0x1 expanded flag, 0x2 new item, 0x4 new listener and 0x8 full
 * refresh; masks 0xa and 0xb select the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.PostCurationPost;
import com.telretec.triple.view.widget.flow.FlowLayout;

import app.servicemain.PostCurationItem2;
import app.binding.FlowLayoutBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.actions.PostCurationListener;
import app.click.ClickListener;
import app.di2.ViewIds;
import app.di2.DimenRes;
import app.feature.title.FlowItemAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PostCurationCardBinding extends ActionButtonsBinding3 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The divider is located by its view id and placed at index 8 of the bindings array, which
        // the constructor passes to the base class.
        sViewsWithIds.put(ViewIds.dividerView, 8);
    }
    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final FlowLayout tagFlow;
    // listeners
    private final View.OnClickListener selectListener;
    private final View.OnClickListener moreListener;

    // going to use bitwise operations later so we can take advantage of
    // partial re-binding observedness on a per-field basis.
    private long mDirtyFlags = -1;

    public PostCurationCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: indices 0 to 7 come from the tagged views and index 8 from the id lookup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PostCurationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the expanded flag. The five views go to the base class,
        // whose primaryButton, titleView, iconView and subtitleView fields are used below.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.primaryButton.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[4];
        this.frameLayout.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.tagFlow = (FlowLayout) bindings[7];
        this.tagFlow.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        this.selectListener = new ClickListener(this, 2);
        // Id 2 belongs to the frame and id 1 to the primary button, matching the attachments in
        // executeBindings.
        this.moreListener = new ClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeProgress(ObservableBoolean Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // callback impls
    @Override
    public final void onItemClick(int _internalCallbackNumber, View sourceView) {
        // localize variables for thread safety
        switch(_internalCallbackNumber) {
            // Frame tap: only the listener is checked, so a null item is still passed to
            // onDescriptionsCollapse.
            case 2: {
                // presenter != null
                // presenter.onTooltipClick(Item)
                PostCurationItem2.DescriptionItem itemModel = this.presenter;
                // presenter
                PostCurationListener presenter = this.itemModel;
                // presenter != null
                if (presenter != null) {
                    presenter.onDescriptionsCollapse(itemModel);
                }
                break;
            }
            case 1: {
                // presenter != null
                // presenter.onMoreClick(Item)
                PostCurationItem2.DescriptionItem itemModel = this.presenter;
                // presenter
                PostCurationListener presenter = this.itemModel;
                // presenter != null
                if (presenter != null) {
                    // presenter.onMoreClick(Item)
                    presenter.onDescriptionsClick(itemModel);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 49 :
                setItem((PostCurationItem2.DescriptionItem) variable);
                return true;
            case 31 :
                // Id 31 sets the listener and id 49 the item; other ids return false.
                setListener((PostCurationListener) variable);
                return true;
        }
        return false;
    }
    public void setListener(PostCurationListener Listener) {
        this.itemModel = Listener;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings, so a new listener updates no
            // views; taps read it at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(PostCurationItem2.DescriptionItem Item) {
        this.presenter = Item;
        synchronized(this) {
            // Bit 0x2 falls in both masks 0xa and 0xb, so a new item rebinds every text, the image
            // and the expanded state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean hasCommunity = false;
        FlowItemAdapter<String> KeywordAdapter = null;
        String Description = null;
        PostCurationItem2.DescriptionItem itemModel = this.presenter;
        boolean ProgressGet = false;
        String itemModel_Post_Subtitle = null;
        ObservableBoolean Progress = null;
        String itemModel_ImageUrl = null;
        String itemModel_Post_Title = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Filled only in the 0xa branch; it stays null otherwise.
        PostCurationPost ItemPost = null;

        // 0xb = 0x1 | 0x2 | 0x8, the union of every bit that can change a view, so a pass from
        // setListener alone (0x4) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {

            // 0xa = 0x2 | 0x8. The post fields are not observable, so they are reread only for a
            // new item or a full refresh.
            if ((dirtyFlags & 0xaL) != 0) {
                // itemModel != null
                if (itemModel != null) {
                    // read itemModel.HasCommunity
                    hasCommunity = itemModel.hasCommunity();
                    // read itemModel.KeywordAdapter
                    KeywordAdapter = itemModel.getKeywordAdapter();
                    // read itemModel.Description
                    Description = itemModel.getPost().getDescription();
                    // read itemModel.Post
                    ItemPost = itemModel.getPost();
                    // read itemModel.ImageUrl
                    itemModel_ImageUrl = itemModel.getImageUrl();
                }


                // The subtitle and title are left null when the item has no post.
                if ((dirtyFlags & 0xaL) != 0) {
                    // itemModel.Post != null
                    if (ItemPost != null) {
                        // read itemModel.Post.Subtitle
                        itemModel_Post_Subtitle = ItemPost.getSubtitle();
                        // read itemModel.Post.Title
                        itemModel_Post_Title = ItemPost.getTitle();
                    }
                }
            }

            if ((dirtyFlags & 0xbL) != 0) {
                // itemModel != null
                if (itemModel != null) {
                    // read itemModel.TooltipVisibility
                    Progress = itemModel.getExpandState().getExpanded();
                }
            }
            // Runs on any 0xb pass. With no item, null is passed, which drops the previous item's
            // flag.
            updateRegistration(0, Progress);

            if ((dirtyFlags & 0xbL) != 0) {
                if (Progress != null) {
                    // read itemModel.TooltipVisibility.get()
                    ProgressGet = Progress.get();
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The primary button is shown only when the item has a community. titleView gets the
            // description, subtitleText the post subtitle and subtitleView the post title.
            ViewExtensionsKt.setVisibleOrGone(this.primaryButton, hasCommunity);
            TextViewBindingAdapter.setText(this.titleView, Description);
            ImageViewBindingAdapterKt.loadImage(this.iconView, itemModel_ImageUrl, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.subtitleText, itemModel_Post_Subtitle);
            // The keyword adapter is handed to the flow layout; it is null when no item is set.
            FlowLayoutBindingAdapter.bindAdapter(this.tagFlow, KeywordAdapter);
            TextViewBindingAdapter.setText(this.subtitleView, itemModel_Post_Title);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewExtensionsKt.setRippleBackground(this.primaryButton, null, this.primaryButton.getResources().getDimension(DimenRes.buttonCornerRadius), null, true);
            ViewExtensionsKt.setClickListener(this.primaryButton, this.moreListener, null);
            ViewExtensionsKt.setClickListener(this.frameLayout, this.selectListener, null);
            // The button ripple, both click listeners and the two-line limit on the keyword flow
            // are applied once per full refresh and kept across item changes.
            this.tagFlow.setMaxLines(2);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Worked case: expanding sets only 0x1. Since 0x1 & 0xb is non-zero, the frame
            // visibility updates; since 0x1 & 0xa is zero, the texts and image are not reloaded.
            ViewExtensionsKt.setVisibleOrGone(this.frameLayout, ProgressGet);
        }
    }
}
