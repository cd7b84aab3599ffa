/*
 * Declares the base for the region card header binding: it holds an expand-button model and an
 * airline listener for subclasses to bind, and exposes the view passed in as rootView.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener.AirlineListener;
import app.search2.SearchResult;

public abstract class ItemRegionHeaderBinding
  extends ViewDataBinding
{
  protected SearchResult.BookingExpandButton headerModel;
  protected AirlineListener linksModel;
  @NonNull
  public final View rootView;
  
  protected ItemRegionHeaderBinding(Object bindingComponent, View root, int localFieldCount, View view)
  {
    super(bindingComponent, root, localFieldCount);
    this.rootView = view;
  }
}
