/*
 * Looks up the memo dialog's views once and keeps them as final fields. inflate creates the layout
 * and hands the root to bind, which finds each required child by id and throws with the missing
 * view's resource name if one is absent. The root FrameLayout is exposed both through getRoot and
 * as dimmedLayout, since both fields refer to the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretec.triple.R;

/**
 * View binding for the memo dialog: a dimmed full-screen root holding the content (menu button,
 * memo text and the attachment list).
 */
public final class MemoDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dimmedLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageButton buttonMenu;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  private MemoDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageButton buttonMenu, @NonNull TextView textView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    // Same object as rootView; the dimmed layer is the root itself, not a separate child.
    this.dimmedLayout = rootView;
    this.contentLayout = contentLayout;
    this.buttonMenu = buttonMenu;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand afterwards, so the parent still supplies layout
    // params; when attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break id names the first view that was not
    // found; the lookups run in a fixed order and stop at the first miss.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.buttonMenu;
      ImageButton buttonMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenu == null) {
        break missingId;
      }
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must itself be a FrameLayout, otherwise this cast throws ClassCastException.
      return new MemoDialogBinding((FrameLayout) rootView, contentLayout, buttonMenu, textView,
          recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
