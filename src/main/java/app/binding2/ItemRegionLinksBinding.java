/*
 * Declares the base for a region links row binding: it exposes the title, subtitle, icon, divider
 * and container views as public fields and keeps two protected model fields for subclasses to
 * bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.poi.ui.PoiListener;
import app.spot.ListItem;

public abstract class ItemRegionLinksBinding
  extends ViewDataBinding
{
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final View divider;
  @NonNull
  public final ImageView iconView;
  protected PoiListener itemModel;
  protected ListItem.AddCustomPoiItem itemModel1;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final TextView titleView;
  
  /**
   * A subclass supplies the views after mapping the layout; localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ItemRegionLinksBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, View divider, ImageView iconView, LinearLayout container, TextView subtitleView)
  {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.divider = divider;
    this.iconView = iconView;
    this.container = container;
    this.subtitleView = subtitleView;
  }
}
