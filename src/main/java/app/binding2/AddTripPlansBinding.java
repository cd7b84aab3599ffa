/*
 * Wraps the add-to-trip layout so callers reach its four child views through typed fields. inflate
 * creates the view tree and hands it to bind. bind looks up each child by id in a fixed order and
 * either builds the holder or throws, naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telretec.triple.R;

/**
 * View binding for the fragment_add_trip_plans layout (AddTripPlansDialogFragment): the create-trip
 * button, the trip list with its empty view, and the add button. All four child views are required.
 */
public final class AddTripPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tripCreateButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final Button addToTripButton;

  private AddTripPlansBinding(@NonNull LinearLayout rootView, @NonNull Button tripCreateButton,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout emptyLayout,
      @NonNull Button addToTripButton) {
    this.rootView = rootView;
    this.tripCreateButton = tripCreateButton;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.addToTripButton = addToTripButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTripPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTripPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; the view is added, if
    // at all, by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_add_trip_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTripPlansBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a lookup returns null and breaks out of
    // the block, id still names the view that was missing.
    missingId: {
      id = R.id.tripCreateButton;
      Button tripCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (tripCreateButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.addToTripButton;
      Button addToTripButton = ViewBindings.findChildViewById(rootView, id);
      if (addToTripButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root itself must be a LinearLayout or
      // the cast fails.
      return new AddTripPlansBinding((LinearLayout) rootView, tripCreateButton, recyclerView,
          emptyLayout, addToTripButton);
    }
    // Turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
