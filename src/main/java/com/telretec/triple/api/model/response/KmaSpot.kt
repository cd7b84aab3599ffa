/*
 * Pairs one sido spot with one sigungu spot as a WeatherSpot.
 */
package com.telretec.triple.api.model.response

data class KmaSpot(
    val sido: SidoSpot,
    val sigungu: SigunguSpot,
) : WeatherSpot {

    /**
     * The code comes only from the sigungu geocode.
     */
    override val spotCode get() = sigungu.geocode
    /**
     * The name joins both names with one space.
     */
    override val spotName get() = "${sido.name} ${sigungu.name}"
}
