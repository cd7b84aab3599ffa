/*
 * Binds a summary row whose texts, icon and visibility come from a LayoutParams data model and
 * whose two click targets call a ConfirmListener item model. The constructor creates two
 * ClickListener instances with ids 1 and 2, and the first bind attaches them to the title and
 * value text views. setDataModel sets bit 0x2 and setItemModel sets bit 0x1. executeBindings reads
 * only the data model, while onItemClick reads the item model at click time.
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

import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ViewIds;
import app.listener.ConfirmListener;
import app.servicemain.LayoutParams;

public class PlanActionBinding extends SummaryItemBinding implements ClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The divider has an id but no binding tag, so this map tells mapBindings to place it in slot 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final ConstraintLayout container;

  private long dirtyFlags = -1L;

  private final View.OnClickListener onPrimaryClick;

  private final View.OnClickListener onSecondaryClick;

  static {
    sViewsWithIds.put(ViewIds.divider, 6);
  }

  public PlanActionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 is the container, 1 to 5 are the icon and text views, and 6 is the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PlanActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[2]);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.iconView.setTag(null);
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    this.container = constraintLayout;
    constraintLayout.setTag(null);
    this.valueText.setTag(null);
    this.unitText.setTag(null);
    setRootTag(root);
    // Ids 1 and 2 are the sourceId values that onItemClick switches on to tell the primary click
    // from the secondary one.
    this.onPrimaryClick = new ClickListener(this, 1);
    this.onSecondaryClick = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L)
        return false;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 is the only bit that attaches the click listeners, and it also matches the 0x6
      // mask. A full invalidation therefore rebinds both the data and the listeners.
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Id 2 always calls onConfirm on the current item model. Id 1 does nothing when the data model
   * is null; otherwise it calls onDismiss when the model has an offline pack and onConfirm when it
   * has none. Any other id is ignored, and a null item model skips the call.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    ConfirmListener confirmListener;
    LayoutParams layoutParams;
    switch (sourceId) {
      default:
        return;
      case 2:
        confirmListener = this.itemModel;
        if (confirmListener != null)
          confirmListener.onConfirm();
        return;
      case 1:
        break;
    } 
    confirmListener = this.itemModel;
    layoutParams = this.dataModel;
    if (layoutParams != null) {
      if (layoutParams.getHasOfflinePack()) {
        if (confirmListener != null)
          confirmListener.onDismiss();
        return;
      } 
      if (confirmListener != null)
        confirmListener.onConfirm();
      return;
    } 
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 31 sets the item model and id 19 the data model; any other id returns false.
    if (31 == variableId) {
      setItemModel((ConfirmListener)variable);
      return true;
    }
    if (19 == variableId) {
      setDataModel((LayoutParams)variable);
      return true;
    }
    return false;
  }

  @Override
  public void setDataModel(LayoutParams dataModel) {
    this.dataModel = dataModel;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setItemModel(ConfirmListener itemModel) {
    this.itemModel = itemModel;
    synchronized (this) {
      // No branch in executeBindings tests 0x1, so a new item model changes no view. It takes
      // effect at the next click, because onItemClick reads the field then.
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    int secondaryTextRes = 0, secondTextRes = 0, primaryRes = 0, iconRes = 0;
    boolean primaryHasValue = false;
    boolean primaryHasToDefaultSecondary = false;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    LayoutParams dataModel = this.dataModel;
    if ((dirtyFlags & 0x6L) != 0L) {
      // With a null data model every resource id stays 0 and both visibility flags stay false, so
      // the container and the value text are hidden.
      if (dataModel != null) {
        secondaryTextRes = dataModel.getPadding();
        primaryRes = dataModel.getMargin();
        secondTextRes = dataModel.getHeight();
        iconRes = dataModel.getWidth();
        primaryHasToDefaultSecondary = dataModel.getHasOfflinePack();
      } 
      if (dataModel != null) {
        primaryHasValue = true;
      } 
    } 
    if ((dirtyFlags & 0x6L) != 0L) {
      // Resource ids come from the model: padding for the title, height for the subtitle, width
      // for the icon and margin for the unit text.
      TextViewUtilsKt.setTextFromResId(this.titleText, secondaryTextRes);
      TextViewUtilsKt.setTextFromResId(this.subtitleText, secondTextRes);
      ImageViewBindingAdapterKt.setImageResourceId(this.iconView, iconRes);
      ViewExtensionsKt.setVisibleOrGone(this.container, primaryHasValue);
      // Example: a non-null model with getHasOfflinePack true shows both the container and the
      // value text; with false, only the value text is hidden.
      ViewExtensionsKt.setVisibleOrGone(this.valueText, primaryHasToDefaultSecondary);
      TextViewUtilsKt.setTextFromResId(this.unitText, primaryRes);
    } 
    if ((dirtyFlags & 0x4L) != 0L) {
      // Listeners are attached only on a full invalidation, which the constructor triggers, so
      // they stay in place across later data changes.
      ViewExtensionsKt.setClickListener(this.titleText, this.onPrimaryClick, null);
      ViewExtensionsKt.setClickListener(this.valueText, this.onSecondaryClick, null);
    } 
  }
}
