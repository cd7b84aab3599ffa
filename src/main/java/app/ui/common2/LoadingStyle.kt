/*
 * Two visual variants that loadingIcon maps to drawables: a loading image or dots.
 */
package app.ui.common2

enum class LoadingStyle {
    LOADING, DOTS
}
