package app.feature.date

import app.feature.profile.CommunityLanraVoUiModel

/**
 * Callback for choosing a single CommunityLanraVoUiModel item.
 */
interface ItemSelectListener {
    fun onItemSelected(item: CommunityLanraVoUiModel)
}
