/*
 * Declares the shared shape of bindings whose layout holds one LinearLayout and is driven by an
 * ObservableBoolean; each subclass decides in setViewModel how that boolean reaches its views.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class ViewModelBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layout;

  protected ObservableBoolean viewModel;

  protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }

  public abstract void setViewModel(ObservableBoolean viewModel);

}
