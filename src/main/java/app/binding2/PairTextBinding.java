package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Base for the form's add button: two text views (the current count and the limit label) bound to
 * an add-item entry, and the form listener that receives the add click. Both variables are left for
 * subclasses to assign.
 */
public abstract class PairTextBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  protected com.telretec.triple.feature.itinerary.ItemUiModel.AddItemModel viewModel;

  protected com.telretec.triple.feature.itinerary.ItineraryItemListener2 presenter;

  protected PairTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

}
