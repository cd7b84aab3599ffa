/*
 * Base binding with a title TextView and protected text and click listener slots that subclasses
 * bind. The constructor stores the view and forwards the rest.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextActionBinding2 extends ViewDataBinding {
  protected String text;

  protected View.OnClickListener clickListener;

  @NonNull
  public final TextView titleView;

  protected TextActionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
