/*
 * Binds a feed itinerary item to a card with four text labels and three images, and wires a click
 * on the card to a content listener. setViewModel and setPoi store their values and set dirty
 * bits. executeBindings copies and clears the bits, refills every label and image when the item
 * changed, and attaches the click listener only on a full pass. The listener is read at click time
 * and receives the current item.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;

public class PlaceCardBinding2 extends RoundedStrokeBinding implements app.click.ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.ImageView photoImage;
    @NonNull
    private final android.widget.ImageView thumbnailImage;
    private final android.view.View.OnClickListener clickListener;
    // 0x1: listModel, 0x2: viewModel, 0x4: one-time bindings
    private long dirtyFlags = -1;
    public PlaceCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots with no includes and no id-only views: the card at 0, the two plain images
        // at 1 and 3, and the other five views passed to the superclass.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private PlaceCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.telretec.triple.view.widget.RoundedStrokeImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.label1.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.photoImage = (android.widget.ImageView) bindings[1];
        this.photoImage.setTag(null);
        this.thumbnailImage = (android.widget.ImageView) bindings[3];
        this.thumbnailImage.setTag(null);
        this.label2.setTag(null);
        this.roundedImage.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        setRootTag(root);
        clickListener = new app.click.ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone runs both blocks, since 4 & 0x6 and 4 & 0x4 are non-zero.
                dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so changes inside the item show only
        // after setViewModel or invalidateAll.
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // listModel
        travel.feed.listener.ContentListener listModel = mListModel;
        // listModel != null
        boolean listModelJavaLangObjectNull = false;
        // viewModel
        feed.FeedItineraryItem viewModel = mViewModel;

        // Only the listener must be non-null; the item is passed as it is, null included.
        listModelJavaLangObjectNull = (listModel) != (null);
        if (listModelJavaLangObjectNull) {

            listModel.onContentLike(viewModel);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 31 is routed to setPoi, which takes the content listener, and id 49 to setViewModel;
        // other ids return false.
        if (31 == variableId) {
            setPoi((travel.feed.listener.ContentListener) variable);
        }
        else if (49 == variableId) {
            setViewModel((feed.FeedItineraryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPoi(travel.feed.listener.ContentListener Poi) {
        // The listener goes into mListModel with bit 0x1, which no binding step tests (the masks
        // are 0x6 and 0x4). So setPoi(x) alone, with flags 1, changes no view and only affects
        // later clicks.
        this.mListModel = Poi;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setViewModel(feed.FeedItineraryItem ViewModel) {
        // Bit 0x2 falls in the 0x6 mask, so the next pass re-reads all seven values and rewrites
        // every label and image.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock leaves bits set during the pass for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        feed.FeedItineraryItem viewModel = mViewModel;
        // viewModel.thumbnailUrl
        java.lang.String viewModelThumbnailUrl = null;
        // viewModel.mileageBadgeUrl2
        java.lang.String viewModelMileageBadgeUrl2 = null;
        // viewModel.title
        java.lang.String viewModelTitle = null;
        // viewModel.description
        java.lang.String viewModelDescription = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.summary
        java.lang.String viewModelSummary = null;
        // viewModel.userName
        java.lang.String viewModelUserName = null;
        // viewModel.userPhoto
        java.lang.String viewModelUserPhoto = null;

        // A null item leaves every string null, so each label and image is given null.
        if ((dirtyFlags & 0x6L) != 0) {

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelJavaLangObjectNull) {
                        // viewModel.thumbnailUrl
                        viewModelThumbnailUrl = viewModel.getThumbnailUrl();
                        // viewModel.mileageBadgeUrl2
                        viewModelMileageBadgeUrl2 = viewModel.getMileageBadgeUrl();
                        // viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                        // viewModel.summary
                        viewModelSummary = viewModel.getSummary();
                        // viewModel.userPhoto
                        viewModelUserPhoto = viewModel.getUserPhoto();
                        // viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // viewModel.description
                        viewModelDescription = viewModel.getDescription();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Description, title, summary and user name fill label1 to label4 in that order; the
            // user photo goes to roundedImage.
            TextViewBindingAdapter.setText(this.label1, viewModelDescription);
            // The thumbnail URL goes to photoImage and the mileage badge URL to thumbnailImage;
            // all three image loads pass the same options, null except one true.
            app.binding.ImageViewBindingAdapterKt.loadImage(this.photoImage, viewModelThumbnailUrl, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.thumbnailImage, viewModelMileageBadgeUrl2, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.label2, viewModelTitle);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.roundedImage, viewModelUserPhoto, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.label3, viewModelSummary);
            TextViewBindingAdapter.setText(this.label4, viewModelUserName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The click listener is attached only on a full pass, and it reads the listener and
            // item only when clicked.
            app.binding.ViewExtensionsKt.setClickListener(this.cardView, this.clickListener, null);
        }
    }
}
