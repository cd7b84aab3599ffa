/*
 * Binds a day-item product model and an item listener to an itinerary row. The row has day, order
 * and duration texts, a badge, a menu button and an included review layout. Setters and the item's
 * reviews ObservableField mark bits in mDirtyFlags: 0x1 for the reviews value, 0x2 for the
 * listener, 0x4 for the item and 0x8 for a full refresh. executeBindings updates only the
 * dependent views, pushes values into the included ReviewBinding and then runs its bindings. A
 * menu tap returns through a ClickListener to onItemClick.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.ItineraryDayItemReview;
import com.telretec.triple.api.model.response.Product;
import com.telretec.triple.feature.itinerary.DayItemProductUiModel;
import com.telretec.triple.feature.itinerary.EllipsizeState;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import res.LayoutIds;
import app.di2.ViewIds;

public class ItineraryDayItemBinding2 extends ItineraryItemBinding5 implements ClickListener.ClickCallback {

  // state
  private long mDirtyFlags = -1;

    // setters

    public void setItem(DayItemProductUiModel variable) {
            // The stored item is read both by executeBindings and by onItemClick at tap time. Bit
            // 0x4 falls inside every item mask below.
            this.mItinerary = variable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
        }

    public void setCallback(ItineraryItemListener variable) {
            // A listener change sets 0x2. That only re-passes the listener to the review layout
            // (mask 0xa); the click handler reads the field directly.
            this.mItemViewModel = variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
        }

  // callback impls
      @Override
      public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ItineraryItemListener itemViewModel = mItemViewModel;
        DayItemProductUiModel itinerary = mItinerary;

        // Both fields were copied to locals first, so a setter running now cannot change them
        // between this check and their use. Nothing happens unless the listener, the item and its
        // reviews field are all present. The review passed is the field's current value, which may
        // be null.
        if (itemViewModel != null && itinerary != null) {
            int itineraryDay = itinerary.getDay();
            int itineraryIndex = itinerary.getIndex();
            Product itineraryProduct = itinerary.getTnaProduct();
            ObservableField<ItineraryDayItemReview> itineraryDayItemReviewVar = itinerary.getReviews();

            if (itineraryDayItemReviewVar != null) {
                itemViewModel.onProductReviewClick(itineraryDay, itineraryIndex, itineraryProduct, itineraryDayItemReviewVar.get());
            }
        }
    }

  /**
   * The review editor layout is included in slot 6 of the nine-slot binding array. Its binding
   * object sits in that slot instead of a plain view.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
  static {
      sIncludes.setIncludes(0
            , new String[] {"layout_itinerary_editor_day_item_review"}
            , new int[] {6}
            , new int[] {LayoutIds.layoutItineraryEditorDayItemReview});
        }
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The divider and the image container take slots 7 and 8, which completes the nine slots given
    // to mapBindings.
    sViewsWithIds.put(ViewIds.divider, 7);
    sViewsWithIds.put(ViewIds.imageContainer, 8);
  }

  // views
    @NonNull
    private final ImageView badgeView;

    @NonNull
    private final TextView titleView;

    @NonNull
    private final ConstraintLayout rootLayout;

  // include
    private final ReviewBinding reviewBinding;

  private final View.OnClickListener clickListener;

  public ItineraryDayItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItineraryDayItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves observable slot 0, which executeBindings uses for the item's
    // reviews field.
    super(bindingComponent, root, 1
      , (TextView) bindings[4]
      , (View) bindings[7]
      , (FrameLayout) bindings[8]
      , (TextView) bindings[3]
      , (ImageButton) bindings[5]
      );
    this.dayText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.reviewBinding = (ReviewBinding) bindings[6];
    // Registers the included binding as a child of this one, so it is managed together with this
    // row.
    setContainedBinding(this.reviewBinding);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.badgeView = (ImageView) bindings[2];
    this.badgeView.setTag(null);
    this.durationText.setTag(null);
    this.menuButton.setTag(null);
    setRootTag(root);
    // listeners
        this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    // The included review binding is invalidated too, so its views are rebuilt along with this
    // row's.
    reviewBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending for the whole row.
    if (reviewBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (31 == variableId) {
        setCallback((ItineraryItemListener) variable);
      }
      else if (49 == variableId) {
        setItem((DayItemProductUiModel) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the reviews field registered in executeBindings; any other id is ignored.
    switch (localFieldId) {
        case 0 :
            return onReviewChanged((ObservableField<ItineraryDayItemReview>) object, fieldId);
    }
    return false;
  }
  private boolean onReviewChanged(ObservableField<ItineraryDayItemReview> Review, int fieldId) {
    // Field id 0 signals a change of the observable's value. It sets 0x1 so the review is read
    // again on the next pass.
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner so the included layout uses the same one as this row.
        reviewBinding.setLifecycleOwner(lifecycleOwner);
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemProductHasSingleLocation = false;
    ItineraryItemListener itemViewModel = mItemViewModel;
    DayItemProductUiModel itinerary = mItinerary;
    CharSequence dayItemTextCharSequence = null;
    String stringValueOfItemOrder = null;
    ObservableField<ItineraryDayItemReview> itemReviews = null;
    ItineraryDayItemReview reviewVar = null;
    EllipsizeState itemCommentState = null;
    int itineraryOrder = 0;
    boolean someTripRemoveItemProductHasSingleLocation = false;
    Product itemProduct = null;
    String itemProductTitle = null;

    // 0xd covers a reviews change, a new item or a full refresh, which is every way the review
    // value can change.
    if ((dirtyFlags & 0xdL) != 0) {

        // Item texts and visibility need only 0xc, a new item or a full refresh. A reviews-only
        // change skips them.
        if ((dirtyFlags & 0xcL) != 0) {

                if (itinerary != null) {
                    // read itinerary.dayText
                    dayItemTextCharSequence = itinerary.formatSummary(getRoot().getContext());
                    // read itinerary.product
                    itemProduct = itinerary.getTnaProduct();
                    // read itinerary.commentState
                    itemCommentState = itinerary.getCommentState();
                    // read itinerary.order
                    itineraryOrder = itinerary.getOrder();
                }

                // Without a product, hasSingleLocation stays false and the title stays null, so
                // the order text is hidden and the badge is shown.
                if (itemProduct != null) {
                    // read itinerary.product.hasSingleLocation
                    itemProductHasSingleLocation = itemProduct.getHasSingleLocation();
                    // read itinerary.product.title
                    itemProductTitle = itemProduct.getTitle();
                }

                // read String.valueOf(itinerary.order)
                stringValueOfItemOrder = String.valueOf(itineraryOrder);
                // read !itinerary.product.hasSingleLocation
                someTripRemoveItemProductHasSingleLocation = !itemProductHasSingleLocation;
        }

                if (itinerary != null) {
                    // read itinerary.reviews
                    itemReviews = itinerary.getReviews();
                }
                // Registers the current item's reviews field as local observable 0, so its later
                // changes reach onReviewChanged. This runs whenever the item may have changed.
                updateRegistration(0, itemReviews);

                if (itemReviews != null) {
                    // read itinerary.reviews.get()
                    reviewVar = itemReviews.get();
                }
    }
    if ((dirtyFlags & 0xcL) != 0) {
        TextViewBindingAdapter.setText(this.dayText, dayItemTextCharSequence);
        this.reviewBinding.setItineraryDay(itemCommentState);
        // With no item, the order stays 0 and the text becomes "0".
        TextViewBindingAdapter.setText(this.titleView, stringValueOfItemOrder);
        // Title and badge visibility are always opposite. Example: a single-location product shows
        // the order text and hides the badge.
        ViewExtensionsKt.setVisibleOrGone(this.titleView, itemProductHasSingleLocation);
        ViewExtensionsKt.setVisibleOrGone(this.badgeView, someTripRemoveItemProductHasSingleLocation);
        TextViewBindingAdapter.setText(this.durationText, itemProductTitle);
    }
    // The expanded state and the click listener never vary, so they are set only on a full
    // refresh.
    if ((dirtyFlags & 0x8L) != 0) {
        this.reviewBinding.setExpandedState(Boolean.TRUE);
        ViewExtensionsKt.setClickListener(this.menuButton, this.clickListener, null);
    }
    // 0xa means the listener changed or a full refresh is pending.
    if ((dirtyFlags & 0xaL) != 0) {
        this.reviewBinding.setItineraryItem(itemViewModel);
    }
    // Example: the reviews field fires and dirty becomes 0x1. Since 0x1 & 0xc is 0, the texts are
    // kept and only the review is re-sent.
    if ((dirtyFlags & 0xdL) != 0) {
        this.reviewBinding.setReview(reviewVar);
    }
    // Runs the included layout's pending bindings now, so it updates in the same pass as this row.
    executeBindingsOn(reviewBinding);
  }
}
