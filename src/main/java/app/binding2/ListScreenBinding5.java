/*
 * Abstract binding for a list screen layout: toolbar, title, back button, background view, a
 * RecyclerView, and two included layouts held as their own bindings (searchLayout and item). The
 * static inflate methods inflate the list_screen layout through the data-binding library with no
 * parent. Subclasses bind the viewModel and searchViewModel variables.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ResourceIdTable;
import app.reply2.ReplyEditTextModel;
import app.review.detail.ReviewDetailViewModel;

public abstract class ListScreenBinding5 extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchBinding3 searchLayout;

  @NonNull
  public final ReviewItemBinding6 item;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  protected ReplyEditTextModel viewModel;

  protected ReviewDetailViewModel searchViewModel;

  protected ListScreenBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, ImageButton backButton, RecyclerView list, SearchBinding3 searchLayout,
      ReviewItemBinding6 item, TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.backButton = backButton;
    this.list = list;
    this.searchLayout = searchLayout;
    this.item = item;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ListScreenBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListScreenBinding5 inflate(@NonNull LayoutInflater inflater, Object component) {
    // The cast relies on list_screen producing a subclass of this binding. The view is not
    // attached to any parent here.
    return (ListScreenBinding5) ViewDataBinding.inflateInternal(inflater,
        ResourceIdTable.list_screen, null, false, component);
  }
}
