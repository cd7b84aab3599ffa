/*
 * Pairs a coupon count with a badge flag, and unlike its neighbours it is not Serializable.
 */
package com.telretec.triple.api.model.response.benefit

data class MyCouponsOverview(
    val count: Int,
    val badge: Boolean,
)
