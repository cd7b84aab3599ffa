/*
 * Gives Gson the Map<String, String> type that erasure would otherwise hide.
 */
package com.telretec.triple.persistence.room.converter

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
