/*
 * Marker interface implemented by ToolCurrency, ToolTimeZone and ToolTranslation, so Tool.value
 * can hold any of them.
 */
package com.telretec.triple.api.model.response

interface ToolValue
