package com.telretec.triple.feature.triphome

interface TripHomePagingLogic {

    fun getPagingType(): TripHomePagingType
    fun refresh(tripHomePagingType: TripHomePagingType?)

    fun setScreenWidthDp(screenWidthDp: Int)
    /**
     * Accepts null, like refresh(tripHomePagingType), while getPagingType always returns a non-null type.
     */
    fun isPagingTypeEmpty(tripHomePagingType: TripHomePagingType?): Boolean
    fun showTripFeed()
    fun showRegionCards()
    fun refresh()
    suspend fun clear(tripHomePagingType: TripHomePagingType? = null)
}
