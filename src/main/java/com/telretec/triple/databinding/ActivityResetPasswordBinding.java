/*
 * Typed access to the reset password layout: either inflate overload builds the views and defers
 * to bind. bind looks up every required child by id in order and returns a binding only when all
 * are present, otherwise throwing for the first absent one.
 */
package com.telretec.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telretec.triple.R;

/**
 * View binding for the activity_reset_password layout (ResetPasswordActivity): the toolbar, the account email field and the send button.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final Button submitButton;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText emailText, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emailText = emailText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand, because inflating with attach true
    // would return the parent, not the layout root that bind expects; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up, so after a break it names the absent one; a layout
    // lacking emailText ends with id set to R.id.emailText.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.emailText;
      EditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, toolbar, emailText, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
