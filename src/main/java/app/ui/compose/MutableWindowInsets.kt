/*
 * Window insets that forward every side to a replaceable delegate kept in snapshot state. Because
 * each getter reads that state, any composition or layout that read the insets is invalidated when
 * the delegate is replaced.
 */
package app.ui.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A [WindowInsets] whose insets are held in snapshot state, so that readers observe the
 * changes made through [delegate].
 */
internal class MutableWindowInsets(initial: WindowInsets = WindowInsets(0, 0, 0, 0)) :
    WindowInsets {

    private val state = mutableStateOf(initial)

    /**
     * Replacing the delegate is how the reported insets change; it starts as zero on every side
     * unless initial is given.
     */
    var delegate: WindowInsets
        get() = state.value
        set(value) {
            state.value = value
        }

    override fun getBottom(density: Density): Int = delegate.getBottom(density)
    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int =
        delegate.getLeft(density, layoutDirection)
    override fun getTop(density: Density): Int = delegate.getTop(density)
    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int =
        delegate.getRight(density, layoutDirection)
}
