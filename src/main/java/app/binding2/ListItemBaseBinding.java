/*
 * Declares the abstract base for a data-bound content feed row: a subclass constructor supplies
 * six fixed views, and subclasses accept a ContentFeedItem and a ModelListener through the two
 * abstract setters.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import listener.ModelListener;
import app.feature.item.ContentFeedItem;

public abstract class ListItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Assigned only by subclasses in setItemModel; it is null until that is called.
   */
  protected ContentFeedItem mItemModel;

  /**
   * Assigned only by subclasses in setPresenter and null until then.
   */
  protected ModelListener mPresenter;

  protected ListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView thumbnail, ImageView badge, TextView subtitle, ImageView icon,
      TextView caption) {
    // _localFieldCount sets how many observable registration slots ViewDataBinding reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.subtitle = subtitle;
    this.icon = icon;
    this.caption = caption;
  }

  public abstract void setItemModel(ContentFeedItem itemModel);

  public abstract void setPresenter(ModelListener presenter);
}
