/*
 * Binds a summary card from a CommunityLanraVoUiModel. The permission flag controls whether
 * firstText is shown and which icon fourthText carries; the display message goes to secondText
 * with width fitting, a description built from the whole model to thirdText, and the title to
 * fourthText. setItemInfo sets bit 0x1 and invalidateAll sets 0x2; executeBindings reads the model
 * directly without registering observables. A full rebind also gives the card and its content
 * layout ripple backgrounds.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewDrawableKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.feature.profile.CommunityLanraVoUiModel;
import resources.ThemeResources;

public class ItemSummaryBinding2 extends QuadTextBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No includes or id-only views: all six slots are bound views, the card at 0, the content
    // layout at 1 and the four texts at 2 to 5.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final CardView cardView;
  @NonNull
  private final ConstraintLayout contentLayout;

  public ItemSummaryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemSummaryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, so changes inside the model show only after setItemInfo is called
    // again.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.fourthText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (49 == variableId) {
      // Accepts only id 49; any other id returns false.
      setItemInfo((app.feature.profile.CommunityLanraVoUiModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemInfo(@Nullable CommunityLanraVoUiModel ItemInfo) {
    this.presenter = ItemInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CommunityLanraVoUiModel itemInfo = presenter;
    // 0x3 means a new model or a full rebind.
    long itemInfoDirtyFlags = dirtyFlags & 0x3L;
    boolean itemInfoHasChatRoomPermission = false;
    String itemInfoTitle;
    CharSequence itemInfoDescription;
    Drawable textActionDrawable;
    String itemInfoDisplayMessage;

    if (itemInfoDirtyFlags != 0) {
        // A null model leaves permission false, so firstText is hidden and the restricted icon is
        // chosen.
        if (itemInfo != null) {
            itemInfoDisplayMessage = itemInfo.getDisplayMessage();
            itemInfoTitle = itemInfo.getTitle();
            itemInfoHasChatRoomPermission = itemInfo.getHasChatRoomPermission();
        }
        else {
            itemInfoDisplayMessage = null;
            itemInfoTitle = null;
        }
        if (itemInfoDirtyFlags != 0) {
            dirtyFlags |= itemInfoHasChatRoomPermission ? 0x8L : 0x4L;
        }
        // describe receives the root's context and the model, even when the model is null.
        itemInfoDescription = CommunityLanraVoUiModel.describe(getRoot().getContext(), itemInfo);
        textActionDrawable = ThemeResources.getDrawable(this.fourthText.getContext(), itemInfoHasChatRoomPermission ? DrawableResources.chatPermittedIcon : DrawableResources.chatRestrictedIcon);
    }
    else {
        itemInfoDescription = null;
        itemInfoDisplayMessage = null;
        textActionDrawable = null;
        itemInfoTitle = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ViewExtensionsKt.setVisibleOrGone(this.firstText, itemInfoHasChatRoomPermission);
        // Sets the message and fits the text to the view's width.
        TextViewUtilsKt.setTextAndFitWidth(this.secondText, itemInfoDisplayMessage);
        TextViewBindingAdapter.setText(this.thirdText, itemInfoDescription);
        TextViewBindingAdapter.setText(this.fourthText, itemInfoTitle);
        // The chosen icon fills the first drawable slot; the remaining slots are null.
        TextViewDrawableKt.setCompoundDrawablesWithMutated(this.fourthText, textActionDrawable, null, null, null, null, null);
    }
    // Ripple backgrounds depend on no variable, so they are applied only on a full rebind, with
    // ripple always TRUE.
    if ((dirtyFlags & 0x2L) != 0) {
        View cardRoot = this.cardView;
        float cardCornerRadius = cardRoot.getResources().getDimension(DimenRes.cardCornerRadius);
        Boolean ripple = Boolean.TRUE;
        ViewExtensionsKt.setRippleBackground(cardRoot, null, cardCornerRadius, null, ripple);
        View content = this.contentLayout;
        // The content layout uses its own contentCornerRadius rather than the card's radius.
        ViewExtensionsKt.setRippleBackground(content, null, content.getResources().getDimension(DimenRes.contentCornerRadius), null, ripple);
    }
  }
}
