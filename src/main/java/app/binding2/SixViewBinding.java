/*
 * Abstract binding that only holds six views named for grid positions: top, middle and bottom
 * rows, each with a left and a right view. It has no variables.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SixViewBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLeft;

  @NonNull
  public final View bottomRight;

  @NonNull
  public final View middleLeft;

  @NonNull
  public final View middleRight;

  @NonNull
  public final View topLeft;

  @NonNull
  public final View topRight;

  /**
   * Arguments come row by row, left before right, and each is stored in the field of the same
   * name.
   */
  protected SixViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topLeft, View topRight, View middleLeft, View middleRight, View bottomLeft,
      View bottomRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.middleLeft = middleLeft;
    this.middleRight = middleRight;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
  }
}
