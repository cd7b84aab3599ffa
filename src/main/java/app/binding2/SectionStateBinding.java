/*
 * Abstract binding for a section holding a title TextView and a ConstraintLayout, with two
 * variable slots for the subclass: stateModel, a PlanningUiModel, and actionModel, a
 * PlanTitleUiModel.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.PlanTitleUiModel;
import app.feature.selection.PlanningUiModel;

public abstract class SectionStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Both start null; only the subclass assigns them.
   */
  protected PlanningUiModel stateModel;

  protected PlanTitleUiModel actionModel;

  protected SectionStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.contentLayout = contentLayout;
  }
}
