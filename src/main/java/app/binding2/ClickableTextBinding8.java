/*
 * Abstract holder for a layout with one label view; it keeps the label, plus a text and a click
 * listener for subclasses to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableTextBinding8 extends ViewDataBinding {

  @NonNull
  public final TextView label;

  protected String text;

  protected View.OnClickListener clickListener;

  protected ClickableTextBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

}
