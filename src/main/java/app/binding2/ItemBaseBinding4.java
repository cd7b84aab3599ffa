/*
 * Declares the abstract base for a data-bound item layout: a subclass constructor passes in six
 * views, which stay fixed for the binding's life, and subclasses take a DisplayInfo model through
 * setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.toolbox.ToolTimeZoneUiModel;

public abstract class ItemBaseBinding4 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View highlight;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Nothing here assigns it; subclasses store the model given to setViewModel and read it when
   * binding.
   */
  protected ToolTimeZoneUiModel.DisplayInfo mViewModel;

  protected ItemBaseBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView descriptionText, View divider, View highlight, TextView priceText,
      ImageView iconView) {
    // _localFieldCount tells ViewDataBinding how many observable registration slots to reserve.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.highlight = highlight;
    this.priceText = priceText;
    this.iconView = iconView;
  }

  public abstract void setViewModel(ToolTimeZoneUiModel.DisplayInfo viewModel);
}
