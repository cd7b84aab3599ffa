/*
 * Abstract data-binding base for a layout holding a title TextView and a divider View; a subclass
 * passes both views up through the constructor and may keep a TitleItem in mItemState.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense3.ExpenseRowItem.TitleItem;

public abstract class BaseDividerBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final View divider;

  protected TitleItem mItemState;

  protected BaseDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.divider = divider;
  }
}
