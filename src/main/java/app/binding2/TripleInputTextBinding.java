/*
 * Finds seven required views under a LinearLayout root and keeps them, with the root, as final
 * fields. inflate inflates view_triple_input_text without attaching, giving parent only for layout
 * parameters. It then adds the root to parent when attachToParent is true and calls bind. bind
 * looks the ids up in a fixed order and throws NullPointerException naming the first missing one,
 * so a layout with a view missing never yields a binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretec.triple.R;

/**
 * View binding for the TripleInputText row: a subtitle above an edit field, with a clear button,
 * a loading view, a validation icon and a timer beside it.
 */
public final class TripleInputTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout contentsLayout;

  @NonNull
  public final EditText contentsEditTextView;

  /**
   * The clear button is typed as a plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View clearButton;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView validationIconView;

  @NonNull
  public final TextView timerText;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private TripleInputTextBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleView,
      @NonNull LinearLayout contentsLayout, @NonNull EditText contentsEditTextView,
      @NonNull View clearButton, @NonNull ProgressBar loadingView,
      @NonNull ImageView validationIconView, @NonNull TextView timerText) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.contentsLayout = contentsLayout;
    this.contentsEditTextView = contentsEditTextView;
    this.clearButton = clearButton;
    this.loadingView = loadingView;
    this.validationIconView = validationIconView;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; attachment is left to the next step. A null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_triple_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripleInputTextBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, which the exception reports after a break.
    int id;
    // The order sets the message. If loadingView and timerText are both missing, the block breaks
    // at loadingView and only that id is named.
    missingId: {
      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = R.id.contentsLayout;
      LinearLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }
      id = R.id.contentsEditTextView;
      EditText contentsEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentsEditTextView == null) {
        break missingId;
      }
      id = R.id.clearButton;
      View clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.validationIconView;
      ImageView validationIconView = ViewBindings.findChildViewById(rootView, id);
      if (validationIconView == null) {
        break missingId;
      }
      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }
      // Casts the root to LinearLayout, throwing ClassCastException if the layout's root is
      // another type.
      return new TripleInputTextBinding((LinearLayout) rootView, subtitleView, contentsLayout,
          contentsEditTextView, clearButton, loadingView, validationIconView, timerText);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
