/*
 * Base for a data binding that exposes one label TextView, fixed at construction, and holds a
 * click listener and title for subclasses to set and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView label;
  protected View.OnClickListener clickListener;
  protected String title;

  protected AbstractTextBinding(Object bindingComponent, View root, int localFieldCount, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.label = label;
  }
}
