/*
 * Abstract data-binding base for a panel with a close button, kept as a public final field. It
 * holds protected header, detail and footer models, an observable int and an observable boolean.
 * It declares abstract setters for the three models, which a concrete subclass implements to store
 * them and rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.PlanItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public abstract class PanelBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton closeButton;

  protected PlanItem headerModel;

  protected PlanEventHandler detailModel;

  protected PlanningUiModel footerModel;

  protected androidx.databinding.ObservableInt headerCallback;

  protected ObservableBoolean detailCallback;

  protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }

  public abstract void setHeaderModel(final PlanItem headerModel);

  public abstract void setDetailModel(final PlanEventHandler detailModel);

  public abstract void setFooterModel(final PlanningUiModel footerModel);
}
