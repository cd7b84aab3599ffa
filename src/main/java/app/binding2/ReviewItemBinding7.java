/*
 * Binds a ReviewResource to a review row: thumbnail photo, title, description, badge, and a
 * rippled background on the root. setReview stores the review and flags 0x1; invalidateAll sets
 * 0x2. executeBindings fills every view from the review when either bit is set, and applies the
 * background only on a full pass. The review's fields are not observed, so changes inside it show
 * only after setReview or invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.extras.PoiTextFormatter;
import com.telretec.triple.api.model.response.ReviewResource;
import com.telretec.triple.api.model.response.image.BaseImage;
import resources.ThemeResources;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ReviewItemBinding7 extends ReviewItemBinding6 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No views are found by id; all five come from binding tags.
   */
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final TextView descriptionText;

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public ReviewItemBinding7(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root, photo, title, description, badge.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ReviewItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, so onFieldChange never has a change to report.
    super(bindingComponent, root, 0,
        (ImageView) bindings[1],
        (TextView) bindings[2],
        (ImageView) bindings[4]);
    this.photoView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.descriptionText = (TextView) bindings[3];
    this.descriptionText.setTag(null);
    this.titleView.setTag(null);
    this.badgeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 72 is the id used for review; other ids return false.
    if (72 == variableId) {
      setReview((ReviewResource) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setReview(ReviewResource Review) {
    this.review = Review;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean reviewIsCanScrap2 = false;
    java.lang.String reviewDescription = null;
    java.lang.String reviewImageExtraSmallUrl = null;
    ReviewResource review = this.review;
    java.lang.String reviewName = null;
    int reviewTypePlaceholderResId = 0;
    BaseImage reviewImage = null;
    boolean reviewIsCanScrap = false;

    if ((dirtyFlags & 0x3L) != 0) {



      if (review != null) {
        // read review.description
        reviewDescription = review.getDescription();
        // read review.canScrap
        reviewIsCanScrap = review.getCanScrap();
        // read review.name
        reviewName = review.getName();
        // read review.image
        reviewImage = review.getImage();
      }
      // Sets 0x8 for a non-null review and 0x4 for null. Only 0x8 leads to the placeholder lookup.
      if (review != null) {
        reviewIsCanScrap2 = true;
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(reviewIsCanScrap2) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      if (reviewImage != null) {
        // read review.image.extraSmallUrl
        reviewImageExtraSmallUrl = reviewImage.getExtraSmallUrl();
      }
    }
    // Reached only with a non-null review; otherwise the placeholder id stays 0.
    if ((dirtyFlags & 0x8L) != 0) {
        // read PoiTextFormatter.getTypeStringRes(review.type)
        reviewTypePlaceholderResId = PoiTextFormatter.getTypeStringRes(review != null ? review.getType() : null);
    }

    // Example: a null review gives a null image URL, placeholder 0, null title and description,
    // and a hidden badge because canScrap stays false.
    if ((dirtyFlags & 0x3L) != 0) {
        // Loads the extra-small image URL with the type-based placeholder id, rounding all corners
        // by thumbnail_corner_radius.
        ImageViewBindingAdapterKt.loadImage(this.photoView, reviewImageExtraSmallUrl, null, null, null, reviewTypePlaceholderResId, null, null, null, null, null, null, this.photoView.getResources().getDimension(DimenRes.thumbnail_corner_radius), RoundedCornersTransformation.CornerType.ALL, Boolean.TRUE, null, null, null);
        TextViewBindingAdapter.setText(this.descriptionText, reviewDescription);
        TextViewBindingAdapter.setText(this.titleView, reviewName);
        ViewExtensionsKt.setVisibleOrGone(this.badgeView, reviewIsCanScrap);
    }
    // 0x2 comes only from invalidateAll, so the ripple background is built on full passes, not on
    // each new review.
    if ((dirtyFlags & 0x2L) != 0) {
        ViewExtensionsKt.setRippleBackground(this.rootLayout, ThemeResources.getDrawable(this.rootLayout.getContext(), DrawableResources.item_background), this.rootLayout.getResources().getDimension(DimenRes.background_corner_radius), null, null);
    }
  }
}
