package transition

import android.graphics.drawable.Drawable
import android.view.View
import coil.target.Target

/**
 * [TransitionTarget] is a [Target] that exposes its current drawable to allow for transitions
 * to create an animation using its drawable.
 */
interface TransitionTarget : Target {

  /** Return the [View] associated with this target. */
  val view: View

  /** Return the [Drawable] currently displayed by this target. */
  val drawable: Drawable?
}
