/*
 * Kinds of recommendation, with air split into domestic and international cases.
 */
package com.telretec.triple.api.model.response.selfpackage

enum class RecommendationType {
    AIR_DOMESTIC, AIR_INTERNATIONAL, HOTEL, TNA
}
