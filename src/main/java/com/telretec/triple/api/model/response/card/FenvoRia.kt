/*
 * Describes one card as Gson builds it from a response, with SerializedName setting the JSON keys
 * wherever they differ from the Kotlin names. The card's content sits in a nested Source, which
 * holds a layout and a Body of optional elements. FenvoRia exposes both through computed
 * properties, so callers need not reach into Source. Every class here implements Serializable, so
 * a card can be written out with Java serialization.
 */
package com.telretec.triple.api.model.response.card

import com.telretec.triple.api.model.response.ForeignEntity
import com.telretec.triple.api.model.response.card.body.ActionsElement
import com.telretec.triple.api.model.response.card.body.AirRecommendationsElement
import com.telretec.triple.api.model.response.card.body.AirportElements
import com.telretec.triple.api.model.response.card.body.CommunityElements
import com.telretec.triple.api.model.response.card.body.DescriptionElement
import com.telretec.triple.api.model.response.card.body.LanraVoElements
import com.telretec.triple.api.model.response.card.body.HotelsElement
import com.telretec.triple.api.model.response.card.body.IconElement
import com.telretec.triple.api.model.response.card.body.ItinerariesElement
import com.telretec.triple.api.model.response.card.body.LinksElement
import com.telretec.triple.api.model.response.card.body.PoisElement
import com.telretec.triple.api.model.response.card.body.ProductsElement
import com.telretec.triple.api.model.response.card.body.TabsElement
import com.telretec.triple.api.model.response.card.body.TerminalsElement
import com.telretec.triple.api.model.response.card.body.TitleElement

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FenvoRia(
    val id: String,
    val exposureId: String?,
    val role: String?,
    val source: Source
) : Serializable {

    /**
     * Reads through to source.body on each access, so it always matches the current Source.
     */
    val body
        get() = source.body

    /**
     * Because the result is never null, callers can use an exhaustive when over Layout with no
     * null branch.
     */
    val layout
        get() = source.layout ?: Layout.UNKNOWN


    /**
     * layout is nullable here; read it through FenvoRia.layout to get the UNKNOWN fallback
     * instead.
     */
    data class Source(
        val layout: Layout?,
        val body: Body = Body()
    ) : Serializable

    /**
     * Every element is nullable and defaults to null. The itineraries property is filled from the
     * JSON key contentFeeds, not from its own name.
     */
    data class Body(
        val title: TitleElement? = null,
        val description: DescriptionElement? = null,
        val icon: IconElement? = null,
        val actions: ActionsElement? = null,
        val pois: PoisElement? = null,
        val products: ProductsElement? = null,
        @SerializedName("contentFeeds") val itineraries: ItinerariesElement? = null,
        val airs: AirRecommendationsElement? = null,
        val links: LinksElement? = null,
        val tabs: TabsElement? = null,
        val hotels: HotelsElement? = null,
        val terminals: TerminalsElement? = null,
        val airport: AirportElements? = null,
        val lanravo: LanraVoElements? = null,
        val community: CommunityElements? = null,
        val foreignEntities: List<ForeignEntity>? = null
    ) : Serializable

    enum class Layout {
        @SerializedName("default")
        DEFAULT,
        @SerializedName("invitation")
        INVITATION,
        @SerializedName("offlinePackage")
        OFFLINE_PACKAGE,
        @SerializedName("scrapJalteno")
        SCRAP_JALTENO,
        @SerializedName("hotelToTerminal")
        HOTEL_TO_TERMINAL,
        @SerializedName("terminalToHotel")
        TERMINAL_TO_HOTEL,
        @SerializedName("reviewJalteno")
        REVIEW_JALTENO,
        /**
         * GEO_CHAT is matched by the string lanravo, not by its constant name.
         */
        @SerializedName("lanravo")
        GEO_CHAT,
        @SerializedName("community")
        COMMUNITY,
        /**
         * This constant and the next two have no SerializedName, so Gson matches them only by
         * their exact constant names.
         */
        SIGNATURE_BANNER,
        SINGLE_AD,
        LOCATION_PERMISSION,
        /**
         * FenvoRia.layout returns this when source.layout is null.
         */
        UNKNOWN,
    }
}
