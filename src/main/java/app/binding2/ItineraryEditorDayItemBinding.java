/*
 * Binds a DayItemCustomPoiUiModel to a ConstraintLayout row of an itinerary editor: the order
 * number over a drawable picked by the item type, the name, an included review layout, a plain
 * view and a preview button. The item's observable state sets the alpha of all these views to 0.3
 * when true, and also disables the button and passes false as the review's expanded state. The
 * item's observable reviews field feeds the included ReviewBinding. setItem, setViewModel and the
 * two observable callbacks OR bits into mDirtyFlags. executeBindings snapshots those bits,
 * recomputes only the affected values, then runs the included binding.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.ItineraryDayItemReview;
import com.telretec.triple.feature.itinerary.DayItemCustomPoiUiModel;
import com.telretec.triple.feature.itinerary.EllipsizeState;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import androidx.appcompat.content.res.AppCompatResources;
import resources.Ids;
import resources.Layouts;

/**
 * The view fields dateText, orderText, nameText, previewButton and divider, as well as mItem and
 * mViewModel, are inherited from ItineraryItemBinding.
 */
public class ItineraryEditorDayItemBinding extends ItineraryItemBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized for all 8 binding slots. It records that the root, index 0, includes
        // layout_itinerary_editor_day_item_review, whose binding goes into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_itinerary_editor_day_item_review"},
            new int[] {6},
            new int[] {Layouts.layout_itinerary_editor_day_item_review});
        sViewsWithIds = new SparseIntArray();
        // The divider has no binding expression, so it is found by its id and placed in slot 7.
        sViewsWithIds.put(Ids.divider, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView2;
    private final ReviewBinding mboundView61;
    // listeners
    private final View.OnClickListener mCallback7;

    public ItineraryEditorDayItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: 0 to 5 for tagged views and the include, and 7 for the
        // divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItineraryEditorDayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 covers local observable fields 0 (item.state) and 1 (item.reviews). Slots 4, 7, 1,
        // 3 and 5 are passed positionally in the order the super constructor expects its view
        // parameters.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (View) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (ImageButton) bindings[5]
            );
        this.dateText.setTag(null);
        this.orderText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView61 = (ReviewBinding) bindings[6];
        // Makes the review binding a child of this one, so it is tied to this binding's rebinding.
        setContainedBinding(this.mboundView61);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.nameText.setTag(null);
        this.previewButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickListener(this, 1);
        // Runs after all fields, including the included binding, are assigned, because
        // invalidateAll calls mboundView61.invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone lies inside the 0x17, 0x14, 0x15 and 0x16 masks, so the first pass
                // computes every value and also attaches the click listener.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too; otherwise its own views would keep their old
        // values.
        mboundView61.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this binding.
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 49 takes the item and id 31 takes the listener; any other id returns false.
        if (49 == variableId) {
            setItem((DayItemCustomPoiUiModel) variable);
        }
        else if (31 == variableId) {
            setViewModel((ItineraryItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ItineraryItemListener viewModel) {
        // Flag 0x8 is outside the 0x17, 0x14, 0x15 and 0x16 masks, so no view is recomputed from
        // it. The listener is read only when the button is clicked.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(@Nullable DayItemCustomPoiUiModel item) {
        // Flag 0x4 lies in every value mask, so a new item rereads order, type, name, photos,
        // state and reviews.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item's state ObservableBoolean and slot 1 its reviews ObservableField. Any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemReviews((ObservableField<ItineraryDayItemReview>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemState(ObservableBoolean ItemState, int fieldId) {
        // Flag 0x1 matches only the 0x15 mask, so a state change reapplies alpha, enabled and
        // expanded state without touching text or reviews.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemReviews(ObservableField<ItineraryDayItemReview> ItemReviews, int fieldId) {
        // Flag 0x2 matches only the 0x16 mask, so a reviews change only passes the new review to
        // the included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemOrderToString = null;
        EllipsizeState itemPhotos = null;
        ItineraryDayItemReview itemReviewsGet = null;
        DayItemCustomPoiUiModel item = mItem;
        String itemName = null;
        int itemOrder = 0;
        int itemType = 0;
        ObservableBoolean itemState = null;
        boolean itemStateGet = false;
        boolean androidItemStateGetBoolean = false;
        float androidItemStateGetFloat = 0f;
        ObservableField<ItineraryDayItemReview> itemReviews = null;
        Drawable mboundView6AndroidDrawableSpecialBackgroundStartDrawable = null;

        // 0x17 combines every input flag except 0x8, the listener, which no computed value depends
        // on.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x14L) != 0) {

                    // With a null item, the order stays 0 and shows as "0", and the type stays 0.
                    // The type is passed directly as a drawable resource id to
                    // AppCompatResources.getDrawable.
                    if (item != null) {
                        // read item.order
                        itemOrder = item.getOrder();
                        // read item.type
                        itemType = item.getType();
                        // read item.name
                        itemName = item.getName();
                        // read item.photos
                        itemPhotos = item.getPhotos();
                    }


                    // read String.valueOf(item.order)
                    itemOrderToString = String.valueOf(itemOrder);
                // read DrawableUtils.getDrawable(context, item.type)
                mboundView6AndroidDrawableSpecialBackgroundStartDrawable = AppCompatResources.getDrawable(getRoot().getContext(), itemType);
            }

                // Example: if the state is true, alpha becomes 0.3 and the inverted flag is false,
                // so the button is disabled and the review is not expanded. If the state is false
                // or missing, alpha is 1 and both become true.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (item != null) {
                            // read item.state
                            itemState = item.getState();
                        }
                        // Registers the current state observable in slot 0, so its set() calls
                        // reach onChangeItemState.
                        updateRegistration(0, itemState);


                        if (itemState != null) {
                            // read item.state.get()
                            itemStateGet = itemState.get();
                        }
                    if((dirtyFlags & 0x15L) != 0) {
                        if(itemStateGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read !item.state.get()
                    androidItemStateGetBoolean = !itemStateGet;
                    // read item.state.get()? 0.3f : 1f
                    androidItemStateGetFloat = (itemStateGet) ? (0.3f) : (1f);
                }
                // The reviews value is read whenever the item, the reviews field or a full
                // invalidation is flagged.
                if ((dirtyFlags & 0x16L) != 0) {

                        if (item != null) {
                            // read item.reviews
                            itemReviews = item.getReviews();
                        }
                        // Registers the current reviews observable in slot 1, so its set() calls
                        // reach onChangeItemReviews.
                        updateRegistration(1, itemReviews);


                        if (itemReviews != null) {
                            // read item.reviews.get()
                            itemReviewsGet = itemReviews.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {

            // View.setAlpha exists from API 11, so alpha is applied only on builds at or above
            // that level.
            if (getBuildSdkInt() >= 11) {

                this.dateText.setAlpha(androidItemStateGetFloat);
                this.orderText.setAlpha(androidItemStateGetFloat);
                this.mboundView61.getRoot().setAlpha(androidItemStateGetFloat);
                this.mboundView2.setAlpha(androidItemStateGetFloat);
                this.nameText.setAlpha(androidItemStateGetFloat);
                this.previewButton.setAlpha(androidItemStateGetFloat);
            }
            // The review's expanded state and the button's enabled state both get the inverted
            // state flag.
            this.mboundView61.setExpandedState(androidItemStateGetBoolean);
            this.previewButton.setEnabled(androidItemStateGetBoolean);
        }
        // Background, order text, photos and name change only with the item or a full
        // invalidation.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.orderText, mboundView6AndroidDrawableSpecialBackgroundStartDrawable);
            TextViewBindingAdapter.setText(this.orderText, itemOrderToString);
            // item.photos, an EllipsizeState, goes into the included binding's itineraryDay
            // variable.
            this.mboundView61.setItineraryDay(itemPhotos);
            TextViewBindingAdapter.setText(this.nameText, itemName);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The review may be null, either because the field is missing or because it holds
            // null, and it is passed on as is.
            this.mboundView61.setReview(itemReviewsGet);
        }
        // Only invalidateAll sets 0x10, so the click listener is attached once per full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewExtensionsKt.setClickListener(this.previewButton, this.mCallback7, null);
        }
        // Runs the included binding's pending updates now, after its variables were set above, so
        // the same pass shows them.
        executeBindingsOn(mboundView61);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        ItineraryItemListener viewModel = mViewModel;
        // item
        DayItemCustomPoiUiModel item = mItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null && item != null
        boolean viewModelJavaLangObjectNullItemJavaLangObjectNull = false;
        // item.day
        int itemDay = 0;
        // item.index
        int itemIndex = 0;
        // item.name
        String itemName = null;
        // item.reviews.get()
        ItineraryDayItemReview itemReviewsGet = null;
        // item.reviews
        ObservableField<ItineraryDayItemReview> itemReviews = null;
        // item.reviews != null
        boolean itemReviewsJavaLangObjectNull = false;



        // The listener and the item are read at click time. The call needs both to be non-null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        viewModelJavaLangObjectNullItemJavaLangObjectNull = (viewModelJavaLangObjectNull) && ((item) != (null));
        if (viewModelJavaLangObjectNullItemJavaLangObjectNull) {


            // read item.day
            itemDay = item.getDay();
            // read item.index
            itemIndex = item.getIndex();
            // read item.name
            itemName = item.getName();
            // read item.reviews
            itemReviews = item.getReviews();


            // read item.reviews != null
            itemReviewsJavaLangObjectNull = (itemReviews) != (null);
            // The reviews observable must also exist, but the review it holds may be null and is
            // passed as is.
            if (itemReviewsJavaLangObjectNull) {




                // read item.reviews.get()
                itemReviewsGet = itemReviews.get();


                // The listener gets the item's day, index, name and current review.
                viewModel.onNamedReviewClick(itemDay, itemIndex, itemName, itemReviewsGet);
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.state
        flag 1 (0x2L): item.reviews
        flag 2 (0x4L): item
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): item.state.get() is false
        flag 6 (0x40L): item.state.get() is true
    flag mapping end*/
}
