/*
 * Finds the four required child views of a LinearLayout root and wraps them, with the root, in an
 * immutable holder. inflate never attaches during inflation: it passes parent only for layout
 * parameters, adds the view itself when asked, and hands the root to bind. bind checks each id in
 * turn and stops at the first one missing, throwing a NullPointerException that names that id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telretec.triple.R;

/**
 * View binding for the fragment_trip_schedule layout (TripScheduleFragment): the title, the day
 * list and the two flight buttons. All four child views are required.
 */
public final class TripScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button addReservedFlightButton;

  @NonNull
  public final Button searchFlightTicketButton;

  private TripScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView,
      @NonNull RecyclerView recyclerView, @NonNull Button addReservedFlightButton,
      @NonNull Button searchFlightTicketButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.recyclerView = recyclerView;
    this.addReservedFlightButton = addReservedFlightButton;
    this.searchFlightTicketButton = searchFlightTicketButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trip_schedule, parent, false);
    // If attachToParent is true and parent is null, this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripScheduleBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it is the id that was missing.
    int id;
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.addReservedFlightButton;
      Button addReservedFlightButton = ViewBindings.findChildViewById(rootView, id);
      if (addReservedFlightButton == null) {
        break missingId;
      }

      id = R.id.searchFlightTicketButton;
      Button searchFlightTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (searchFlightTicketButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TripScheduleBinding((LinearLayout) rootView, titleTextView, recyclerView,
          addReservedFlightButton, searchFlightTicketButton);
    }
    // For example, with no recyclerView child the break leaves id at R.id.recyclerView, and the
    // message ends with its full resource name in the form package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
