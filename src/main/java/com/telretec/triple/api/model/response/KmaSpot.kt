package com.telretec.triple.api.model.response

data class KmaSpot(
    val sido: SidoSpot,
    val sigungu: SigunguSpot,
) : WeatherSpot {

    /**
     * Spot code comes from sigungu alone; sido only feeds the name.
     */
    override fun getSpotCode() = sigungu.geocode
    override fun getSpotName() = "${sido.name} ${sigungu.name}"
}
