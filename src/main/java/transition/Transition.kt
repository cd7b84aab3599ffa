package transition

import coil.request.ImageResult

interface Transition {

  /**
   * [transition] is called when the [ImageResult] is ready to display. [transition] should show
   * the image using the method of its choice (i.e. updating the alpha, using a custom animation,
   * or setting the drawable immediately).
   */
  fun transition()

  interface Factory {
    // Implementations pick the transition for each result. A factory may return a no-op transition
    // for results it chooses not to animate.
    fun create(target: TransitionTarget, result: ImageResult): Transition

    companion object {
      /** A shared instance of [NoneTransition.NoneFactory]. */
      @JvmField val defaultFactory: Factory = NoneTransition.NoneFactory()
    }
  }
}
