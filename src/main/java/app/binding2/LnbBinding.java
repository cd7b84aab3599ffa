/*
 * Holds typed references to the views of the fragment_lnb_tooltip layout plus a TooltipPresenter
 * variable slot, with factories that inflate it through ViewDataBinding. The constructor only
 * stores views already resolved; binding itself is done by the concrete subclass that inflation
 * creates.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.ResourceIdTable;
import app.lnb2.TooltipPresenter;

import com.telretec.triple.view.widget.LnbCircleHoleView;

public abstract class LnbBinding extends ViewDataBinding {

  @NonNull
  public final View dimView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LnbCircleHoleView holeView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout footerContainer;

  /**
   * This class declares no setter for it; it stays null until assigned.
   */
  protected TooltipPresenter viewModel;

  protected LnbBinding(Object _bindingComponent, View _root, int _localFieldCount, View dimView,
      FrameLayout container, TextView titleText, ImageView iconImage, TextView subtitleText,
      LnbCircleHoleView holeView, TextView countText, FrameLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dimView = dimView;
    this.container = container;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.holeView = holeView;
    this.countText = countText;
    this.footerContainer = footerContainer;
  }

  @NonNull
  public static LnbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LnbBinding inflate(@NonNull LayoutInflater inflater, Object _bindingComponent) {
    // Inflates detached, with a null parent and attach false; the cast throws ClassCastException
    // if the binding built for this layout is not an LnbBinding.
    return (LnbBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_lnb_tooltip, null, false, _bindingComponent);
  }
}
