/*
 * Holds the views of the scroll_button layout, whose root ScrollView wraps a LinearLayout and a
 * Button. inflate builds the tree and passes it to bind. bind looks up the two children by id and
 * throws a NullPointerException that names the first id not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

/**
 * View binding whose root is a {@link ScrollView} holding a {@link LinearLayout} and a {@link Button}.
 */
public final class ScrollButtonBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The constructor takes its arguments in a different order from the fields; bind passes them as
   * linearLayout, scrollView, then button.
   */
  private ScrollButtonBinding(@NonNull final ScrollView rootView,
      @NonNull final LinearLayout linearLayout, @NonNull final ScrollView scrollView,
      @NonNull final Button button) {
    this.rootView = rootView;
    this.button = button;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollButtonBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated unattached and added by hand only on request. If attachToParent is true
    // and the parent is null, addView throws.
    final View root = inflater.inflate(R.layout.scroll_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollButtonBinding bind(@NonNull final View rootView) {
    int viewId;
    missingId: {
      viewId = R.id.linearLayout;
      final LinearLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if (linearLayout == null) {
        break missingId;
      }

      // The scroll view is the root itself, not a child lookup, so rootView and scrollView hold
      // the same object. A root of any other type throws ClassCastException.
      final ScrollView scrollView = (ScrollView) rootView;

      viewId = R.id.button;
      final Button button = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if (button == null) {
        break missingId;
      }

      return new ScrollButtonBinding((ScrollView) rootView, linearLayout, scrollView, button);
    }
    // viewId holds whichever lookup failed; linearLayout is checked first, then button.
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
