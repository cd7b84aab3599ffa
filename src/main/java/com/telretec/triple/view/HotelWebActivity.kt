/*
 * Hotel-related web pages are built here. IntentFactory fills an Intent with extras for each kind
 * of page. readIntentExtras reads those extras back into the fields and picks a HotelWebType by a
 * fixed priority. getWebViewUrl then turns that type and the fields into a URL under
 * webViewBaseUrl. readIntentExtras must run before getWebViewUrl or getLnbState, because both read
 * the lateinit hotelWebType. getScreenName returns regionId, which serves both as a URL segment
 * and as an input to LNB visibility.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import app.config.DestinationId
import app.config.TripNavigationState
import app.config.fromIntentOrNull
import app.dialog.AcceptTermsOfLocationDialogFragment
import app.dialog.InduceLocationPermissionDialog
import resources.ResourceIds
import app.ext.getStringOrNull as getStringExtraOrNull
import app.ext.getLongOrNull
import app.ext.getZoneId
import app.ext.putZoneId
import analytics.AnalyticsHost
import com.telretec.triple.api.model.response.ZoneId
import app.lnb2.LnbHost
import app.lnb2.LnbState
import app.logic.TooltipLogic
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.Trip
import javax.inject.Inject

/**
 * 숙소 관련 기능만 제공하는 웹페이지 이고, 여러 유형이 있기 때문에 유형별로 Intent 를 생성하는 메서드를
 * [IntentFactory] 에 모아 놓았다.
 */
class HotelWebActivity: HotelWebHostBase(), AnalyticsHost, LnbHost {

    object IntentFactory {

        /**
         * 커스텀 POI 상세 보기
         */
        @JvmStatic
        fun getCustomPoiDetailIntent(customPoiId: String, regionId: String?, tripId: String?): Intent {

            // There is no hotelId extra here, so readIntentExtras selects CUSTOM_POI_DETAIL and
            // copies customPoiId into hotelId.
            return Intent()
                .putExtra("regionId", regionId)
                .putExtra("tripId", tripId)
                .putExtra("customPoiId", customPoiId)
        }

        /**
         * 숙소 목록 보기
         */
        @JvmStatic
        fun getHotelListIntent(zoneId: String?, regionId: String?, tripId: String?): Intent {

            // None of path, hotelId, myHotelId or customPoiId is set, so the type falls through to
            // LIST.
            return Intent()
                .putExtra("regionId", regionId)
                .putExtra("tripId", tripId)
                .putZoneId(ZoneId.of(zoneId))
        }

        /**
         * 내 숙소 상세 보기
         */
        @JvmStatic
        fun getMyHotelDetailIntent(regionId: String?, myHotelId: String, tripId: String?, anchor: String?): Intent {

            // A non-null myHotelId selects MY_HOTEL_DETAIL unless path or customPoiId is also
            // present; anchor is passed to setAnchor.
            return Intent()
                .putExtra("regionId", regionId)
                .putExtra("myHotelId", myHotelId)
                .putExtra("tripId", tripId)
                .putExtra("anchor", anchor)
        }

        /**
         * 숙소 상세 보기 (lodging 값을 함께 넘긴다)
         */
        @JvmStatic
        fun getLodgingDetailIntent(regionId: String?, hotelId: String, tripId: String?, planId: Long?, anchor: String?): Intent {

            // readIntentExtras selects LODGING_DETAIL only when the lodging extra is non-null
            // together with hotelId, and the same lodging value is later sent as a query
            // parameter.
            return Intent()
                .putExtra("regionId", regionId)
                .putExtra("hotelId", hotelId)
                .putExtra("tripId", tripId)
                .putExtra("planId", planId)
                .putExtra("lodging", "")
                .putExtra("anchor", anchor)
        }

        /**
         * 숙소 상세 보기
         */
        @JvmStatic
        fun getHotelDetailIntent(regionId: String?, hotelId: String, tripId: String?): Intent {

            // hotelId without lodging selects RESERVATION_DETAIL, which also keeps the LNB hidden.
            return Intent()
                .putExtra("regionId", regionId)
                .putExtra("hotelId", hotelId)
                .putExtra("tripId", tripId)
        }

    }

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    /**
     * This is assigned only in readIntentExtras, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hotelWebType: HotelWebType
    private var tripId: String? = null
    /**
     * This holds the first non-null of the hotelId, myHotelId and customPoiId extras, and is used
     * as the id segment in every detail URL.
     */
    private var hotelId: String? = null
    private var myHotelId: String? = null
    private var lodging: String? = null
    private var zoneId: ZoneId? = null
    private var regionId: String? = null
    private var source: DestinationId? = null
    private var planId: Long? = null
    private var path: String? = null
    private var customPoiId: String? = null

    /**
     * getDefaultUrl returns this value.
     */
    private val resourceType = ResourceType.HOTEL.value

    override val code: Int get() {

        return ResourceIds.hotelWeb
    }

    /**
     * Each value chooses one URL shape in getWebViewUrl.
     */
    enum class HotelWebType {

        BY_PATH,
        LIST,
        RESERVATION_DETAIL,
        LODGING_DETAIL,
        CUSTOM_POI_DETAIL,
        MY_HOTEL_DETAIL
    }

    override fun getLnbState(): LnbState {

        // The lambda is checked each time it is called. For example, with regionId "r1" and type
        // LIST the LNB is visible; with the same regionId and type RESERVATION_DETAIL it is
        // hidden.
        return LnbState.CallbackVisibleState {
            (tripId != null || getScreenName() != null || zoneId != null) && (hotelWebType != HotelWebType.RESERVATION_DETAIL)
        }
    }

    override fun onPreViewSetup() {
        super.onPreViewSetup()

        // When the tooltip is pending, a user who has not accepted the location terms gets the
        // terms dialog; otherwise the permission dialog is shown for the current region.
        if (tooltipLogic.isPendingAndNotShown()) {
            if (!locationLogic.isTermsOfLocationAccepted()) {
                AcceptTermsOfLocationDialogFragment.show(supportFragmentManager, true)
            } else {
                InduceLocationPermissionDialog.showByIds(supportFragmentManager, getScreenName())
            }
        }
    }

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)

        // Only one leading slash is removed, so "/abc?x=1" becomes "abc?x=1" and stays relative
        // when appended after "hotels".
        path = intent.getStringExtraOrNull("path")
            ?.let {
                if (it.startsWith("/")) return@let it.substring(1)
                return@let it
            }
        zoneId = intent.getZoneId()
        setRegionId(intent.getStringExtraOrNull("regionId"))
        source = intent.fromIntentOrNull()
        lodging = intent.getStringExtraOrNull("lodging")
        val reservationHotelId = intent.getStringExtraOrNull("hotelId")
        myHotelId = intent.getStringExtraOrNull("myHotelId")
        customPoiId = intent.getStringExtraOrNull("customPoiId")
        // The priority is hotelId, then myHotelId, then customPoiId. If several are present, the
        // id used can differ from the type chosen below, which ranks customPoiId first.
        hotelId = reservationHotelId ?: myHotelId ?: customPoiId

        // The order of the branches matters. A non-empty path overrides every id, and hotelId with
        // lodging must be tested before hotelId alone.
        hotelWebType = when {
            path.isNullOrEmpty().not() -> HotelWebType.BY_PATH
            customPoiId != null -> HotelWebType.CUSTOM_POI_DETAIL
            myHotelId != null -> HotelWebType.MY_HOTEL_DETAIL
            reservationHotelId != null && lodging != null -> HotelWebType.LODGING_DETAIL
            reservationHotelId != null -> HotelWebType.RESERVATION_DETAIL
            else -> HotelWebType.LIST
        }

        tripId = intent.getStringExtraOrNull("tripId")

        // This is a fallback to a tripId in the path's query. For example, path "list?tripId=t1"
        // without a tripId extra gives tripId "t1".
        if (tripId == null && path != null) {

            val uri = Uri.parse(path)

            uri?.getQueryParameter("tripId")
                ?.let {
                    tripId = it
                }
        }

        planId = intent.getLongOrNull("planId")
        setAnchor(intent.getStringExtraOrNull("anchor"))
    }

    override val navigationState: TripNavigationState get() {

        return TripNavigationState(tripId, source)
    }

    override fun getDefaultUrl(): String {

        return resourceType
    }

    override fun getWebViewUrl(): String {

        val builder = Uri.parse(webViewBaseUrl).buildUpon()

        // This stops tripId being appended twice when a BY_PATH URL already carries it.
        var tripVerified = false

        when (hotelWebType) {
            HotelWebType.BY_PATH -> {
                // BY_PATH is only chosen when path is non-null and non-empty, so the assertion
                // holds.
                val uri = Uri.parse(path!!)

                // The result is base/hotels/<path>. encodedQuery sets the path's query as the
                // builder's query, and later appendQueryParameter calls add to it.
                builder.appendPath("hotels")
                    .appendEncodedPath(uri.path)
                    .encodedQuery(uri.encodedQuery)
                    .fragment(uri.fragment)

                tripVerified = uri.getQueryParameter("tripId").isNullOrEmpty().not()
            }
            HotelWebType.LIST -> {
                // With regionId "r1" and hotelId "h1", the RESERVATION_DETAIL branch yields
                // base/regions/r1/hotels/h1; without regionId it yields base/hotels/h1.
                getScreenName()?.run {
                    builder.appendPath("regions")
                        .appendPath(this)
                }
                builder.appendPath("hotels")
            }
            HotelWebType.RESERVATION_DETAIL -> {
                getScreenName()?.run {
                    builder.appendPath("regions")
                        .appendPath(this)
                }
                builder.appendPath("hotels")
                    .appendPath(hotelId)
            }
            HotelWebType.LODGING_DETAIL -> {
                getScreenName()?.run {
                    builder.appendPath("regions")
                        .appendPath(this)
                }
                builder.appendPath("hotels")
                    .appendPath(hotelId)

                builder.appendQueryParameter("lodging", lodging)
            }
            // regionId is ignored for this type, giving base/trips/custom_pois/<hotelId>.
            HotelWebType.CUSTOM_POI_DETAIL  -> {
                builder.appendPath("trips")
                builder.appendPath("custom_pois").appendPath(hotelId)
            }
            HotelWebType.MY_HOTEL_DETAIL -> {
                getScreenName()?.run {
                    builder.appendPath("regions")
                        .appendPath(this)
                }
                builder.appendPath("my_hotels")
                    .appendPath(hotelId)
            }
        }

        // The fallback is stored back into the field, so navigationState and getLnbState see it
        // too. Only ids that Trip.isActualTrip accepts are appended.
        tripId = tripId ?: getCurrentTripId()
        if (!tripVerified && Trip.isActualTrip(tripId)) {
            builder.appendQueryParameter("tripId", tripId)
        }

        // planId only comes from getLodgingDetailIntent, but it is appended for any type when
        // present.
        planId?.let {
            builder.appendQueryParameter("planId", it.toString())
        }

        // This runs last, so its parameters follow tripId and planId.
        appendQueryParams(getScreenName(), builder)

        return builder.toString()
    }

    protected fun setRegionId(regionId: String?) {

        this.regionId = regionId
    }

    /**
     * This returns regionId, which decides the "regions" prefix in URLs and LNB visibility.
     */
    override fun getScreenName(): String? {

        return regionId
    }

    override fun shouldShowNavbar(): Boolean {

        return false
    }
}
