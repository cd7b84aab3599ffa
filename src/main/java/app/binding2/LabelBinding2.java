/*
 * Base binding for a row with a divider and a text view, plus an ItemListener slot that subclasses
 * set. The constructor stores the two views and forwards the rest to ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import checklist.ItemListener;

public abstract class LabelBinding2 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textView;

  protected ItemListener itemListener;

  protected LabelBinding2(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.textView = textView;
  }
}
