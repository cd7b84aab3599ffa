/*
 * Callback contract for choosing a checklist item and finishing the choice.
 */
package checklist

import com.telretec.triple.api.model.response.ChecklistItem

interface ItemListener {
    fun onItemClick(item: ChecklistItem)
    fun onDoneClick()
}
