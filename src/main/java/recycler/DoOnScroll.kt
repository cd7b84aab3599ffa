package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs [action] on every scroll of the list, after the scroll position has changed.
 */
fun RecyclerView.doOnScroll(action: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            action()
        }
    })
}
