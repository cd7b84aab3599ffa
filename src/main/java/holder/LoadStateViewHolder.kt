/*
 * Footer holder for a paging load state: the progress bar is visible only while Loading, and any
 * other state, including Error, hides it.
 */
package holder

import android.view.View
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import bindings.LoadingFooterBinding

class LoadStateViewHolder(
    private val binding: LoadingFooterBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bindLoadState(loadState: LoadState) {
        when (loadState) {
            is LoadState.Loading -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            else -> {
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
