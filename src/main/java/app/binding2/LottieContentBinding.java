/*
 * Abstract data-binding base for a layout with a Lottie animation view and two text views, holding
 * a protected FenvoRiaLanraVoBanner model that concrete subclasses store through setModel.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.syvonia.FenvoRiaLanraVoBanner;

public abstract class LottieContentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  protected FenvoRiaLanraVoBanner model;

  /**
   * The three views are already found in the inflated layout and are kept as given.
   */
  protected LottieContentBinding(Object bindingComponent, View root, int localFieldCount,
      LottieAnimationView animationView, TextView primaryText, TextView secondaryText) {
    super(bindingComponent, root, localFieldCount);
    this.animationView = animationView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setModel(FenvoRiaLanraVoBanner model);
}
