/*
 * Abstract data-binding base that holds one OrientationAwareRecyclerView handed in by the subclass
 * constructor. It also keeps protected slots for a FeedHandler, a FeedItem.BundleItem and an int
 * orientation.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import feed.item.FeedItem;
import app.feed2.FeedHandler;

public abstract class RecyclerViewBaseBinding extends ViewDataBinding {
  @NonNull
  public final OrientationAwareRecyclerView recyclerView;

  protected FeedHandler listModel;

  protected FeedItem.BundleItem adapterModel;

  protected int orientation;

  protected RecyclerViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OrientationAwareRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
