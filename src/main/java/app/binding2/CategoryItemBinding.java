/*
 * Holds the views of one checklist category row (a close button, a divider and a title), together
 * with the category and listener that a subclass binds into them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import checklist.CategoryListener;
import com.telretec.triple.api.model.response.ChecklistCategory;

public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  /**
   * Listener stored in the view model slot, kept alongside the category for subclasses to read
   * when binding.
   */
  protected CategoryListener viewModel;

  protected ChecklistCategory category;

  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, View divider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.divider = divider;
    this.titleText = titleText;
  }
}
