/*
 * Declares the abstract binding for a recommendation row. It exposes two image views and five text
 * views as public final fields fixed at construction. The colour resource, recommendation and
 * listener slots are protected and have no setters here, so subclasses write them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.Recommendation2;
import app.feature.selection.RecommendationListener;

public abstract class BaseProfileBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final ImageView thumbView;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final TextView labelText;
  protected Integer colorRes;
  protected Recommendation2.FlightRecommendation headerModel;
  protected RecommendationListener profileModel;

  /**
   * Forwards the first three arguments to ViewDataBinding and keeps each remaining view in the
   * field of the same name.
   */
  protected BaseProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
      TextView nameText, ImageView thumbView, TextView countText, TextView dateText, TextView statusText,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
    this.thumbView = thumbView;
    this.countText = countText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.labelText = labelText;
  }
}
