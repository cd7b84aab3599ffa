/*
 * Wraps a section tab as a list item keyed by its type, with a loading flag for that tab.
 */
package app.servicemain

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.SectionTab
import share.BaseItem

class SectionTabUiModel(tab: SectionTab) : BaseItem(tab.type) {
    val tab: SectionTab = tab
    val loading = ObservableBoolean(false)

    /**
     * Equality and hash follow only the tab, so the loading flag is left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionTabUiModel) return false
        if (tab != other.tab) return false
        return true
    }

    override fun hashCode(): Int {
        return tab.hashCode()
    }

    override fun toString(): String {
        return "SectionTabUiModel(tab=$tab)"
    }
}
