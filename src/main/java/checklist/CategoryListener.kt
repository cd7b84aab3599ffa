/*
 * Callback contract for picking a checklist category or requesting a new item.
 */
package checklist

import com.telretec.triple.api.model.response.ChecklistCategory

interface CategoryListener {
    fun onCategoryClick(category: ChecklistCategory)
    fun onAddItemClick()
}
