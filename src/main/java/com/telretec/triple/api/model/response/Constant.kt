/*
 * Shared date format patterns: dashed ISO style and a dot-separated style.
 */
package com.telretec.triple.api.model.response

const val ISO_DATE_PATTERN = "yyyy-MM-dd"
const val DOT_STYLE_DATE_PATTERN = "yyyy.MM.dd"
