/*
 * Abstract data-binding base for a layout with one text view, kept as a public final field, plus
 * two protected references, an action handler and an item model, that a concrete subclass fills in
 * and binds.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.actions.InventoryItemListener;
import app.servicemain.SectionUiModel;

public abstract class ActionTextBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView actionView;

  protected SectionUiModel.CompanyInformation actionHandler;

  protected InventoryItemListener itemModel;

  protected ActionTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
  }
}
