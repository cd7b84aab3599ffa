/*
 * Declares the abstract binding for a row with a title and subtitle text between two divider
 * views. The views are public final fields set once by the constructor. The item and handler slots
 * are protected and have no setter here, so subclasses assign them.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feed2.FeedHandler;
import feed.item.FeedItem;

public abstract class BaseFooterBinding extends ViewDataBinding {

  @NonNull
  public final View bottomDivider;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final View dividerBottom;
  protected FeedItem.HeaderItem dataItem;
  protected FeedHandler stateHolder;

  protected BaseFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomDivider,
      TextView titleText, TextView subtitleText, View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerBottom = dividerBottom;
  }
}
