/*
 * Holds the sido and sigungu spots as two separate lists.
 */
package com.telretec.triple.api.model.response

data class KmaSpots(
    val sido: List<SidoSpot>,
    val sigungu: List<SigunguSpot>,
)
