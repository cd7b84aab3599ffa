/*
 * Declares suspending operations that create checklist items and categories and return the created
 * object; a category can be added with or without a template id, since templateId is nullable.
 */
package com.telretec.triple.view

import com.telretec.triple.api.model.response.ChecklistCategory
import com.telretec.triple.api.model.response.ChecklistItem

/**
 * Service interface for managing checklist items, categories, and movement.
 */
interface ChecklistService {
    suspend fun addCustomChecklistItem(categoryId: String, name: String): ChecklistItem
    suspend fun addItem(item: ChecklistItem): ChecklistItem
    suspend fun addCategory(name: String, templateId: String?): ChecklistCategory
    suspend fun addChecklistItem(categoryId: String, item: ChecklistItem): ChecklistItem
}
