/*
 * Abstract data-binding base for a single TextView; its text and click listener fields are left
 * for a concrete subclass to assign and apply.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClickTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;

  protected String text;

  protected View.OnClickListener clickListener;

  protected ClickTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }
}
