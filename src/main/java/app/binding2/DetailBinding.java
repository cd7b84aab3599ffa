/*
 * Abstract data-binding base for a detail screen with a toolbar, an action button, a content
 * frame, an image and several text views, plus title and subtitle fields for a concrete subclass.
 * The static inflate methods create the binding by inflating
 * com.telretec.triple.R.layout.activity_unavailable_lanravo through
 * ViewDataBinding.inflateInternal. The one-argument form supplies the default binding component
 * and delegates to the two-argument form, so both end in the same call.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.Layouts;

public abstract class DetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView badgeView;

  /**
   * title and subtitle are only declared here; no code shown sets or reads them.
   */
  protected String title;

  protected String subtitle;

  /**
   * The view arguments are stored without checks, so the NonNull markers on the fields rely on the
   * caller passing non-null views.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, Button actionButton, FrameLayout contentFrame, TextView nameView,
      TextView dateView, TextView priceView, ImageView imageView, TextView statusView,
      TextView countView, Toolbar toolbar, TextView footerView, TextView badgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.contentFrame = contentFrame;
    this.nameView = nameView;
    this.dateView = dateView;
    this.priceView = priceView;
    this.imageView = imageView;
    this.statusView = statusView;
    this.countView = countView;
    this.toolbar = toolbar;
    this.footerView = footerView;
    this.badgeView = badgeView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent() supplies the component, so callers that never set one
    // still reach the deprecated overload's inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates com.telretec.triple.R.layout.activity_unavailable_lanravo with no parent and unattached, so the caller adds the root; the
    // cast requires that layout's binding to extend this class.
    return (DetailBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_unavailable_lanravo, null, false, component);
  }
}
