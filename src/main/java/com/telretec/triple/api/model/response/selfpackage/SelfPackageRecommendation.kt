/*
 * Pairs a recommendation key with a status and its data; status and data may be null.
 */
package com.telretec.triple.api.model.response.selfpackage

data class SelfPackageRecommendation(
    val key: String,
    val status: Status?,
    val data: RecommendationData?
) {
    enum class Status {
        PENDING,
        OK,
        FAIL
    }
}
