/*
 * Plain view binding for the photo viewer layout. inflate creates the view tree, and bind looks up
 * nine required children by id and wraps them with the RelativeLayout root. The lookups run in a
 * fixed order inside a labeled block. The first one that fails breaks out with id still holding
 * that id, which becomes the resource name in the exception message. Several fields receive views
 * whose ids differ from the field names, so the id sequence in bind is the mapping to check when
 * editing the layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageButton selectButton;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ViewPager pager;

  private PhotoViewerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeButton,
      @NonNull LinearLayout indicatorLayout, @NonNull RelativeLayout header,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageButton selectButton,
      @NonNull TextView pageCountText, @NonNull TextView counterText,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.indicatorLayout = indicatorLayout;
    this.header = header;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.selectButton = selectButton;
    this.pageCountText = pageCountText;
    this.counterText = counterText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for its layout parameters but without attaching, and adds the root
    // afterwards only when asked. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(app.view.R.layout.photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewerBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failing id is still known after the break.
    int id;
    missingId: {
      // The view with id back_button becomes closeButton.
      id = app.view.R.id.back_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The view with id container becomes indicatorLayout.
      id = app.view.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = app.view.R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // title and title2 become titleText and subtitleText. Further down, top_close_button becomes
      // selectButton, and user_name and user_time become pageCountText and counterText.
      id = app.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = app.view.R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = app.view.R.id.top_close_button;
      ImageButton topCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (topCloseButton == null) {
        break missingId;
      }

      id = app.view.R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = app.view.R.id.user_time;
      TextView userTime = ViewBindings.findChildViewById(rootView, id);
      if (userTime == null) {
        break missingId;
      }

      id = app.view.R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // even when every child is found.
      return new PhotoViewerBinding((RelativeLayout) rootView, closeButton, container, header, title,
          title2, topCloseButton, userName, userTime, viewPager);
    }
    // If header is missing, id holds header's id after the break, and the message ends with its
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
