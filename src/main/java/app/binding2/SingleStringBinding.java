/*
 * Abstract data-binding base for a layout with one TextView; it keeps the text variable in a
 * protected field, and subclasses implement setText to apply it.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleStringBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;
  // variables
  protected String text;

  protected SingleStringBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(final String text);
}
