/*
 * Shows place search results for a query passed in the arguments and reports the user's choice to
 * the host activity. readArguments fills the search values and the domestic flag, and onViewInit
 * wires the list and buttons and runs the first search. search fetches from one of two backends
 * chosen by isDomestic, then shows either the list or an empty layout. Selections and resets
 * notify the host through PlaceSearchCallback, send an event carrying the placeInfo parameters,
 * and pop this screen.
 */
package app.checklist

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.adapter.BaseBindingAdapter
import app.dialog.DialogCallback
import app.config.DestinationId
import app.config.fromBundleOrNull
import app.binding2.SearchBinding2
import app.di2.R
import app.di2.ResourceIds2
import app.extension.hideKeyboard
import app.extras.FragmentClickListener
import app.extras.ExtrasReader.getBooleanOrDefault
import app.extras.ExtrasReader.getDoubleOrNull
import app.extras.ExtrasReader.getIntOrNull
import app.extras.ExtrasReader.getStringOrNull
import app.listener.AirlineListener
import app.logic.TripLogic
import app.place.PlaceLogic
import app.view.setOnSingleClickListener
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import javax.inject.Inject
import kotlinx.coroutines.launch
import search.item.PlaceSearchItem
import search.model.SearchedPlace

class PlaceSearchFragment : InjectablePlaceSearchFragment<SearchBinding2>(), DialogCallback {

    companion object

    private var placeInfo: DestinationId? = null
    private var query: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var radius: Int? = null

    /**
     * readArguments sets this to false when the argument is absent, and only a value of true
     * selects the domestic backend.
     */
    var isDomestic: Boolean? = null
        private set

    @Inject
    lateinit var placeLogic: PlaceLogic

    @Inject
    lateinit var tripLogic: TripLogic

    private var adapter: BaseBindingAdapter<PlaceSearchItem>? = null

    private var resultSelected = false

    /**
     * These hold the parameters of the last launched search, and isQueryChanged compares against
     * them. For example, after searching "cafe" at 37.5, 127.0 with radius 500, a second call with
     * those same four values skips the fetch and keeps the current list.
     */
    private var lastQuery: String? = null
    private var lastLatitude: Double? = 0.0
    private var lastLongitude: Double? = 0.0
    private var lastRadius: Int? = 0

    private val analyticsLazy = lazy { createAnalytics() }
    /**
     * Built once from placeInfo on first use, so readArguments must already have run. Later
     * changes to placeInfo are not picked up.
     */
    private val faParamLazy = lazy { createFaParam() }
    private val placeSearchAnalytics: AnalyticsEventSender
        get() = analyticsLazy.value
    private val faParam: FaParam
        get() = faParamLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        resultSelected = false
    }

    override fun onViewInit() {
        activity.hideKeyboard()
        binding.toolbar.setNavigationOnClickListener(FragmentClickListener(this))

        // The adapter is kept when the view is recreated, so earlier results stay listed. Together
        // with the last-search fields, this means the same search is not fetched again.
        adapter = adapter ?: PlaceAdapter(AirlineListener { googlePlace ->
            handlePlaceSelected(googlePlace!!)
        })
        binding.recyclerView.adapter = adapter

        // The initial search runs only when query, latitude, longitude and radius are all
        // non-null. If any of them is missing, the list stays empty.
        query?.let { q ->
            latitude?.let { lat ->
                longitude?.let { lng ->
                    radius?.let { r ->
                        search(q, lat, lng, r)
                    }
                }
            }
        }

        binding.toolbar.setOnSingleClickListener {
            popBackStackSafely()
        }

        // Focusing the search field leaves this screen rather than editing the query here.
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                popBackStackSafely()
            }
        }

        // The host is notified first and then the screen is popped. A host that is not a
        // PlaceSearchCallback is skipped.
        binding.backButton.setOnSingleClickListener {
            (activity as? PlaceSearchCallback)?.onCloseRequested()
            popBackStackSafely()
        }

        // This button sits in the empty-results layout. It resets the search in the host and logs
        // the reset with its own method label plus the placeInfo parameters.
        binding.includedLayout.actionButton.setOnSingleClickListener {
            (activity as? PlaceSearchCallback)?.onSearchReset()
            placeSearchAnalytics.send(R.string.searchResetEvent, FaParam("method" to "검색결과_없음").apply {
                merge(faParam)
            })
            popBackStackSafely()
        }
    }

    override fun readArguments(args: Bundle?) {
        // placeInfo stays null when there are no arguments or fromBundleOrNull finds none. In that
        // case faParam carries no placeInfo parameters.
        placeInfo = args?.let { fromBundleOrNull(it) }
        query = getStringOrNull(args, "q")
        latitude = getDoubleOrNull(args, "latitude")
        longitude = getDoubleOrNull(args, "longitude")
        radius = getIntOrNull(args, "radius")
        isDomestic = getBooleanOrDefault(args, "isDomestic", false)
    }

    override fun createBinding(): SearchBinding2 {
        return SearchBinding2.inflate(layoutInflater)
    }

    private fun createAnalytics(): AnalyticsEventSender {
        return AnalyticsEventSender(analytics, R.string.placeSearchScreen)
    }

    private fun createFaParam(): FaParam {
        return FaParam().apply {
            placeInfo?.let {
                merge(it.toQueryParams())
            }
        }
    }

    /**
     * Returns true when any of the four values differs from the last launched search. A null value
     * compares equal only to another null.
     */
    private fun isQueryChanged(
        query: String?,
        latitude: Double?,
        longitude: Double?,
        radius: Int?
    ): Boolean = lastQuery != query ||
            lastLatitude != latitude ||
            lastLongitude != longitude ||
            lastRadius != radius

    /**
     * Null or blank queries do nothing. Otherwise the text is shown in the input, and only when
     * the parameters changed is the list cleared and a fetch launched in the view lifecycle scope,
     * which cancels it along with the view.
     */
    fun search(query: String?, latitude: Double?, longitude: Double?, radius: Int?) {
        query?.let {
            if (it.isNotBlank()) {
                binding.searchInput.setText(it)

                if (isQueryChanged(query, latitude, longitude, radius)) {
                    adapter?.clear()
                    viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
                        val list = fetchPlaces(it, latitude, longitude, radius)
                        // An empty result hides the list, shows the empty layout and logs the
                        // query. The provider label it logs follows the same isDomestic check as
                        // fetchPlaces.
                        if (list.isEmpty()) {
                            binding.recyclerView.visibility = View.GONE
                            binding.includedLayout.root.visibility = View.VISIBLE
                            placeSearchAnalytics.send(R.string.noResultEvent, FaParam(
                                "query" to it,
                                "provider" to (if (isDomestic == true) "카카오" else "구글")
                            ).apply {
                                merge(faParam)
                            })
                        } else {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.includedLayout.root.visibility = View.GONE
                            adapter?.addAll(PlaceSearchItem.from(list))
                        }
                    }

                    // These are recorded when the fetch is launched, not when it returns, so an
                    // identical call while a fetch is running starts no second one.
                    lastQuery = query
                    lastLatitude = latitude
                    lastLongitude = longitude
                    lastRadius = radius
                }
            }
        }
    }

    /**
     * Domestic searches send only the query, while others also pass the optional location and
     * radius.
     */
    private suspend fun fetchPlaces(
        query: String,
        latitude: Double?,
        longitude: Double?,
        radius: Int?
    ): List<SearchedPlace> = if (isDomestic == true) {
        placeLogic.searchKakao(query)
    } else {
        placeLogic.searchGoogle(query, latitude, longitude, radius)
    }

    /**
     * The screen is popped even when the host is not a PlaceSearchCallback or the item type has no
     * handling.
     */
    private fun handlePlaceSelected(googlePlace: PlaceSearchItem) {
        resultSelected = true
        (activity as? PlaceSearchCallback)?.run {
            when (googlePlace) {
                is PlaceSearchItem.Place -> {
                    googlePlace.place.let {
                        onPlaceSelected(it)
                        // type checks only KAKAO_ADDRESS and provider checks only GOOGLE_PLACE, so
                        // a source that is neither takes the else branch of both.
                        val type = if (it.source == SearchedPlace.Source.KAKAO_ADDRESS)
                            "주소" else "장소"
                        val provider = if (it.source == SearchedPlace.Source.GOOGLE_PLACE)
                            "구글" else "카카오"
                        placeSearchAnalytics.send(R.string.placeSelectedEvent, FaParam(
                            "method" to "검색결과_목록",
                            "type" to type,
                            "provider" to provider
                        ).apply {
                            merge(faParam)
                        })
                    }
                }
                is PlaceSearchItem.NewPlaceButton -> {
                    onSearchReset()
                    placeSearchAnalytics.send(R.string.searchResetEvent, FaParam("method" to "검색결과_목록").apply {
                        merge(faParam)
                    })
                }
                else -> {}
            }
        }
        popBackStackSafely()
    }

    class PlaceAdapter(
        private val clickHandler: AirlineListener<PlaceSearchItem>
    ) : BaseBindingAdapter<PlaceSearchItem>() {

        /**
         * getItemViewType returns a layout resource id as the view type, so the type passes
         * through unchanged as the layout to inflate.
         */
        override fun getLayoutRes(viewType: Int): Int = viewType

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: PlaceSearchItem) {
            // Each row gets its item and the shared click handler, which routes the row's clicks
            // to handlePlaceSelected.
            binding.setVariable(58, item)
            binding.setVariable(31, clickHandler)
        }

        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is PlaceSearchItem.NewPlaceButton -> R.layout.item_searched_place_search_on_map
                else -> R.layout.item_searched_place
            }
        }
    }

    /**
     * Every call site reaches this through as?, so a host that does not implement it receives no
     * callbacks.
     */
    interface PlaceSearchCallback {
        fun onPlaceSelected(place: SearchedPlace)
        fun onSearchReset()
        fun onCloseRequested()
    }
}
