/*
 * Gson type token for Map<String, Float>, used when parsing the map zoom level JSON.
 */
package com.telretec.triple.integration.firebase

import com.google.gson.reflect.TypeToken

class FloatMapTypeToken : TypeToken<Map<String, Float>>()
