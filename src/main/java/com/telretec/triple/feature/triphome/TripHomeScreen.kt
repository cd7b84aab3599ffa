/*
 * Marks the trip home screen, which is enabled unless an implementer overrides it.
 */
package com.telretec.triple.feature.triphome

import screen.Screen

interface TripHomeScreen : Screen {

    override fun isEnabled(): Boolean = true

}
