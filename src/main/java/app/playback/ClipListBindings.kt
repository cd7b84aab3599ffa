/*
 * Binding adapters for clip resource lists: one picks a type icon, one lazily installs a
 * ClipItemAdapter and feeds it new lists.
 */
package app.playback

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clip.ui.ClipResourceUiModel
import app.di2.DrawableResources
import com.telretec.triple.api.model.response.ClipResourceType
import com.telretec.triple.feature.clip.detail.ClipDetailViewModel

@BindingAdapter("type")
fun ImageView.setResourceTypeIcon(resourceType: ClipResourceType) {
    setImageResource(
        when (resourceType) {
            ClipResourceType.ATTRACTION -> DrawableResources.ic_clip_resource_attraction
            ClipResourceType.RESTAURANT -> DrawableResources.ic_clip_resource_restaurant
            ClipResourceType.HOTEL -> DrawableResources.ic_clip_resource_hotel
            ClipResourceType.ITINERARY -> DrawableResources.ic_clip_resource_itinerary
            ClipResourceType.TNA -> DrawableResources.ic_clip_resource_tna
            ClipResourceType.ARTICLE -> DrawableResources.ic_clip_resource_article
            else -> 0
        }
    )
}

@BindingAdapter("clipItems", "handler")
fun RecyclerView.setClipItems(items: List<ClipResourceUiModel>, handler: ClipDetailViewModel) {
    // The adapter is built once, so only the first handler is kept and later handler values are
    // ignored.
    if (adapter == null) {
        adapter = ClipItemAdapter(handler)
    }
    (adapter as? ClipItemAdapter)?.submitList(items)
}
