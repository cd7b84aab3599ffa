/*
 * Binds a curation item to a card made of a recommended-contents heading and four contents
 * entries, each with an image, a title and a description, and routes taps on six views to a click
 * handler. setCurationItem and setClickHandler store their values in inherited fields, set a dirty
 * bit and request a rebind. executeBindings later reads the item, pulls each entry's title,
 * description and large image URL, and pushes them into the views. Ripple backgrounds and click
 * listeners are attached only on a full rebind, which the constructor triggers. Clicks arrive in
 * onItemClick through ClickListener instances, and onItemClick reads the handler and item at tap
 * time rather than from the last binding pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.PostCurationContents;
import com.telretec.triple.api.model.response.PostCurationPost;
import com.telretec.triple.api.model.response.image.BaseImage;
import app.actions.PostCurationListener;
import app.servicemain.PostCurationItem2;
import res.Dimens;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CurationPostBinding extends MediaInfoBinding implements ClickListener.ClickCallback {

    /**
     * Both are null: the layout has no included layouts and no views located only by id, so
     * mapBindings relies on binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView titleText5;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final ImageView thumbImage;
    @NonNull
    private final TextView contentTitleText;
    @NonNull
    private final TextView contentDescriptionText;
    @NonNull
    private final ConstraintLayout firstContentLayout;
    @NonNull
    private final ConstraintLayout secondContentLayout;
    @NonNull
    private final CardView cardView;
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener postClickListener;
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener fourthClickListener;
    private final android.view.View.OnClickListener fifthClickListener;
    // dirtyFlag: 0x1 curation item, 0x2 click handler, 0x4 full rebind
    private  long mDirtyFlags = -1;

    public CurationPostBinding(DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects 17 views into an array indexed by binding slot, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CurationPostBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange always returns false. The nine views passed here become inherited fields
        // that executeBindings fills.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Each setTag(null) clears the binding tag that mapBindings used to locate the view.
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText5 = (android.widget.TextView) bindings[1];
        this.titleText5.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.contentLayout.setTag(null);
        this.thumbImage = (android.widget.ImageView) bindings[2];
        this.thumbImage.setTag(null);
        this.contentTitleText = (android.widget.TextView) bindings[3];
        this.contentTitleText.setTag(null);
        this.contentDescriptionText = (android.widget.TextView) bindings[4];
        this.contentDescriptionText.setTag(null);
        this.firstContentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.firstContentLayout.setTag(null);
        this.secondContentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.secondContentLayout.setTag(null);
        this.dateText.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.badgeImage.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 4);
        secondClickListener = new ClickListener(this, 5);
        postClickListener = new ClickListener(this, 1);
        thirdClickListener = new ClickListener(this, 6);
        fourthClickListener = new ClickListener(this, 2);
        fifthClickListener = new ClickListener(this, 3);
        // Forces the first binding pass to attach listeners and ripple backgrounds, which happens
        // only when bit 0x4 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is overwritten. In effect it is not
                // lost, because the 0x5 test in executeBindings treats 0x4 as covering the item
                // too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x2 from setClickHandler, even though
            // no view depends on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 49 is the curation item and 31 is the click handler. Returning false for any other id
        // tells the caller that this layout has no such variable.
        if (49 == variableId) {
            setCurationItem((PostCurationItem2.ContentsItem) variable);
        }
        else if (31 == variableId) {
            setClickHandler((PostCurationListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only marks 0x2 dirty, and executeBindings has no branch for that bit. Because onItemClick
     * reads actionHandler at tap time, a new handler takes effect on the next click without any
     * views being rebound.
     */
    public void setClickHandler(PostCurationListener ClickHandler) {
        this.actionHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }


    /**
     * Bit 0x1 makes the next executeBindings reload every text and image from the new item.
     * Passing null sets all of them to null.
     */
    public void setCurationItem(PostCurationItem2.ContentsItem CurationItem) {
        this.presenter = CurationItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the field count is 0), so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter called during this pass sets
        // fresh bits for the next pass instead of having them erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostCurationItem2.ContentsItem curationItem = this.presenter;
        String thirdContentsDescription = null;
        String thirdContentsTitle = null;
        String firstContentsTitle = null;
        String firstContentsDescription = null;
        String secondContentsDescription = null;
        String secondContentsTitle = null;
        String fourthContentsDescription = null;
        String recommendedContentsTitle = null;
        String secondContentsImageLargeUrl = null;
        String thirdContentsImageLargeUrl = null;
        String fourthContentsImageLargeUrl = null;
        String firstContentsImageLargeUrl = null;
        String fourthContentsTitle = null;

        // Mask 0x5 covers a new item (0x1) and a full rebind (0x4). Every step is null-guarded: a
        // null item, contents entry or image leaves its strings null. For example, when
        // secondContents is null the first, third and fourth entries still bind, while dateText
        // and nameText get null text and avatarImage gets a null URL.
        if ((dirtyFlags & 0x5L) != 0) {
            PostCurationContents thirdContents = null;
            PostCurationContents firstContents = null;
            PostCurationContents secondContents = null;
            PostCurationContents fourthContents = null;
            PostCurationPost post = null;
            if (curationItem != null) {
                thirdContents = curationItem.getThirdContents();
                firstContents = curationItem.getFirstContents();
                secondContents = curationItem.getSecondContents();
                fourthContents = curationItem.getFourthContents();
                post = curationItem.getPost();
            }

            BaseImage thirdContentsImage = null;
            if (thirdContents != null) {
                thirdContentsImage = thirdContents.getImage();
                thirdContentsDescription = thirdContents.getDescription();
                thirdContentsTitle = thirdContents.getTitle();
            }
            BaseImage firstContentsImage = null;
            if (firstContents != null) {
                firstContentsTitle = firstContents.getTitle();
                firstContentsDescription = firstContents.getDescription();
                firstContentsImage = firstContents.getImage();
            }
            BaseImage secondContentsImage = null;
            if (secondContents != null) {
                secondContentsDescription = secondContents.getDescription();
                secondContentsTitle = secondContents.getTitle();
                secondContentsImage = secondContents.getImage();
            }
            BaseImage fourthContentsImage = null;
            if (fourthContents != null) {
                fourthContentsImage = fourthContents.getImage();
                fourthContentsTitle = fourthContents.getTitle();
                fourthContentsDescription = fourthContents.getDescription();
            }

            if (post != null) {
                recommendedContentsTitle = post.getRecommendedContentsTitle();
            }
            if (thirdContentsImage != null) {
                thirdContentsImageLargeUrl = thirdContentsImage.getLargeUrl();
            }
            if (firstContentsImage != null) {
                firstContentsImageLargeUrl = firstContentsImage.getLargeUrl();
            }
            if (secondContentsImage != null) {
                secondContentsImageLargeUrl = secondContentsImage.getLargeUrl();
            }
            if (fourthContentsImage != null) {
                fourthContentsImageLargeUrl = fourthContentsImage.getLargeUrl();
            }
        }

        // The fourth contents put their description in titleText, image in iconImage and title in
        // subtitleText. The first contents fill thumbImage, contentTitleText and
        // contentDescriptionText. The second put their description in dateText, image in
        // avatarImage and title in nameText, and the third do the same with countText, badgeImage
        // and footerText. The post's recommended title goes to titleText5.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, fourthContentsDescription);
            ImageView iconImageView = this.iconImage;
            Boolean trueValue = Boolean.TRUE;
            // All four images load through the same call shape: the large URL, Boolean.TRUE in one
            // slot and the cornerRadius dimension, which getDimension returns already converted to
            // pixels. Every other option is left null.
            ImageViewBindingAdapterKt.loadImage(iconImageView, fourthContentsImageLargeUrl, null, null, null, null, null, null, null, null, trueValue, null,
                    iconImageView.getResources().getDimension(Dimens.cornerRadius), null, null, null, null, null);
            TextViewBindingAdapter.setText(this.subtitleText, fourthContentsTitle);
            TextViewBindingAdapter.setText(this.titleText5, recommendedContentsTitle);
            ImageView thumbImageView = this.thumbImage;
            ImageViewBindingAdapterKt.loadImage(thumbImageView, firstContentsImageLargeUrl, null, null, null, null, null, null, null, null, trueValue, null,
                    thumbImageView.getResources().getDimension(Dimens.cornerRadius), null, null, null, null, null);
            TextViewBindingAdapter.setText(this.contentTitleText, firstContentsTitle);
            TextViewBindingAdapter.setText(this.contentDescriptionText, firstContentsDescription);
            TextViewBindingAdapter.setText(this.dateText, secondContentsDescription);
            ImageView avatarImageView = this.avatarImage;
            ImageViewBindingAdapterKt.loadImage(avatarImageView, secondContentsImageLargeUrl, null, null, null, null, null, null, null, null, trueValue, null,
                    avatarImageView.getResources().getDimension(Dimens.cornerRadius), null, null, null, null, null);
            TextViewBindingAdapter.setText(this.nameText, secondContentsTitle);
            TextViewBindingAdapter.setText(this.countText, thirdContentsDescription);
            ImageView badgeImageView = this.badgeImage;
            ImageViewBindingAdapterKt.loadImage(badgeImageView, thirdContentsImageLargeUrl, null, null, null, null, null, null, null, null, trueValue, null,
                    badgeImageView.getResources().getDimension(Dimens.cornerRadius), null, null, null, null, null);
            TextViewBindingAdapter.setText(this.footerText, thirdContentsTitle);
        }
        // Listeners and ripple backgrounds do not depend on the item, so they are set only on a
        // full rebind. For example, after setCurationItem the flags are 0x1, so 0x1 & 0x4 is 0:
        // this block is skipped while the block above runs.
        if ((dirtyFlags & 0x4L) != 0) {
            View contentLayoutView = this.contentLayout;
            float dimension = contentLayoutView.getResources().getDimension(Dimens.cornerRadius);
            Boolean trueValue = Boolean.TRUE;
            ViewExtensionsKt.setRippleBackground(contentLayoutView, null, dimension, null, trueValue);
            // contentLayout taps go to the fourth contents (id 6). Taps on thumbImage,
            // contentTitleText and contentDescriptionText (ids 1, 2 and 3) all go to the first
            // contents.
            ViewExtensionsKt.setClickListener(this.contentLayout, this.thirdClickListener, null);
            ViewExtensionsKt.setClickListener(this.thumbImage, this.postClickListener, null);
            ViewExtensionsKt.setClickListener(this.contentTitleText, this.fourthClickListener, null);
            ViewExtensionsKt.setClickListener(this.contentDescriptionText, this.fifthClickListener, null);
            View firstContentLayoutView = this.firstContentLayout;
            ViewExtensionsKt.setRippleBackground(firstContentLayoutView, null, firstContentLayoutView.getResources().getDimension(Dimens.cornerRadius), null, trueValue);
            // firstContentLayout sends the second contents (id 4), and secondContentLayout below
            // sends the third (id 5).
            ViewExtensionsKt.setClickListener(this.firstContentLayout, this.firstClickListener, null);
            View secondContentLayoutView = this.secondContentLayout;
            ViewExtensionsKt.setRippleBackground(secondContentLayoutView, null, secondContentLayoutView.getResources().getDimension(Dimens.cornerRadius), null, trueValue);
            ViewExtensionsKt.setClickListener(this.secondContentLayout, this.secondClickListener, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // The handler and item are read at tap time, and the tap is ignored if either is null. The
        // post is passed along with the chosen contents entry.
        switch(sourceId) {
            case 1: {
                PostCurationListener clickHandler = this.actionHandler;
                PostCurationItem2.ContentsItem curationItem = this.presenter;
                if (clickHandler != null && curationItem != null) {
                    // The boolean is true only in cases 1 to 3, the views tied to the first
                    // contents. Cases 4 to 6 pass false with the second, third or fourth contents.
                    clickHandler.onPostContentsClick(curationItem.getPost(), curationItem.getFirstContents(), true);
                }
                break;
            }
            case 2: {
                PostCurationListener clickHandler = this.actionHandler;
                PostCurationItem2.ContentsItem curationItem = this.presenter;
                if (clickHandler != null && curationItem != null) {
                    clickHandler.onPostContentsClick(curationItem.getPost(), curationItem.getFirstContents(), true);
                }
                break;
            }
            case 3: {
                PostCurationListener clickHandler = this.actionHandler;
                PostCurationItem2.ContentsItem curationItem = this.presenter;
                if (clickHandler != null && curationItem != null) {
                    clickHandler.onPostContentsClick(curationItem.getPost(), curationItem.getFirstContents(), true);
                }
                break;
            }
            case 4: {
                PostCurationListener clickHandler = this.actionHandler;
                PostCurationItem2.ContentsItem curationItem = this.presenter;
                if (clickHandler != null && curationItem != null) {
                    clickHandler.onPostContentsClick(curationItem.getPost(), curationItem.getSecondContents(), false);
                }
                break;
            }
            case 5: {
                PostCurationListener clickHandler = this.actionHandler;
                PostCurationItem2.ContentsItem curationItem = this.presenter;
                if (clickHandler != null && curationItem != null) {
                    clickHandler.onPostContentsClick(curationItem.getPost(), curationItem.getThirdContents(), false);
                }
                break;
            }
            case 6: {
                PostCurationListener clickHandler = this.actionHandler;
                PostCurationItem2.ContentsItem curationItem = this.presenter;
                if (clickHandler != null && curationItem != null) {
                    clickHandler.onPostContentsClick(curationItem.getPost(), curationItem.getFourthContents(), false);
                }
                break;
            }
            default:
                break;
        }
    }
}
