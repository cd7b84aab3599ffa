/*
 * Translation tool value that holds the available languages as a list of strings.
 */
package com.telretec.triple.api.model.response

data class ToolTranslation(
    val languages: List<String>
) : ToolValue
