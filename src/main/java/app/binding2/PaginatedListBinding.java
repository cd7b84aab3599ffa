/*
 * Holds a view stub proxy, a paginated recycler view and an included SubtitleItemBinding named
 * loadingView, plus a presenter slot for subclasses. The inflate methods create it from a fragment
 * layout without a parent. The one-argument form supplies the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.telretec.triple.view.widget.recyclerview.PaginatedLoadRecyclerView;

import app.di2.LayoutIds;
import app.spot.SearchResultFragmentUiModel;

public abstract class PaginatedListBinding extends ViewDataBinding {
  /**
   * The stub's own binding stays null until the stub is inflated, so code reaching through this
   * proxy must allow for that.
   */
  @NonNull
  public final ViewStubProxy stubProxy;

  @NonNull
  public final PaginatedLoadRecyclerView recyclerView;

  /**
   * This is the binding of an included layout, not a plain view, so its own views are reached
   * through it.
   */
  @NonNull
  public final SubtitleItemBinding loadingView;

  protected SearchResultFragmentUiModel presenter;

  protected PaginatedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy stubProxy, PaginatedLoadRecyclerView recyclerView,
      SubtitleItemBinding loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stubProxy = stubProxy;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
  }

  @NonNull
  public static PaginatedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaginatedListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // The parent is null and attach is false, so the caller attaches the returned root.
    return (PaginatedListBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.fragment_search_result, null, false, component);
  }
}
