/*
 * Wraps quick-menu items as a list item tagged with a fixed type-name string.
 */
package app.servicemain

import com.telretec.triple.api.model.response.QuickMenuItem
import share.BaseItem

class QuickMenuUiModel(val quickMenuItems: List<QuickMenuItem>) : BaseItem(QUICK_MENU_UI_MODEL) {

    companion object {
        private const val QUICK_MENU_UI_MODEL = "QuickMenuUiModel"
    }
}
