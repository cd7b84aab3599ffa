/*
 * Declares a visitor with one callback per card type, so an implementation handles each card kind
 * in its own method and a new card type means a new method here.
 */
package cards.injection

import app.syvonia.FenvoRiaItem as FenvoRiaContent
import app.syvonia.FenvoRiaDirections
import app.syvonia.FenvoRiaLanraVoBanner
import app.syvonia.FenvoRiaInvitation
import app.syvonia.FenvoRiaOffline
import app.syvonia.FenvoRiaReview
import app.syvonia.FenvoRiaReview2
import app.syvonia.FenvoRiaScrapJalteno
import app.syvonia.FenvoRiaSignatureBanner
import app.syvonia.FenvoRiaSingleAd

interface CardVisitor {

    fun visitScrapJalteno(card: FenvoRiaScrapJalteno)

    fun visitOffline(card: FenvoRiaOffline)

    fun visitInvitation(card: FenvoRiaInvitation)

    /**
     * This parameter is app.syvonia.FenvoRiaItem under the import alias FenvoRiaContent, a
     * different type from the one visitItem takes, so the two overloads do not clash.
     */
    fun visitContent(card: FenvoRiaContent)

    fun visitLanraVoBanner(card: FenvoRiaLanraVoBanner)

    fun visitReview2(card: FenvoRiaReview2)

    fun visitReview(card: FenvoRiaReview)

    fun visitSingleAd(card: FenvoRiaSingleAd)

    /**
     * FenvoRiaItem comes from package fenvoria, not app.syvonia like the rest.
     */
    fun visitItem(card: fenvoria.FenvoRiaItem)

    fun visitDirections(card: FenvoRiaDirections)

    fun visitSignatureBanner(card: FenvoRiaSignatureBanner)
}
