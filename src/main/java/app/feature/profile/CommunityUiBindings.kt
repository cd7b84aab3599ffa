package app.feature.profile

import android.widget.TextView
import com.telretec.triple.R
import com.telretec.triple.api.model.response.community.CategoryName
import java.text.NumberFormat

object CommunityUiBindings {

    /**
     * The state before a community is loaded: its empty id keeps it out of the screens' filter flows.
     */
    @JvmField
    val EMPTY = CommunityFilterUiModel(
        id = "",
        name = "",
        name2 = null,
        imageUrl = null,
        topLevelCategory = CategoryName("", ""),
        preparingTripCount = 0,
        onTripCount = 0,
        tags = emptyList(),
    )

    /**
     * Header title of a community: its preparing and on-trip traveller counts, number-formatted.
     */
    @JvmStatic
    fun setTripCountText(textView: TextView, preparingTripCount: Int, onTripCount: Int) {
        val numberFormat = NumberFormat.getInstance()
        textView.text = textView.resources.getString(
            R.string.community_trip_count_format,
            numberFormat.format(preparingTripCount),
            numberFormat.format(onTripCount),
        )
    }
}
