/*
 * Declares a container and a RecyclerView, plus a protected LnbViewModel field that a concrete
 * subclass assigns; it has no inflate helper, so instances come from elsewhere.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lnb2.LnbViewModel;

public abstract class ListContentBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  protected LnbViewModel viewModel;

  protected ListContentBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
  }
}
