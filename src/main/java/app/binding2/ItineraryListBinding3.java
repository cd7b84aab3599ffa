/*
 * Declares the views of the itinerary list layout (app bar, content area, add button, recycler
 * view, included edit-button binding and toolbar) and inflates that layout into a concrete
 * subclass. The constructor only stores the views it receives. Both inflate methods end in
 * ViewDataBinding.inflateInternal with no parent and without attaching.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.reply2.ReplyEditTextModel;
import res.Layouts;

public abstract class ItineraryListBinding3 extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBinding3 editButtons;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Held for subclasses; no setter is declared at this level.
   */
  protected ReplyEditTextModel viewModel;

  protected ItineraryListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout content, ImageButton addButton, RecyclerView recyclerView,
      SearchBinding3 editButtons, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.content = content;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
    this.editButtons = editButtons;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ItineraryListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItineraryListBinding3 inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent and false for attach mean the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ItineraryListBinding3>inflateInternal(inflater, Layouts.itinerary_list,
              null, false, component);
  }
}
