/*
 * Looks up the profile edit screen's views once and holds them as fields. inflate always inflates
 * without attaching, adds the root to the parent itself when asked, and hands the root to bind,
 * which finds each required view by id and builds the binding only when all five are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telretec.triple.R;
import com.telretec.triple.view.widget.ErrorMessageView;

/**
 * View binding for the activity_profile_edit layout (ProfileEditActivity): the toolbar, the profile photo, the name field with its error message, and the save button.
 */
public final class ActivityProfileEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final ErrorMessageView errorView;

  @NonNull
  public final Button saveButton;

  private ActivityProfileEditBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView photoImageView, @NonNull EditText nameEditText, @NonNull ErrorMessageView errorView, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.photoImageView = photoImageView;
    this.nameEditText = nameEditText;
    this.errorView = errorView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent, so
    // bind gets the right view either way.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id last tried is still readable after a break.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view; the
    // lookups after it are not tried.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorMessageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with a
      // ClassCastException.
      return new ActivityProfileEditBinding((LinearLayout) rootView, toolbar, photoImageView, nameEditText, errorView, saveButton);
    }
    // getResourceName turns the numeric id into its full resource name, in the package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
