/*
 * Shows up to twelve thumbnails from a post-curation images item in a fixed grid with a title, and
 * turns a tap on a thumbnail into a handler call for that image. Two setters store the item and
 * the handler in superclass fields and set separate dirty bits. executeBindings reads list slots 0
 * to 11 with null-safe lookups, loads each slot's small URL into its paired icon and sets the
 * title; click listeners and the corner outline are installed only on a full refresh. Each click
 * listener carries a source id, and onItemClick maps id n to list index n - 1, reading the item
 * and handler at tap time.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import app.feature.image.Edge;

/**
 * Receives the taps of twelve ClickListener instances through onItemClick; each listener was built
 * with this binding and a distinct id from 1 to 12.
 */
public class PostCurationCardBinding2 extends IconGridBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts and no extra id map, so every slot of the 15-element binding
     * array is a plain view of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending bits: 0x1 means a new item, 0x2 a new handler and 0x4 a full refresh. The
     * constructor's invalidateAll replaces the all-ones start with 0x4.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final ConstraintLayout contentLayout;
    /**
     * Field itemClickListenerK carries source id K + 1, so itemClickListener0 fires case 1 and
     * itemClickListener11 fires case 12. The fields are declared and assigned out of numeric
     * order, so match them by id, not by position.
     */
    private final View.OnClickListener itemClickListener10;
    private final View.OnClickListener itemClickListener5;
    private final View.OnClickListener itemClickListener11;
    private final View.OnClickListener itemClickListener6;
    private final View.OnClickListener itemClickListener8;
    private final View.OnClickListener itemClickListener3;
    private final View.OnClickListener itemClickListener9;
    private final View.OnClickListener itemClickListener4;
    private final View.OnClickListener itemClickListener1;
    private final View.OnClickListener itemClickListener2;
    private final View.OnClickListener itemClickListener7;
    private final View.OnClickListener itemClickListener0;

    public PostCurationCardBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 15 slots: 0 is the CardView, 1 the title, 2 the constraint layout, and 3 to 14
        // the twelve image views handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PostCurationCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The twelve image views go to the superclass in this exact, non-sequential argument
        // order, and reordering them changes which view the superclass receives in each position.
        // That would break the icon-to-image pairing that the loads and click wiring below depend
        // on.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            );
        // The icon fields come from the superclass constructor above; clearing each tag removes
        // the marker that mapBindings used to find the view.
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.icon3.setTag(null);
        this.icon4.setTag(null);
        this.icon5.setTag(null);
        this.icon6.setTag(null);
        this.icon7.setTag(null);
        this.icon8.setTag(null);
        this.icon9.setTag(null);
        this.icon10.setTag(null);
        this.icon11.setTag(null);
        this.icon12.setTag(null);
        // Slots 0 to 2 are this layout's own views, which are not passed to the superclass.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        // Tags the root view so this binding can later be looked up from it.
        setRootTag(root);
        // listeners
        this.itemClickListener10 = new ClickListener(this, 11);
        this.itemClickListener5 = new ClickListener(this, 6);
        this.itemClickListener11 = new ClickListener(this, 12);
        this.itemClickListener6 = new ClickListener(this, 7);
        this.itemClickListener8 = new ClickListener(this, 9);
        this.itemClickListener3 = new ClickListener(this, 4);
        this.itemClickListener9 = new ClickListener(this, 10);
        this.itemClickListener4 = new ClickListener(this, 5);
        this.itemClickListener1 = new ClickListener(this, 2);
        this.itemClickListener2 = new ClickListener(this, 3);
        this.itemClickListener7 = new ClickListener(this, 8);
        this.itemClickListener0 = new ClickListener(this, 1);
        // Starts with bit 0x4 so the first pass binds the images, the title, the click listeners
        // and the outline.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask counts, since the layout holds no nested bindings.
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
            // Assigned rather than OR-ed, because 0x4 alone passes both masks in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so no field change can call
        // for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 49 goes to the item setter and id 31 to the handler setter, each behind a cast that
        // throws for a value of the wrong type; any other id returns false.
        boolean variableSet = true;
            if (49 == variableId) {
                setPostCurationItem((app.servicemain.PostCurationItem2.ImagesItem) variable);
            }
            else if (31 == variableId) {
                setPostCurationHandler((app.actions.PostCurationListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPostCurationHandler(@Nullable app.actions.PostCurationListener PostCurationHandler) {
        // The handler is kept in the superclass field iconState. executeBindings never reads it
        // and onItemClick reads it at tap time, so a pass driven only by bit 0x2 changes no view.
        super.iconState = PostCurationHandler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setPostCurationItem(@Nullable app.servicemain.PostCurationItem2.ImagesItem PostCurationItem) {
        // Stored in the superclass field imageModel, which executeBindings and every click case
        // read.
        super.imageModel = PostCurationItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the mask inside the lock keeps any change made while views are
            // updated for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every local starts null, so a missing link anywhere in item, images, an entry, its image
        // or its smallUrl leaves the matching later call with null.
        java.lang.String imagesItemPostRecommendedImagesTitle = null;
        com.telretec.triple.api.model.response.image.BaseImage imagesItemImagesIndex7ImageIcon8 = null;
        com.telretec.triple.api.model.response.image.BaseImage imagesItemImagesIndex2ImageIcon3 = null;
        com.telretec.triple.api.model.response.image.BaseImage imagesItemImagesIndex11ImageIcon12 = null;
        java.lang.String imagesItemImagesIndex3ImageIcon4SmallUrl = null;
        com.telretec.triple.api.model.response.PostCurationImage imagesItemImagesIndex8 = null;
        com.telretec.triple.api.model.response.PostCurationImage imagesItemImagesIndex6 = null;
        com.telretec.triple.api.model.response.image.BaseImage imagesItemImagesIndex1ImageIcon2 = null;
        java.lang.String imagesItemImagesIndex0ImageIcon1SmallUrl = null;
        com.telretec.triple.api.model.response.PostCurationImage imagesItemImagesIndex2 = null;
        com.telretec.triple.api.model.response.image.BaseImage imagesItemImagesIndex0ImageIcon1 = null;
        com.telretec.triple.api.model.response.image.BaseImage imagesItemImagesIndex4ImageIcon5 = null;
        com.telretec.triple.api.model.response.image.BaseImage imagesItemImagesIndex8ImageIcon9 = null;
        com.telretec.triple.api.model.response.PostCurationImage imagesItemImagesIndex4 = null;
        java.lang.String imagesItemImagesIndex6ImageIcon7SmallUrl = null;
        java.lang.String imagesItemImagesIndex11ImageIcon12SmallUrl = null;
        com.telretec.triple.api.model.response.image.BaseImage imagesItemImagesIndex3ImageIcon4 = null;
        java.lang.String imagesItemImagesIndex2ImageIcon3SmallUrl = null;
        java.lang.String imagesItemImagesIndex5ImageIcon6SmallUrl = null;
        com.telretec.triple.api.model.response.PostCurationImage imagesItemImagesIndex0 = null;
        com.telretec.triple.api.model.response.image.BaseImage imagesItemImagesIndex6ImageIcon7 = null;
        com.telretec.triple.api.model.response.PostCurationImage imagesItemImagesIndex11 = null;
        com.telretec.triple.api.model.response.image.BaseImage imagesItemImagesIndex10ImageIcon11 = null;
        java.lang.String imagesItemImagesIndex10ImageIcon11SmallUrl = null;
        com.telretec.triple.api.model.response.image.BaseImage imagesItemImagesIndex5ImageIcon6 = null;
        com.telretec.triple.api.model.response.PostCurationImage imagesItemImagesIndex10 = null;
        java.lang.String imagesItemImagesIndex1ImageIcon2SmallUrl = null;
        com.telretec.triple.api.model.response.PostCurationImage imagesItemImagesIndex5 = null;
        com.telretec.triple.api.model.response.image.BaseImage imagesItemImagesIndex9ImageIcon10 = null;
        java.lang.String imagesItemImagesIndex9ImageIcon10SmallUrl = null;
        com.telretec.triple.api.model.response.PostCurationPost imagesItemPost = null;
        com.telretec.triple.api.model.response.PostCurationImage imagesItemImagesIndex9 = null;
        java.util.List<com.telretec.triple.api.model.response.PostCurationImage> imagesItemImages = null;
        app.servicemain.PostCurationItem2.ImagesItem imagesItem = super.imageModel;
        java.lang.String imagesItemImagesIndex8ImageIcon9SmallUrl = null;
        java.lang.String imagesItemImagesIndex7ImageIcon8SmallUrl = null;
        com.telretec.triple.api.model.response.PostCurationImage imagesItemImagesIndex1 = null;
        com.telretec.triple.api.model.response.PostCurationImage imagesItemImagesIndex3 = null;
        com.telretec.triple.api.model.response.PostCurationImage imagesItemImagesIndex7 = null;
        java.lang.String imagesItemImagesIndex4ImageIcon5SmallUrl = null;

        // Runs for a new item (0x1) or a full refresh (0x4); a handler-only change (0x2) skips all
        // image and title work.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, both the list and the post stay null, so every slot below ends
                // with a null URL and the title is null.
                if (imagesItem != null) {
                    // read imagesItem.images
                    imagesItemImages = imagesItem.getImages();
                    // read imagesItem.post
                    imagesItemPost = imagesItem.getPost();
                }


                // getFromList returns null for an index past the end, so a post with fewer than
                // twelve images leaves the extra slots null instead of throwing. For example, with
                // 5 images, slots 5 to 11 stay null.
                if (imagesItemImages != null)
                {
                    // read imagesItem.images[9]
                    imagesItemImagesIndex9 = ViewDataBinding.getFromList(imagesItemImages, 9);
                }
                if (imagesItemImages != null)
                {
                    // read imagesItem.images[4]
                    imagesItemImagesIndex4 = ViewDataBinding.getFromList(imagesItemImages, 4);
                }
                if (imagesItemImages != null)
                {
                    // read imagesItem.images[3]
                    imagesItemImagesIndex3 = ViewDataBinding.getFromList(imagesItemImages, 3);
                }
                if (imagesItemImages != null)
                {
                    // read imagesItem.images[1]
                    imagesItemImagesIndex1 = ViewDataBinding.getFromList(imagesItemImages, 1);
                }
                if (imagesItemImages != null)
                {
                    // read imagesItem.images[10]
                    imagesItemImagesIndex10 = ViewDataBinding.getFromList(imagesItemImages, 10);
                }
                if (imagesItemImages != null)
                {
                    // read imagesItem.images[6]
                    imagesItemImagesIndex6 = ViewDataBinding.getFromList(imagesItemImages, 6);
                }
                if (imagesItemImages != null)
                {
                    // read imagesItem.images[11]
                    imagesItemImagesIndex11 = ViewDataBinding.getFromList(imagesItemImages, 11);
                }
                if (imagesItemImages != null)
                {
                    // read imagesItem.images[5]
                    imagesItemImagesIndex5 = ViewDataBinding.getFromList(imagesItemImages, 5);
                }
                if (imagesItemImages != null)
                {
                    // read imagesItem.images[8]
                    imagesItemImagesIndex8 = ViewDataBinding.getFromList(imagesItemImages, 8);
                }
                if (imagesItemImages != null)
                {
                    // read imagesItem.images[0]
                    imagesItemImagesIndex0 = ViewDataBinding.getFromList(imagesItemImages, 0);
                }
                if (imagesItemImages != null)
                {
                    // read imagesItem.images[7]
                    imagesItemImagesIndex7 = ViewDataBinding.getFromList(imagesItemImages, 7);
                }
                if (imagesItemImages != null)
                {
                    // read imagesItem.images[2]
                    imagesItemImagesIndex2 = ViewDataBinding.getFromList(imagesItemImages, 2);
                }
                // The title comes only from the post; a null post leaves it null.
                if (imagesItemPost != null)
                {
                    // read imagesItem.post.recommendedImagesTitle
                    imagesItemPostRecommendedImagesTitle = imagesItemPost.getRecommendedImagesTitle();
                }
                // Second level of the chain: each non-null entry gives its image, and an entry
                // without one keeps that slot null.
                if (imagesItemImagesIndex9 != null)
                {
                    // read imagesItem.images[9].image
                    imagesItemImagesIndex9ImageIcon10 = imagesItemImagesIndex9.getImage();
                }
                if (imagesItemImagesIndex4 != null)
                {
                    // read imagesItem.images[4].image
                    imagesItemImagesIndex4ImageIcon5 = imagesItemImagesIndex4.getImage();
                }
                if (imagesItemImagesIndex3 != null)
                {
                    // read imagesItem.images[3].image
                    imagesItemImagesIndex3ImageIcon4 = imagesItemImagesIndex3.getImage();
                }
                if (imagesItemImagesIndex1 != null)
                {
                    // read imagesItem.images[1].image
                    imagesItemImagesIndex1ImageIcon2 = imagesItemImagesIndex1.getImage();
                }
                if (imagesItemImagesIndex10 != null)
                {
                    // read imagesItem.images[10].image
                    imagesItemImagesIndex10ImageIcon11 = imagesItemImagesIndex10.getImage();
                }
                if (imagesItemImagesIndex6 != null)
                {
                    // read imagesItem.images[6].image
                    imagesItemImagesIndex6ImageIcon7 = imagesItemImagesIndex6.getImage();
                }
                if (imagesItemImagesIndex11 != null)
                {
                    // read imagesItem.images[11].image
                    imagesItemImagesIndex11ImageIcon12 = imagesItemImagesIndex11.getImage();
                }
                if (imagesItemImagesIndex5 != null)
                {
                    // read imagesItem.images[5].image
                    imagesItemImagesIndex5ImageIcon6 = imagesItemImagesIndex5.getImage();
                }
                if (imagesItemImagesIndex8 != null)
                {
                    // read imagesItem.images[8].image
                    imagesItemImagesIndex8ImageIcon9 = imagesItemImagesIndex8.getImage();
                }
                if (imagesItemImagesIndex0 != null)
                {
                    // read imagesItem.images[0].image
                    imagesItemImagesIndex0ImageIcon1 = imagesItemImagesIndex0.getImage();
                }
                if (imagesItemImagesIndex7 != null)
                {
                    // read imagesItem.images[7].image
                    imagesItemImagesIndex7ImageIcon8 = imagesItemImagesIndex7.getImage();
                }
                if (imagesItemImagesIndex2 != null)
                {
                    // read imagesItem.images[2].image
                    imagesItemImagesIndex2ImageIcon3 = imagesItemImagesIndex2.getImage();
                }


                // Third level: only each image's smallUrl is read, and it is the value that icon
                // loads.
                if (imagesItemImagesIndex9ImageIcon10 != null)
                {
                    // read imagesItem.images[9].image.smallUrl
                    imagesItemImagesIndex9ImageIcon10SmallUrl = imagesItemImagesIndex9ImageIcon10.getSmallUrl();
                }
                if (imagesItemImagesIndex4ImageIcon5 != null)
                {
                    // read imagesItem.images[4].image.smallUrl
                    imagesItemImagesIndex4ImageIcon5SmallUrl = imagesItemImagesIndex4ImageIcon5.getSmallUrl();
                }
                if (imagesItemImagesIndex3ImageIcon4 != null)
                {
                    // read imagesItem.images[3].image.smallUrl
                    imagesItemImagesIndex3ImageIcon4SmallUrl = imagesItemImagesIndex3ImageIcon4.getSmallUrl();
                }
                if (imagesItemImagesIndex1ImageIcon2 != null)
                {
                    // read imagesItem.images[1].image.smallUrl
                    imagesItemImagesIndex1ImageIcon2SmallUrl = imagesItemImagesIndex1ImageIcon2.getSmallUrl();
                }
                if (imagesItemImagesIndex10ImageIcon11 != null)
                {
                    // read imagesItem.images[10].image.smallUrl
                    imagesItemImagesIndex10ImageIcon11SmallUrl = imagesItemImagesIndex10ImageIcon11.getSmallUrl();
                }
                if (imagesItemImagesIndex6ImageIcon7 != null)
                {
                    // read imagesItem.images[6].image.smallUrl
                    imagesItemImagesIndex6ImageIcon7SmallUrl = imagesItemImagesIndex6ImageIcon7.getSmallUrl();
                }
                if (imagesItemImagesIndex11ImageIcon12 != null)
                {
                    // read imagesItem.images[11].image.smallUrl
                    imagesItemImagesIndex11ImageIcon12SmallUrl = imagesItemImagesIndex11ImageIcon12.getSmallUrl();
                }
                if (imagesItemImagesIndex5ImageIcon6 != null)
                {
                    // read imagesItem.images[5].image.smallUrl
                    imagesItemImagesIndex5ImageIcon6SmallUrl = imagesItemImagesIndex5ImageIcon6.getSmallUrl();
                }
                if (imagesItemImagesIndex8ImageIcon9 != null)
                {
                    // read imagesItem.images[8].image.smallUrl
                    imagesItemImagesIndex8ImageIcon9SmallUrl = imagesItemImagesIndex8ImageIcon9.getSmallUrl();
                }
                if (imagesItemImagesIndex0ImageIcon1 != null)
                {
                    // read imagesItem.images[0].image.smallUrl
                    imagesItemImagesIndex0ImageIcon1SmallUrl = imagesItemImagesIndex0ImageIcon1.getSmallUrl();
                }
                if (imagesItemImagesIndex7ImageIcon8 != null)
                {
                    // read imagesItem.images[7].image.smallUrl
                    imagesItemImagesIndex7ImageIcon8SmallUrl = imagesItemImagesIndex7ImageIcon8.getSmallUrl();
                }
                if (imagesItemImagesIndex2ImageIcon3 != null)
                {
                    // read imagesItem.images[2].image.smallUrl
                    imagesItemImagesIndex2ImageIcon3SmallUrl = imagesItemImagesIndex2ImageIcon3.getSmallUrl();
                }
        }
        // Uses the same mask as the reads above, so the URLs and title used here always come from
        // this pass.
        if ((dirtyFlags & 0x5L) != 0) {

            // Icons and list slots are paired out of order: icon1 gets images[7], icon2 [6], icon3
            // [0], icon4 [9], icon5 [3], icon6 [8], icon7 [10], icon8 [4], icon9 [1], icon10 [11],
            // icon11 [5] and icon12 [2]. The click wiring below uses the same pairing. Every call
            // passes the same true flag and the thumbnailSize dimension.
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon1, imagesItemImagesIndex7ImageIcon8SmallUrl, null, null, null, null, null, null, null, null, true, null, this.icon1.getResources().getDimension(com.telretec.triple.R.dimen.thumbnailSize), null, null, null, null, null);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon2, imagesItemImagesIndex6ImageIcon7SmallUrl, null, null, null, null, null, null, null, null, true, null, this.icon2.getResources().getDimension(com.telretec.triple.R.dimen.thumbnailSize), null, null, null, null, null);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon3, imagesItemImagesIndex0ImageIcon1SmallUrl, null, null, null, null, null, null, null, null, true, null, this.icon3.getResources().getDimension(com.telretec.triple.R.dimen.thumbnailSize), null, null, null, null, null);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon4, imagesItemImagesIndex9ImageIcon10SmallUrl, null, null, null, null, null, null, null, null, true, null, this.icon4.getResources().getDimension(com.telretec.triple.R.dimen.thumbnailSize), null, null, null, null, null);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon5, imagesItemImagesIndex3ImageIcon4SmallUrl, null, null, null, null, null, null, null, null, true, null, this.icon5.getResources().getDimension(com.telretec.triple.R.dimen.thumbnailSize), null, null, null, null, null);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon6, imagesItemImagesIndex8ImageIcon9SmallUrl, null, null, null, null, null, null, null, null, true, null, this.icon6.getResources().getDimension(com.telretec.triple.R.dimen.thumbnailSize), null, null, null, null, null);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon7, imagesItemImagesIndex10ImageIcon11SmallUrl, null, null, null, null, null, null, null, null, true, null, this.icon7.getResources().getDimension(com.telretec.triple.R.dimen.thumbnailSize), null, null, null, null, null);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon8, imagesItemImagesIndex4ImageIcon5SmallUrl, null, null, null, null, null, null, null, null, true, null, this.icon8.getResources().getDimension(com.telretec.triple.R.dimen.thumbnailSize), null, null, null, null, null);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon9, imagesItemImagesIndex1ImageIcon2SmallUrl, null, null, null, null, null, null, null, null, true, null, this.icon9.getResources().getDimension(com.telretec.triple.R.dimen.thumbnailSize), null, null, null, null, null);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon10, imagesItemImagesIndex11ImageIcon12SmallUrl, null, null, null, null, null, null, null, null, true, null, this.icon10.getResources().getDimension(com.telretec.triple.R.dimen.thumbnailSize), null, null, null, null, null);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon11, imagesItemImagesIndex5ImageIcon6SmallUrl, null, null, null, null, null, null, null, null, true, null, this.icon11.getResources().getDimension(com.telretec.triple.R.dimen.thumbnailSize), null, null, null, null, null);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.icon12, imagesItemImagesIndex2ImageIcon3SmallUrl, null, null, null, null, null, null, null, null, true, null, this.icon12.getResources().getDimension(com.telretec.triple.R.dimen.thumbnailSize), null, null, null, null, null);
            // The title string is handed to the text adapter as read, null included.
            TextViewBindingAdapter.setText(this.titleView, imagesItemPostRecommendedImagesTitle);
        }
        // Only a full refresh installs the listeners and the outline. They depend on neither
        // variable, so item and handler changes leave them in place.
        if ((dirtyFlags & 0x4L) != 0) {

            // Listener choice matches the image pairing above. For example, icon1 fires id 8 and
            // opens images[7], icon3 fires id 1 and opens images[0], and icon12 fires id 3 and
            // opens images[2].
            app.binding.ViewExtensionsKt.setClickListener(this.icon1, this.itemClickListener7, null);
            app.binding.ViewExtensionsKt.setClickListener(this.icon2, this.itemClickListener6, null);
            app.binding.ViewExtensionsKt.setClickListener(this.icon3, this.itemClickListener0, null);
            app.binding.ViewExtensionsKt.setClickListener(this.icon4, this.itemClickListener9, null);
            app.binding.ViewExtensionsKt.setClickListener(this.icon5, this.itemClickListener3, null);
            app.binding.ViewExtensionsKt.setClickListener(this.icon6, this.itemClickListener8, null);
            app.binding.ViewExtensionsKt.setClickListener(this.icon7, this.itemClickListener10, null);
            app.binding.ViewExtensionsKt.setClickListener(this.icon8, this.itemClickListener4, null);
            app.binding.ViewExtensionsKt.setClickListener(this.icon9, this.itemClickListener1, null);
            app.binding.ViewExtensionsKt.setClickListener(this.icon10, this.itemClickListener11, null);
            app.binding.ViewExtensionsKt.setClickListener(this.icon11, this.itemClickListener5, null);
            app.binding.ViewExtensionsKt.setClickListener(this.icon12, this.itemClickListener2, null);

            // Applies the corner outline to the content layout on all edges (Edge.ALL), using the
            // cornerRadius dimension.
            app.binding.ViewExtensionsKt.setCornerOutline(this.contentLayout, Edge.ALL, this.contentLayout.getResources().getDimension(com.telretec.triple.R.dimen.cornerRadius));
        }
    }

    // The source id is the listener id; listener n opens image n - 1 of the post.
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // Each case reads the item and handler at tap time and acts only when both are non-null.
        // An id outside 1 to 12 matches no case and does nothing.
        switch(sourceId) {
            // Id 1 comes from itemClickListener0, installed on icon3, which shows images[0].
            case 1: {
                // iconState
                app.actions.PostCurationListener iconState = super.iconState;
                // imageModel != null
                boolean imageModelJavaLangObjectNull = false;
                // imageModel
                app.servicemain.PostCurationItem2.ImagesItem imageModel = super.imageModel;



                // A tap before any item is set, or after it is set to null, ends here without a
                // call.
                imageModelJavaLangObjectNull = (imageModel) != (null);
                if (imageModelJavaLangObjectNull) {

                    // iconState != null
                    boolean iconStateJavaLangObjectNull = false;
                    // posts
                    com.telretec.triple.api.model.response.PostCurationPost posts = null;
                    // images != null
                    boolean imagesJavaLangObjectNull = false;
                    // images
                    java.util.List<com.telretec.triple.api.model.response.PostCurationImage> images = null;


                    // Without a handler the tap is also dropped; the post and the list are read
                    // only after both checks pass.
                    iconStateJavaLangObjectNull = (iconState) != (null);
                    if (iconStateJavaLangObjectNull) {


                        // posts
                        posts = imageModel.getPost();
                        // images
                        images = imageModel.getImages();

                        // imagesJavaLangObjectNull = (images) != (null)
                        imagesJavaLangObjectNull = (images) != (null);
                        // A null list skips the call. Otherwise getFromList supplies the entry, or
                        // null when the index is past the end, and the post is passed as read,
                        // possibly null.
                        if (imagesJavaLangObjectNull) {


                            // iconState.onPostImageClick(posts, images[0])
                            iconState.onPostImageClick(posts, ViewDataBinding.getFromList(images, 0));
                        }
                    }
                }
                // Every case ends with break, so one tap produces at most one handler call.
                break;
            }
            // Id 2 comes from itemClickListener1 on icon9, which shows images[1].
            case 2: {
                // iconState
                app.actions.PostCurationListener iconState = super.iconState;
                // imageModel != null
                boolean imageModelJavaLangObjectNull = false;
                // imageModel
                app.servicemain.PostCurationItem2.ImagesItem imageModel = super.imageModel;



                // The item is re-read from the superclass on every tap. If setPostCurationItem ran
                // and the next pass has not, the list used here can differ from the one whose
                // thumbnails are on screen.
                imageModelJavaLangObjectNull = (imageModel) != (null);
                if (imageModelJavaLangObjectNull) {

                    // iconState != null
                    boolean iconStateJavaLangObjectNull = false;
                    // posts
                    com.telretec.triple.api.model.response.PostCurationPost posts = null;
                    // images != null
                    boolean imagesJavaLangObjectNull = false;
                    // images
                    java.util.List<com.telretec.triple.api.model.response.PostCurationImage> images = null;


                    iconStateJavaLangObjectNull = (iconState) != (null);
                    if (iconStateJavaLangObjectNull) {


                        // posts
                        posts = imageModel.getPost();
                        // images
                        images = imageModel.getImages();

                        // imagesJavaLangObjectNull = (images) != (null)
                        imagesJavaLangObjectNull = (images) != (null);
                        // Worked case: with a list of one image, index 1 is past the end, so
                        // getFromList returns null and the handler receives the post with a null
                        // image.
                        if (imagesJavaLangObjectNull) {


                            // iconState.onPostImageClick(posts, images[1])
                            iconState.onPostImageClick(posts, ViewDataBinding.getFromList(images, 1));
                        }
                    }
                }
                break;
            }
            // Id 3 comes from itemClickListener2 on icon12, which shows images[2].
            case 3: {
                // iconState
                app.actions.PostCurationListener iconState = super.iconState;
                // imageModel != null
                boolean imageModelJavaLangObjectNull = false;
                // imageModel
                app.servicemain.PostCurationItem2.ImagesItem imageModel = super.imageModel;



                // A null item means nothing was bound, so the tap does nothing even though the
                // listener is installed.
                imageModelJavaLangObjectNull = (imageModel) != (null);
                if (imageModelJavaLangObjectNull) {

                    // iconState != null
                    boolean iconStateJavaLangObjectNull = false;
                    // posts
                    com.telretec.triple.api.model.response.PostCurationPost posts = null;
                    // images != null
                    boolean imagesJavaLangObjectNull = false;
                    // images
                    java.util.List<com.telretec.triple.api.model.response.PostCurationImage> images = null;


                    iconStateJavaLangObjectNull = (iconState) != (null);
                    if (iconStateJavaLangObjectNull) {


                        // posts
                        posts = imageModel.getPost();
                        // images
                        images = imageModel.getImages();

                        // imagesJavaLangObjectNull = (images) != (null)
                        imagesJavaLangObjectNull = (images) != (null);
                        // With two images, index 2 is past the end and the handler gets a null
                        // image; with three or more it gets images[2].
                        if (imagesJavaLangObjectNull) {


                            // iconState.onPostImageClick(posts, images[2])
                            iconState.onPostImageClick(posts, ViewDataBinding.getFromList(images, 2));
                        }
                    }
                }
                break;
            }
            // Id 4 comes from itemClickListener3 on icon5, which shows images[3].
            case 4: {
                // iconState
                app.actions.PostCurationListener iconState = super.iconState;
                // imageModel != null
                boolean imageModelJavaLangObjectNull = false;
                // imageModel
                app.servicemain.PostCurationItem2.ImagesItem imageModel = super.imageModel;



                imageModelJavaLangObjectNull = (imageModel) != (null);
                if (imageModelJavaLangObjectNull) {

                    // iconState != null
                    boolean iconStateJavaLangObjectNull = false;
                    // posts
                    com.telretec.triple.api.model.response.PostCurationPost posts = null;
                    // images != null
                    boolean imagesJavaLangObjectNull = false;
                    // images
                    java.util.List<com.telretec.triple.api.model.response.PostCurationImage> images = null;


                    // The handler is checked at tap time, so setting it after the item needs no
                    // rebind for this case to start calling it.
                    iconStateJavaLangObjectNull = (iconState) != (null);
                    if (iconStateJavaLangObjectNull) {


                        // posts
                        posts = imageModel.getPost();
                        // images
                        images = imageModel.getImages();

                        // imagesJavaLangObjectNull = (images) != (null)
                        imagesJavaLangObjectNull = (images) != (null);
                        // The null check guards only the list itself; a list entry that is null is
                        // passed through as a null image.
                        if (imagesJavaLangObjectNull) {


                            // iconState.onPostImageClick(posts, images[3])
                            iconState.onPostImageClick(posts, ViewDataBinding.getFromList(images, 3));
                        }
                    }
                }
                break;
            }
            // Id 5 comes from itemClickListener4 on icon8, which shows images[4].
            case 5: {
                // iconState
                app.actions.PostCurationListener iconState = super.iconState;
                // imageModel != null
                boolean imageModelJavaLangObjectNull = false;
                // imageModel
                app.servicemain.PostCurationItem2.ImagesItem imageModel = super.imageModel;



                // Same guard order as the other cases: item first, then handler, then list, so a
                // null in any of them stops the call.
                imageModelJavaLangObjectNull = (imageModel) != (null);
                if (imageModelJavaLangObjectNull) {

                    // iconState != null
                    boolean iconStateJavaLangObjectNull = false;
                    // posts
                    com.telretec.triple.api.model.response.PostCurationPost posts = null;
                    // images != null
                    boolean imagesJavaLangObjectNull = false;
                    // images
                    java.util.List<com.telretec.triple.api.model.response.PostCurationImage> images = null;


                    iconStateJavaLangObjectNull = (iconState) != (null);
                    if (iconStateJavaLangObjectNull) {


                        // posts
                        posts = imageModel.getPost();
                        // images
                        images = imageModel.getImages();

                        // imagesJavaLangObjectNull = (images) != (null)
                        imagesJavaLangObjectNull = (images) != (null);
                        // With five images, index 4 is the last entry and is passed; with four,
                        // the handler gets null.
                        if (imagesJavaLangObjectNull) {


                            // iconState.onPostImageClick(posts, images[4])
                            iconState.onPostImageClick(posts, ViewDataBinding.getFromList(images, 4));
                        }
                    }
                }
                break;
            }
            // Id 6 comes from itemClickListener5 on icon11, which shows images[5].
            case 6: {
                // iconState
                app.actions.PostCurationListener iconState = super.iconState;
                // imageModel != null
                boolean imageModelJavaLangObjectNull = false;
                // imageModel
                app.servicemain.PostCurationItem2.ImagesItem imageModel = super.imageModel;



                imageModelJavaLangObjectNull = (imageModel) != (null);
                if (imageModelJavaLangObjectNull) {

                    // iconState != null
                    boolean iconStateJavaLangObjectNull = false;
                    // posts
                    com.telretec.triple.api.model.response.PostCurationPost posts = null;
                    // images != null
                    boolean imagesJavaLangObjectNull = false;
                    // images
                    java.util.List<com.telretec.triple.api.model.response.PostCurationImage> images = null;


                    // The handler may be replaced at any time through setPostCurationHandler, and
                    // the one stored at the moment of the tap is the one called.
                    iconStateJavaLangObjectNull = (iconState) != (null);
                    if (iconStateJavaLangObjectNull) {


                        // posts
                        posts = imageModel.getPost();
                        // images
                        images = imageModel.getImages();

                        // imagesJavaLangObjectNull = (images) != (null)
                        imagesJavaLangObjectNull = (images) != (null);
                        // With fewer than six images this passes a null image, the same slot that
                        // was left without a URL in executeBindings.
                        if (imagesJavaLangObjectNull) {


                            // iconState.onPostImageClick(posts, images[5])
                            iconState.onPostImageClick(posts, ViewDataBinding.getFromList(images, 5));
                        }
                    }
                }
                break;
            }
            // Id 7 comes from itemClickListener6 on icon2, which shows images[6].
            case 7: {
                // iconState
                app.actions.PostCurationListener iconState = super.iconState;
                // imageModel != null
                boolean imageModelJavaLangObjectNull = false;
                // imageModel
                app.servicemain.PostCurationItem2.ImagesItem imageModel = super.imageModel;



                imageModelJavaLangObjectNull = (imageModel) != (null);
                if (imageModelJavaLangObjectNull) {

                    // iconState != null
                    boolean iconStateJavaLangObjectNull = false;
                    // posts
                    com.telretec.triple.api.model.response.PostCurationPost posts = null;
                    // images != null
                    boolean imagesJavaLangObjectNull = false;
                    // images
                    java.util.List<com.telretec.triple.api.model.response.PostCurationImage> images = null;


                    // No rebind is involved: the handler and list are read straight from the
                    // superclass fields when this case runs.
                    iconStateJavaLangObjectNull = (iconState) != (null);
                    if (iconStateJavaLangObjectNull) {


                        // posts
                        posts = imageModel.getPost();
                        // images
                        images = imageModel.getImages();

                        // imagesJavaLangObjectNull = (images) != (null)
                        imagesJavaLangObjectNull = (images) != (null);
                        // Index 6 is passed as the seventh list entry, or null when the list is
                        // shorter than seven.
                        if (imagesJavaLangObjectNull) {


                            // iconState.onPostImageClick(posts, images[6])
                            iconState.onPostImageClick(posts, ViewDataBinding.getFromList(images, 6));
                        }
                    }
                }
                break;
            }
            // Id 8 comes from itemClickListener7 on icon1, which shows images[7].
            case 8: {
                // iconState
                app.actions.PostCurationListener iconState = super.iconState;
                // imageModel != null
                boolean imageModelJavaLangObjectNull = false;
                // imageModel
                app.servicemain.PostCurationItem2.ImagesItem imageModel = super.imageModel;



                imageModelJavaLangObjectNull = (imageModel) != (null);
                // A null item drops the tap before the handler is looked at.
                if (imageModelJavaLangObjectNull) {

                    // iconState != null
                    boolean iconStateJavaLangObjectNull = false;
                    // posts
                    com.telretec.triple.api.model.response.PostCurationPost posts = null;
                    // images != null
                    boolean imagesJavaLangObjectNull = false;
                    // images
                    java.util.List<com.telretec.triple.api.model.response.PostCurationImage> images = null;


                    iconStateJavaLangObjectNull = (iconState) != (null);
                    if (iconStateJavaLangObjectNull) {


                        // posts
                        posts = imageModel.getPost();
                        // images
                        images = imageModel.getImages();

                        // imagesJavaLangObjectNull = (images) != (null)
                        imagesJavaLangObjectNull = (images) != (null);
                        // Index 7 is the eighth entry; with exactly eight images it is the last
                        // one, with fewer the handler gets null.
                        if (imagesJavaLangObjectNull) {


                            // iconState.onPostImageClick(posts, images[7])
                            iconState.onPostImageClick(posts, ViewDataBinding.getFromList(images, 7));
                        }
                    }
                }
                break;
            }
            // Id 9 comes from itemClickListener8 on icon6, which shows images[8].
            case 9: {
                // iconState
                app.actions.PostCurationListener iconState = super.iconState;
                // imageModel != null
                boolean imageModelJavaLangObjectNull = false;
                // imageModel
                app.servicemain.PostCurationItem2.ImagesItem imageModel = super.imageModel;



                imageModelJavaLangObjectNull = (imageModel) != (null);
                if (imageModelJavaLangObjectNull) {

                    // iconState != null
                    boolean iconStateJavaLangObjectNull = false;
                    // posts
                    com.telretec.triple.api.model.response.PostCurationPost posts = null;
                    // images != null
                    boolean imagesJavaLangObjectNull = false;
                    // images
                    java.util.List<com.telretec.triple.api.model.response.PostCurationImage> images = null;


                    // Without a handler, the tap is ignored even though the thumbnail for
                    // images[8] may be showing.
                    iconStateJavaLangObjectNull = (iconState) != (null);
                    if (iconStateJavaLangObjectNull) {


                        // posts
                        posts = imageModel.getPost();
                        // images
                        images = imageModel.getImages();

                        // imagesJavaLangObjectNull = (images) != (null)
                        imagesJavaLangObjectNull = (images) != (null);
                        // Index 8 is the ninth entry, or null when the list is shorter than nine.
                        if (imagesJavaLangObjectNull) {


                            // iconState.onPostImageClick(posts, images[8])
                            iconState.onPostImageClick(posts, ViewDataBinding.getFromList(images, 8));
                        }
                    }
                }
                break;
            }
            // Id 10 comes from itemClickListener9 on icon4, which shows images[9].
            case 10: {
                // iconState
                app.actions.PostCurationListener iconState = super.iconState;
                // imageModel != null
                boolean imageModelJavaLangObjectNull = false;
                // imageModel
                app.servicemain.PostCurationItem2.ImagesItem imageModel = super.imageModel;



                // The item is read fresh here, the same field executeBindings used to load icon4.
                imageModelJavaLangObjectNull = (imageModel) != (null);
                if (imageModelJavaLangObjectNull) {

                    // iconState != null
                    boolean iconStateJavaLangObjectNull = false;
                    // posts
                    com.telretec.triple.api.model.response.PostCurationPost posts = null;
                    // images != null
                    boolean imagesJavaLangObjectNull = false;
                    // images
                    java.util.List<com.telretec.triple.api.model.response.PostCurationImage> images = null;


                    iconStateJavaLangObjectNull = (iconState) != (null);
                    if (iconStateJavaLangObjectNull) {


                        // posts
                        posts = imageModel.getPost();
                        // images
                        images = imageModel.getImages();

                        // imagesJavaLangObjectNull = (images) != (null)
                        imagesJavaLangObjectNull = (images) != (null);
                        // Index 9 is the tenth entry; a list of ten images makes it the last one
                        // passed, and a shorter list gives null.
                        if (imagesJavaLangObjectNull) {


                            // iconState.onPostImageClick(posts, images[9])
                            iconState.onPostImageClick(posts, ViewDataBinding.getFromList(images, 9));
                        }
                    }
                }
                break;
            }
            // Id 11 comes from itemClickListener10 on icon7, which shows images[10].
            case 11: {
                // iconState
                app.actions.PostCurationListener iconState = super.iconState;
                // imageModel != null
                boolean imageModelJavaLangObjectNull = false;
                // imageModel
                app.servicemain.PostCurationItem2.ImagesItem imageModel = super.imageModel;



                imageModelJavaLangObjectNull = (imageModel) != (null);
                if (imageModelJavaLangObjectNull) {

                    // iconState != null
                    boolean iconStateJavaLangObjectNull = false;
                    // posts
                    com.telretec.triple.api.model.response.PostCurationPost posts = null;
                    // images != null
                    boolean imagesJavaLangObjectNull = false;
                    // images
                    java.util.List<com.telretec.triple.api.model.response.PostCurationImage> images = null;


                    // The handler check comes after the item check, so a missing handler with a
                    // present item still ends without a call.
                    iconStateJavaLangObjectNull = (iconState) != (null);
                    if (iconStateJavaLangObjectNull) {


                        // posts
                        posts = imageModel.getPost();
                        // images
                        images = imageModel.getImages();

                        // imagesJavaLangObjectNull = (images) != (null)
                        imagesJavaLangObjectNull = (images) != (null);
                        // Index 10 is the eleventh entry, or null when the list has ten or fewer
                        // images.
                        if (imagesJavaLangObjectNull) {


                            // iconState.onPostImageClick(posts, images[10])
                            iconState.onPostImageClick(posts, ViewDataBinding.getFromList(images, 10));
                        }
                    }
                }
                break;
            }
            // Id 12, the highest listener id, comes from itemClickListener11 on icon10, which
            // shows images[11].
            case 12: {
                // iconState
                app.actions.PostCurationListener iconState = super.iconState;
                // imageModel != null
                boolean imageModelJavaLangObjectNull = false;
                // imageModel
                app.servicemain.PostCurationItem2.ImagesItem imageModel = super.imageModel;



                imageModelJavaLangObjectNull = (imageModel) != (null);
                if (imageModelJavaLangObjectNull) {

                    // iconState != null
                    boolean iconStateJavaLangObjectNull = false;
                    // posts
                    com.telretec.triple.api.model.response.PostCurationPost posts = null;
                    // images != null
                    boolean imagesJavaLangObjectNull = false;
                    // images
                    java.util.List<com.telretec.triple.api.model.response.PostCurationImage> images = null;


                    // Both the item and the handler must be non-null here too before the list is
                    // read.
                    iconStateJavaLangObjectNull = (iconState) != (null);
                    if (iconStateJavaLangObjectNull) {


                        // posts
                        posts = imageModel.getPost();
                        // images
                        images = imageModel.getImages();

                        // imagesJavaLangObjectNull = (images) != (null)
                        imagesJavaLangObjectNull = (images) != (null);
                        // Index 11 is the twelfth and last slot the grid has. Entries past it are
                        // never shown or passed, and a list of eleven or fewer gives null.
                        if (imagesJavaLangObjectNull) {


                            // iconState.onPostImageClick(posts, images[11])
                            iconState.onPostImageClick(posts, ViewDataBinding.getFromList(images, 11));
                        }
                    }
                }
                break;
            }
        }
    }

}
