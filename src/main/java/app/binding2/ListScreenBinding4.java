/*
 * Abstract data-binding base for the activity_reply_detail layout. It keeps final references to
 * the app bar, container, list, included empty-state binding and toolbar, plus a protected view
 * model slot that subclasses use. Both inflate methods end in ViewDataBinding.inflateInternal,
 * which builds the concrete subclass chosen for that layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.reply2.ReplyEditTextModel;
import res.R;

public abstract class ListScreenBinding4 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBinding3 emptyState;

  @NonNull
  public final Toolbar toolbar;

  protected ReplyEditTextModel mViewModel;

  /**
   * localFieldCount is the number of observable fields the subclass will register; the view
   * arguments are already found in the inflated tree and are stored as given.
   */
  protected ListScreenBinding4(Object bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, ConstraintLayout container, RecyclerView recyclerView,
      SearchBinding3 emptyState, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ListScreenBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListScreenBinding4 inflate(@NonNull LayoutInflater inflater, Object component) {
    // The view is inflated with no parent and is never attached. The cast holds only while
    // activity_reply_detail maps to a ListScreenBinding4 subclass (CoordinatorBinding2).
    return (ListScreenBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.activity_reply_detail, null, false, component);
  }
}
