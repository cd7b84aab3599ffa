/*
 * Abstract data-binding holder for a panel layout. It keeps ten children, of which mapView and
 * actionView are binding objects rather than plain views. Three protected model slots hold the
 * header, the content event handler and the footer, for subclasses to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.feature.title.PlanEventHandler;
import app.feature.selection.PlanTnaItem;
import app.feature.selection.PlanningUiModel;

public abstract class DetailPanelBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TextView subtitle;

  /**
   * This is a binding, not a View, so code reaches that part of the layout through this object's
   * own fields.
   */
  @NonNull
  public final PanelBinding mapView;

  @NonNull
  public final FrameLayout primaryContainer;

  /**
   * This is also a binding object, so its views are reached through its fields rather than by
   * casting.
   */
  @NonNull
  public final ListItemBindingBase2 actionView;

  @NonNull
  public final FrameLayout secondaryContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView caption;

  /**
   * The three model slots start null and are written only by subclasses.
   */
  protected PlanTnaItem headerModel;

  protected PlanEventHandler contentModel;

  protected PlanningUiModel footerModel;

  protected DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, TextView title, ConstraintLayout infoContainer, TextView subtitle,
      PanelBinding mapView, FrameLayout primaryContainer, ListItemBindingBase2 actionView,
      FrameLayout secondaryContainer, TextView label, TextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.title = title;
    this.infoContainer = infoContainer;
    this.subtitle = subtitle;
    this.mapView = mapView;
    this.primaryContainer = primaryContainer;
    this.actionView = actionView;
    this.secondaryContainer = secondaryContainer;
    this.label = label;
    this.caption = caption;
  }

}
