/*
 * Inflates or wraps the time picker layout under a ConstraintLayout root. It puts three
 * NumberPickers, a label, and cancel and confirm buttons into final fields. Both inflate overloads
 * delegate to bind, which looks up each required id in turn and throws a NullPointerException
 * naming the first missing one, so a built binding holds no null views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker firstPicker;

  /**
   * Looked up by the picker_label id.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final NumberPicker secondPicker;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final NumberPicker thirdPicker;

  private TimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull NumberPicker firstPicker,
      @NonNull TextView label, @NonNull NumberPicker secondPicker, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull NumberPicker thirdPicker) {
    this.rootView = rootView;
    this.firstPicker = firstPicker;
    this.label = label;
    this.secondPicker = secondPicker;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.thirdPicker = thirdPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params and
    // returns the layout root itself.
    View root = inflater.inflate(R.layout.time_picker, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // Each step assigns this before its lookup, so on a break it names the missing view.
    int id;
    missingId: {
      id = R.id.first_picker;
      NumberPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = R.id.picker_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.second_picker;
      NumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.third_picker;
      // The third picker is checked last, so when it and any earlier view are both missing, the
      // earlier id is reported.
      NumberPicker thirdPicker = ViewBindings.findChildViewById(rootView, id);
      if (thirdPicker == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout.
      return new TimePickerBinding((ConstraintLayout) rootView, firstPicker, label, secondPicker,
          cancelButton, confirmButton, thirdPicker);
    }
    // getResourceName renders the failed id as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
