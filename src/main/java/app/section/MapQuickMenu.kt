/*
 * Builds a quick menu model from new items when there are any. Otherwise it keeps the existing
 * model, or makes an empty one.
 */
package app.section

import app.servicemain.QuickMenuUiModel
import com.telretec.triple.api.model.response.QuickMenuItem

class MapQuickMenu {
    fun map(input: QuickMenuUiModel?, items: List<QuickMenuItem>?): QuickMenuUiModel {
        val uiModel = input ?: QuickMenuUiModel(listOf())
        return if (items.isNullOrEmpty()) uiModel else QuickMenuUiModel(items)
    }
}
