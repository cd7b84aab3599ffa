/*
 * Attraction list screen: it sets the list's POI type to ATTRACTION and builds its title strings
 * from the destination.
 */
package com.telretec.triple.view

import androidx.annotation.StringRes
import com.telretec.triple.api.model.response.DocumentType
import dagger.hilt.android.AndroidEntryPoint
import app.config.Destination
import res.R

@AndroidEntryPoint
internal class AttractionListActivity : ComponentAttractionListActivity() {

    @get:StringRes
    override val code: Int get() = R.string.all_attraction_list_title

    /**
     * Formatted with the destination id's key, whereas the title below uses the destination's
     * display name.
     */
    override val token get() = getString(R.string.delight_spot_list_title, destinationId.key)

    override fun getDestinationTitle(destination: Destination): String
        = getString(R.string.spot_list_title_destination, destination.getName())

    override val poiType = DocumentType.ATTRACTION
}
