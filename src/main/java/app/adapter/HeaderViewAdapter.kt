package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows one fixed view as a single row, for a header placed in a ConcatAdapter ahead of the list.
 * The view is taken out of its layout parent when the row is created.
 */
class HeaderViewAdapter(private val headerView: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        (headerView.parent as? ViewGroup)?.removeView(headerView)
        return object : RecyclerView.ViewHolder(headerView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
