/*
 * Abstract data-binding base for a checklist row that exposes a check ImageButton, a content
 * LinearLayout, a divider view and a title TextView.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import checklist.ItemListener;

import com.telretec.triple.api.model.response.ChecklistItem;

public abstract class ChecklistItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton checkButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleView;

  /**
   * The listener and the ChecklistItem are held for a concrete subclass to bind; no code shown
   * here assigns or reads either field.
   */
  protected ItemListener viewModel;

  protected ChecklistItem checklistItem;

  protected ChecklistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton checkButton, LinearLayout contentLayout, View divider, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkButton = checkButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.titleView = titleView;
  }
}
