/*
 * Holds references to the views of an action bar layout, from the toolbar and logo to its text
 * labels and buttons, and two bound variables: an InventoryListener presenter and an
 * ObservableBoolean. A concrete subclass receives the views from the binding machinery and passes
 * them through the protected constructor. It also implements the two abstract setters for the
 * variables. Callers reach the views through the public final fields and change the variables only
 * through those setters.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.listener.InventoryListener;

public abstract class ActionBarBinding3 extends ViewDataBinding {

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView goToMapText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView openText;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound listener variable; it stays null until a subclass assigns it.
   */
  protected InventoryListener presenter;

  /**
   * Bound flag variable; it stays null until a subclass assigns it, so code that reads it must
   * handle null.
   */
  protected ObservableBoolean viewModel;

  /**
   * The parameters arrive in a different order from the field declarations, so each one is stored
   * under the field of the same name. _localFieldCount tells the base class how many observed
   * fields the subclass will track.
   */
  protected ActionBarBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView titleText, LinearLayout actionContainer,
      ImageButton shareButton, TextView goToMapText, Button cancelButton, Button confirmButton,
      ImageButton infoButton, TextView infoText, View divider, ImageButton refreshButton,
      TextView openText, ImageButton deleteButton, TextView statusText, TextView closeText,
      Button actionButton, Toolbar toolbar, ImageView logoImage, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.actionContainer = actionContainer;
    this.shareButton = shareButton;
    this.goToMapText = goToMapText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.infoButton = infoButton;
    this.infoText = infoText;
    this.divider = divider;
    this.refreshButton = refreshButton;
    this.openText = openText;
    this.deleteButton = deleteButton;
    this.statusText = statusText;
    this.closeText = closeText;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract so each concrete binding decides how the presenter is stored and applied to the
   * views.
   */
  public abstract void setPresenter(InventoryListener presenter);

  /**
   * Abstract so each concrete binding decides how the state flag is stored and applied to the
   * views.
   */
  public abstract void setState(ObservableBoolean state);
}
