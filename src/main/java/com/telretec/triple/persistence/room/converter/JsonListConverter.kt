/*
 * Parses a JSON array string into a list of ToolStatus with Gson.
 */
package com.telretec.triple.persistence.room.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.entity.ToolStatus

class JsonListConverter {
    companion object {
        @JvmStatic
        fun parseList(jsonString: String): List<ToolStatus> {
            // The anonymous TypeToken keeps the generic element type, so Gson builds ToolStatus
            // objects.
            return Gson().fromJson<List<ToolStatus>>(
                jsonString,
                object : TypeToken<List<ToolStatus>>() {}.type
            )
        }
    }
}
