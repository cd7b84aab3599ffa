/*
 * Abstract data-binding base for a form with a top alert view, a clearable text input, a rounded
 * image, a confirm button and a toolbar, plus a RegisterViewModel field. The static inflate
 * methods inflate com.telretec.triple.R.layout.activity_register_profile_form through
 * ViewDataBinding.inflateInternal. The one-argument form supplies the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import authentication.viewmodel.RegisterViewModel;
import app.di2.Layouts;

import com.telretec.triple.view.widget.ClearableEditText;
import com.telretec.triple.view.widget.RoundedStrokeImageView;
import com.telretec.triple.view.widget.TopAlertView;

public abstract class TopAlertBinding extends ViewDataBinding {
  @NonNull
  public final TopAlertView alertView;

  @NonNull
  public final ClearableEditText inputText;

  @NonNull
  public final RoundedStrokeImageView imageView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared for a concrete subclass; no code shown assigns or reads it.
   */
  protected RegisterViewModel viewModel;

  /**
   * The five views are stored as given, with no checks, so the NonNull markers depend on the
   * caller.
   */
  protected TopAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopAlertView alertView, ClearableEditText inputText, RoundedStrokeImageView imageView,
      Button confirmButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertView = alertView;
    this.inputText = inputText;
    this.imageView = imageView;
    this.confirmButton = confirmButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TopAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with DataBindingUtil.getDefaultComponent(), so both
    // paths reach the same inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopAlertBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates com.telretec.triple.R.layout.activity_register_profile_form with no parent and unattached, so the caller adds the
    // root; the cast requires that layout's binding to extend this class.
    return (TopAlertBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_register_profile_form, null, false, component);
  }
}
