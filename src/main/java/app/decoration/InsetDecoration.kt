/*
 * Gives every item the same fixed inset on its four sides. When skipFirst is set, the adapter's
 * first item gets no inset.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InsetDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

	private var skipFirst = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		// NO_POSITION (-1) is not 0, so a view without an adapter position still gets the inset.
		val itemPosition = parent.getChildAdapterPosition(view)
		if (itemPosition == 0 && skipFirst) {
			outRect.setEmpty()
			return
		}
        outRect.set(left, top, right, bottom)
    }

	@Suppress("unused")
	fun setSkipFirst(skipFirst: Boolean) {
		this.skipFirst = skipFirst
	}
}
