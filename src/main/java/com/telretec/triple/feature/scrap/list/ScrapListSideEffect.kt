/*
 * One-off effects the scrap list emits: scroll to top, a location-terms dialog, and a permission
 * prompt tied to a destination.
 */
package com.telretec.triple.feature.scrap.list

import app.config.Destination

sealed class ScrapListSideEffect {
    data object ScrollToTop : ScrapListSideEffect()

    data object ShowAcceptTermsOfLocationDialog : ScrapListSideEffect()

    data class ShowInduceLocationPermissionDialog(
        val destination: Destination,
    ) : ScrapListSideEffect()
}
