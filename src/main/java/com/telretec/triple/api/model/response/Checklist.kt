/*
 * Holds a checklist as a list of categories, each carrying its own items.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Checklist(
    val categories: List<ChecklistCategory>
) : Serializable
