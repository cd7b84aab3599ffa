/*
 * Abstract binding for a search layout. It exposes the input field, result list, loading view,
 * overlay, groups, texts and icons as fields, and holds a ReplyEditTextModel for subclasses. The
 * constructor only stores the views passed in. Subclasses must implement setModel, which is how a
 * model reaches this binding; ListScreenBinding5 holds one instance as its searchLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.reply2.ReplyEditTextModel;
import com.telretec.triple.view.widget.LoadingIconView;

public abstract class SearchBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group, so one visibility change applies to every view it references.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final View overlay;

  @NonNull
  public final LoadingIconView loadingView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  /**
   * Also a Group; its visibility propagates to all the views it references.
   */
  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final ImageView closeIcon;

  protected ReplyEditTextModel model;

  /**
   * _localFieldCount goes to the base class as the number of observable slots the subclass
   * registers.
   */
  protected SearchBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View divider, Group emptyGroup, View overlay, LoadingIconView loadingView,
      RecyclerView resultList, TextView titleText, TextView subtitleText, EditText searchInput,
      TextView clearText, FrameLayout container, ConstraintLayout contentLayout, TextView countText,
      TextView emptyText, Group bottomGroup, ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.emptyGroup = emptyGroup;
    this.overlay = overlay;
    this.loadingView = loadingView;
    this.resultList = resultList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.searchInput = searchInput;
    this.clearText = clearText;
    this.container = container;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.emptyText = emptyText;
    this.bottomGroup = bottomGroup;
    this.closeIcon = closeIcon;
  }

  /**
   * Each concrete subclass stores the model and decides which views react to it.
   */
  public abstract void setModel(ReplyEditTextModel model);
}
