/*
 * Callback invoked once for each reported impression of an adapter position.
 */
package app.impression

import androidx.recyclerview.widget.RecyclerView

fun interface ImpressionListener {
    fun onItemImpressed(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
    )
}
