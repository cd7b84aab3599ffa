/*
 * Describes one checklist item with an optional check state, template link, edit flag and memo.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ChecklistItem(
    val id: String?,
    val categoryId: String?,
    val name: String,
    val checked: Boolean?,
    val templateId: String?,
    val templateProps: ChecklistItemProperty?,
    val editable: Boolean?,
    val memo: ChecklistItemMemo?
) : Serializable {
    /**
     * Returns a new instance with identical fields, so it equals this one; the templateProps and
     * memo references are shared.
     */
    fun toItem() = ChecklistItem(
        id = id,
        categoryId = categoryId,
        name = name,
        checked = checked,
        templateId = templateId,
        templateProps = templateProps,
        editable = editable,
        memo = memo,
    )
}
