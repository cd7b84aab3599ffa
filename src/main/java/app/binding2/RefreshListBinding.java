/*
 * Abstract data-binding base for a review list: a RecyclerView inside a SwipeRefreshLayout, with
 * nested bindings for a toolbar section and an empty section. The static inflate methods inflate
 * com.telretec.triple.R.layout.fragment_review_list through ViewDataBinding.inflateInternal. The
 * one-argument form supplies the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feature.item.ContentTypeFilter;
import feature.lounge.viewmodel.ReviewListViewModel;
import app.di2.Layouts;

public abstract class RefreshListBinding extends ViewDataBinding {
  @NonNull
  public final DetailViewBindingBase toolbarSection;

  @NonNull
  public final SelectableListBinding emptySection;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Neither variable is set or read in the code shown; both are declared for a concrete subclass.
   */
  protected ReviewListViewModel viewModel;

  protected ContentTypeFilter listViewModel;

  /**
   * The four arguments are stored without checks, so the NonNull markers on the fields rely on the
   * caller.
   */
  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailViewBindingBase toolbarSection, SelectableListBinding emptySection,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarSection = toolbarSection;
    this.emptySection = emptySection;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so both overloads end in the same
    // inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates com.telretec.triple.R.layout.fragment_review_list with no parent and unattached; the cast requires that layout's
    // binding to extend this class.
    return (RefreshListBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.fragment_review_list, null, false, component);
  }
}
