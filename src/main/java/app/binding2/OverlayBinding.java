/*
 * Holds a divider, a title and a relative layout root for an article tag item, plus its tag model.
 * The static inflate methods create the concrete subclass from the layout resource and return it
 * as this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.ResourceIdTable;
import app.spot.ArticleTagUiModel;

public abstract class OverlayBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Tag model kept for subclasses to bind from.
   */
  protected ArticleTagUiModel viewModel;

  protected OverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      TextView titleText, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the other overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Honours attachToRoot, adding the inflated view to root only when it is true.
    return ViewDataBinding.<OverlayBinding>inflateInternal(inflater, ResourceIdTable.item_article_tag_tab_layout, root, attachToRoot, component);
  }
}
