/*
 * Abstract binding base that stores six view references and exposes static inflate helpers. The
 * three-argument inflate forwards to the four-argument one with DataBindingUtil's default
 * component. That one inflates ResourceIdTable.fragment_trip_joined_dialog through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.ResourceIdTable;

/**
 * Binding for layout_five_text: five text views, the start button and one String variable. The constructor assigns
 * nothing to mData, so it stays null until set.
 */
public abstract class FiveTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final View startButton;

  protected String mData;

  protected FiveTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      TextView fifthText, View startButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.startButton = startButton;
  }

  @NonNull
  public static FiveTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated view is added to root; otherwise
   * it is returned unattached.
   */
  @Deprecated
  @NonNull
  public static FiveTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if that layout's binding class extends FiveTextBinding; otherwise a
    // ClassCastException is thrown here.
    return (FiveTextBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_trip_joined_dialog, root, attachToRoot, component);
  }
}
