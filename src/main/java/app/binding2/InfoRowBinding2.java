/*
 * Abstract binding for a row layout with a divider, an icon and a text. It holds four variables
 * for subclasses: a label string, a typeahead item, a selected flag and a shortcut listener.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ui.search.ShortcutListener;
import app.ui.search.TypeaheadItem;

public abstract class InfoRowBinding2 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  protected String label;

  protected TypeaheadItem itemState;

  /**
   * A primitive boolean, so it is false until a subclass assigns it.
   */
  protected boolean selected;

  protected ShortcutListener itemFlags;

  protected InfoRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, View divider, ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.divider = divider;
    this.icon = icon;
    this.text = text;
  }
}
