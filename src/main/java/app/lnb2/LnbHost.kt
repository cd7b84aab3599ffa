/*
 * A trip-navigating host that reports which LnbState it wants shown.
 */
package app.lnb2

import app.config.TripNavigating

interface LnbHost : TripNavigating {

    fun getLnbState(): LnbState
}
