/*
 * Holds typed references to the views of the view_paging_media_picker layout, including a
 * ViewPager2, plus a LocalMediaItem.MediaItem variable slot. Unlike the factories in
 * CategoryTabType and LnbBinding, inflate takes a parent and an attach flag and passes both
 * through, so the caller decides whether the root joins that parent.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.di2.ResourceIdTable;

import com.telretec.triple.feature.localmedia.LocalMediaItem;

public abstract class LocalMediaPagerBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Variable slot for the bound media item; it is null until assigned.
   */
  protected LocalMediaItem.MediaItem viewModel;

  protected LocalMediaPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, LinearLayout bottomBar, RelativeLayout rootLayout,
      TextView counterText, TextView titleText, ImageButton shareButton, TextView dateText,
      TextView nameText, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.rootLayout = rootLayout;
    this.counterText = counterText;
    this.titleText = titleText;
    this.shareButton = shareButton;
    this.dateText = dateText;
    this.nameText = nameText;
    this.pager = pager;
  }

  @NonNull
  public static LocalMediaPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component, leaving the work to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalMediaPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root; the
    // cast throws ClassCastException if the binding created for this layout is not a
    // LocalMediaPagerBinding.
    return (LocalMediaPagerBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdTable.view_paging_media_picker, root, attachToRoot, _bindingComponent);
  }
}
