package ext

/**
 * The enter/exit transition a screen asks for. DEFAULT keeps the platform's default animation.
 */
enum class ScreenTransition {
    DEFAULT
}
