/*
 * Carries a recommendation key and its status, for which ACCEPTED is the only value.
 */
package com.telretec.triple.api.model.response.selfpackage

data class SelfPackageRecommendationKey(
    val key: String?,
    val status: Status?
) {
    enum class Status {
        ACCEPTED
    }
}
