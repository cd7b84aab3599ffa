/*
 * Holds the views of an options row (a separator, a day and a memo layout each with a
 * SwitchCompat, and a memo text) as public final fields. It has protected listener and view model
 * slots for a subclass to bind. The constructor stores the views in the order given and does
 * nothing else.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.feature.itinerary.ItineraryOptionViewModel;

public abstract class ItinerarySettingsBinding extends ViewDataBinding {
  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout dayLayout;

  @NonNull
  public final SwitchCompat dayToggle;

  @NonNull
  public final ConstraintLayout memoLayout;

  @NonNull
  public final SwitchCompat memoToggle;

  @NonNull
  public final TextView memoText;

  protected ItineraryItemListener listener;

  protected ItineraryOptionViewModel viewModel;

  /**
   * dayLayout and memoLayout share a type, as do dayToggle and memoToggle. Swapping either pair in
   * a call compiles and attaches the wrong switch to the field.
   */
  protected ItinerarySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separator, ConstraintLayout dayLayout, SwitchCompat dayToggle,
      ConstraintLayout memoLayout, SwitchCompat memoToggle, TextView memoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.dayLayout = dayLayout;
    this.dayToggle = dayToggle;
    this.memoLayout = memoLayout;
    this.memoToggle = memoToggle;
    this.memoText = memoText;
  }
}
