/*
 * Abstract binding for a single TextView, with two variable slots for the subclass: a text string
 * and a click listener.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding6 extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected String text;

  protected View.OnClickListener clickListener;

  protected TitleTextBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
