/*
 * Holds the views of the recycler_button layout: a root ConstraintLayout with a Button, a
 * ScrollToCenterWhenClickRecyclerView and a title TextView. inflate builds the view tree and hands
 * it to bind. bind finds each child by id and throws when one is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;
import res.R;

/**
 * View binding for a layout holding a Button, a RecyclerView and a title TextView.
 */
public final class RecyclerButtonBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ScrollToCenterWhenClickRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  private RecyclerButtonBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button button,
      @NonNull final ScrollToCenterWhenClickRecyclerView recyclerView,
      @NonNull final TextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params, and the
    // view is added only when asked. With attachToParent true, the parent must not be null, or
    // addView throws a NullPointerException.
    final View root = inflater.inflate(R.layout.recycler_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerButtonBinding bind(@NonNull final View rootView) {
    int viewId;
    // Each lookup stores its id in viewId before searching. The first miss breaks out with that
    // id, and the message below names it.
    missingId: {
      // The button field is filled from the view whose id is actionButton.
      viewId = R.id.actionButton;
      final Button button = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if (button == null) {
        break missingId;
      }

      viewId = R.id.recyclerView;
      final ScrollToCenterWhenClickRecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if (recyclerView == null) {
        break missingId;
      }

      viewId = R.id.titleView;
      final TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new RecyclerButtonBinding((ConstraintLayout) rootView, button, recyclerView, titleView);
    }
    // This is reached only through a break, and viewId then holds the id that was not found.
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
