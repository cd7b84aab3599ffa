/*
 * Abstract data binding for a layout with a constraint container, an icon and a label. It holds
 * those views as final fields and keeps two variables for subclasses to set and bind: a
 * quick-search UI model and a click listener.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.search3.SearchPoiQuickSearchUiModel;
import search.ui.ModelClickListener;

public abstract class CardImageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  protected SearchPoiQuickSearchUiModel controlModel;

  protected ModelClickListener presenterState;

  /**
   * Stores the three child views that a subclass hands in, after the ViewDataBinding constructor
   * has recorded the component, the root and the local field count.
   */
  protected CardImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.label = label;
  }
}
