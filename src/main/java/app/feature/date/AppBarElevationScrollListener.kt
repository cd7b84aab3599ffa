/*
 * Toggles the app bar's shadow from the list's scroll position: every scroll event sets the
 * elevation either to the configured value or back to zero.
 */
package app.feature.date

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.extension.dpToPxInt
import com.google.android.material.appbar.AppBarLayout

class AppBarElevationScrollListener(
    private val appBarLayout: AppBarLayout,
    private val elevation: Int = 1.dpToPxInt(),
    private val threshold: Int = 1.dpToPxInt()
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The offset counts from the top of the content and the comparison is strict, so with the
        // 1 dp default an offset of exactly 1 dp still shows no shadow.
        val hasShadow = recyclerView.computeVerticalScrollOffset() > threshold
        ViewCompat.setElevation(
            appBarLayout,
            if (hasShadow) elevation.toFloat() else 0f
        )
    }
}
