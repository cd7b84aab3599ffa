/*
 * Abstract data-binding base for a search result row. It keeps a divider and title and subtitle
 * text views as public final fields, plus a protected result item model that a subclass sets
 * through the abstract setItem and binds.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.spot.SearchResultFragmentUiModel;

public abstract class SubtitleItemBinding extends ViewDataBinding {

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  protected SearchResultFragmentUiModel item;

  protected SubtitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setItem(final SearchResultFragmentUiModel item);
}
