/*
 * Binds one expense row. An expense entry supplies a user photo, a user name, a paid amount, an
 * expense total and two flags that drive styling and visibility. setPriceInfo stores the entry,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears
 * both bits under the lock and rewrites every view when either was set. No fields are observed, so
 * changes inside an entry appear only after another set or invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.di2.ColorResources;
import app.di2.ResourceIds2;
import app.expense3.ExpenseListItem;
import com.telretec.triple.view.widget.RoundedImageView;

public class PriceInfoBinding extends BaseRoundedImageBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout container;
  @NonNull
  private final TextView priceView;
  @NonNull
  private final TextView totalView;
  @NonNull
  private final TextView dateView;
  @NonNull
  private final TextView currencyView;
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    // Both tables are null, so all six slots come from tagged views. Slot 0 is the container, slot
    // 1 the rounded image, and slots 2 to 5 the four text views.
    sViewsWithIds = null;
  }

  public PriceInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PriceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RoundedImageView) bindings[1]);
    this.mImage.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.dateView = (TextView) bindings[2];
    this.dateView.setTag(null);
    this.priceView = (TextView) bindings[3];
    this.priceView.setTag(null);
    this.currencyView = (TextView) bindings[4];
    this.currencyView.setTag(null);
    this.totalView = (TextView) bindings[5];
    this.totalView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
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
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 49 is the only variable accepted. Any other id returns false.
    if (49 == variableId) {
      setPriceInfo((ExpenseListItem.Expense) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPriceInfo(ExpenseListItem.Expense priceInfo) {
    this.mPlaceholder = priceInfo;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    double total = 0.0;
    boolean date = false;
    double price = 0.0;
    boolean isMyDebit = false;
    ExpenseListItem.Expense priceInfo = this.mPlaceholder;
    String user = null;
    String imageUrl = null;
    int color = 0;
    String totalText = null;
    String priceText = null;
    float alpha = 0;
    long flags = dirtyFlags & 0x3L;
    if (flags != 0) {
      // With a null entry, both amounts stay 0.0, the name and photo URL stay null and both flags
      // stay false. The formatted strings then show 0.0 and the row keeps the normal styling.
      if (priceInfo != null) {
        total = priceInfo.getExpensesAmount();
        price = priceInfo.getPayedAmount();
        user = priceInfo.getUserName();
        imageUrl = priceInfo.getUserPhotoUrl();
        date = priceInfo.isDeactivatedUser();
        isMyDebit = priceInfo.isMe();
      } else {
        user = null;
      }
      if (flags != 0) {
        if (date) {
          dirtyFlags |= 0x28;
        } else {
          dirtyFlags |= 0x14;
        }
      }
      totalText = totalView.getResources()
              .getString(ResourceIds2.total_amount_format, new Object[]{total});
      priceText = currencyView.getResources()
              .getString(ResourceIds2.price_format, new Object[]{price});
      // A deactivated user dims the photo to alpha 0.3 and colors the name with text_disabled.
      // Otherwise the alpha is 1.0 and the color is text_primary.
      alpha = date ? 0.3f : 1.0f;
      color = date
              ? ViewDataBinding.getColorFromResource(priceView, ColorResources.text_disabled)
              : ViewDataBinding.getColorFromResource(priceView, ColorResources.text_primary);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // View.setAlpha exists only from API 11, so older platforms keep the photo fully opaque.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        this.mImage.setAlpha(alpha);
      }
      // Only the photo URL and one flag, set to true, are passed. Every other loading option is
      // left null.
      ImageViewBindingAdapterKt.loadImage(
              this.mImage, imageUrl, null, null, null, null, null, null,
              null, null, true, null, null, null, null,
              null, null, null
      );
      // dateView is shown only when the entry belongs to the current user. priceView receives the
      // user name, and currencyView the formatted paid amount.
      ViewExtensionsKt.setVisibleOrGone(this.dateView, isMyDebit);
      TextViewBindingAdapter.setText(this.priceView, user);
      this.priceView.setTextColor(color);
      TextViewBindingAdapter.setText(this.currencyView, priceText);
      TextViewBindingAdapter.setText(this.totalView, totalText);
    }
  }
}
