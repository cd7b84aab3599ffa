/*
 * Abstract data-binding base for a row with a LinearLayout container and title and subtitle
 * TextViews; a subclass supplies the three views through the constructor and implements
 * setViewState to bind a Summary.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense.ExpenseRow.Summary;

public abstract class BaseItemBinding4 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  protected Summary mViewState;

  protected BaseItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Implemented by subclasses to accept the row's Summary; mViewState above has the matching type
   * for holding it.
   */
  public abstract void setViewState(Summary viewState);
}
