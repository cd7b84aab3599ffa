/*
 * Hosts a screen where the user picks a place for a custom point of interest, shows it on a map
 * and returns it to the caller as the activity result. Intent extras are read first;
 * onPreViewSetup then builds the DocumentTypeViewModel, whose selectedFilter holds the current
 * pick, and wires the buttons. On first creation either a fenviVex extra prefills the pick or the
 * place picker opens, and picker results return through onActivityResult. Every new pick goes
 * through applyPoiInput, which fills the search field and moves the single map marker. Submitting
 * packs the pick into a DocumentPlace extra, logs an analytics event and finishes.
 */
package com.telretec.triple.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import analytics3.FaParam
import app.view.setOnSingleClickListener
import com.google.android.gms.maps.model.LatLng
import com.telretec.triple.api.model.response.DocumentType
import app.binding2.FragmentMapSettingsBinding
import app.extension.setSelectionClamped
import app.ext.getSerializableOrNull
import app.ext.getStringOrNull
import app.util.showKeyboardWhenWindowFocused
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.PointOfInterest as GooglePoi
import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.CameraUpdateFactory as CameraUpdateHelper
import com.google.android.gms.maps.GoogleMap as GoogleMapWrapper
import com.google.android.gms.maps.OnMapReadyCallback as MapReadyListener
import app.place.model.PoiItem
import app.poi.CustomPoiInput
import app.recreation.RecreationActivityAware
import app.recreation.RecreationHandler
import app.di2.DrawableResources
import resources.ResourceIds
import analytics.AnalyticsHost
import app.config.DestinationId
import app.config.fromIntentOrNull
import app.spot.DocumentTypeViewModel

class AddCustomPoiActivity :
    AddCustomPoiBaseActivity<FragmentMapSettingsBinding>(),
    AnalyticsHost,
    MapReadyListener,
    RecreationHandler {
    /**
     * Launch parameters read in readIntentExtras; tripId and trackingInfo are passed to each place
     * picker call.
     */
    private var tripId: String? = null
    private var trackingInfo: DestinationId? = null
    private var fixedType: DocumentType? = null

    /**
     * query seeds the picker on first creation and is then cleared; when fenviVex is present it
     * prefills the pick instead and the picker is not opened.
     */
    private var query: String? = null
    private var fenviVex: GooglePoi? = null

    /**
     * Formats a string resource with the tracking path, so a missing trackingInfo passes null as
     * the format argument.
     */
    override val token: String get() = getString(ResourceIds.tokenStringResId, trackingInfo?.toPath())

    override val code: Int
        get() = ResourceIds.addCustomPoiCodeResId

    /**
     * Assigned in onPreViewSetup; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DocumentTypeViewModel

    /**
     * map stays null until onMapReady, and updateMarker does nothing while it is null; marker is
     * created once and then only moved.
     */
    private var map: GoogleMapWrapper? = null
    private var marker: MapMarker? = null

    /**
     * Filled from the picker result (or the prefill) and read only when building the analytics
     * event on submit.
     */
    private var selectionMethod: String? = null
    private var searchQuery: String? = null

    override fun readIntentExtras(intent: Intent) {
        tripId = intent.getStringOrNull("tripId")
        trackingInfo = fromIntentOrNull(intent)
        fixedType = intent.getSerializableOrNull<DocumentType>("fixedType")

        query = intent.getStringOrNull("q")
        fenviVex = intent.getParcelableExtra("fenviVex")
    }

    override fun createViewBinding(): FragmentMapSettingsBinding {
        return FragmentMapSettingsBinding.inflate(layoutInflater)
    }

    override fun onPreViewSetup() {
        // Created before the binding variables are set, because the binding and every later
        // handler read viewModel.
        viewModel = DocumentTypeViewModel(this, fixedType)

        // Data binding variable ids for the view model and the host
        binding.setVariable(101, viewModel)
        binding.setVariable(55, this)
        binding.executePendingBindings()

        bindListeners()

        RecreationActivityAware(this, this)
    }

    private fun bindListeners() {
        binding.locationView.setOnSingleClickListener { onLocationClick() }
        binding.closeButton.setOnSingleClickListener { onCancelClick() }
        binding.confirmButton.setOnSingleClickListener { onSubmitClick() }
    }

    /**
     * Clicking the map reopens the picker with the current pick and ignores the tapped position;
     * applyPoiInput then draws the marker for a pick made before the map was ready.
     */
    override fun onMapReady(map: GoogleMapWrapper) {
        this.map = map

        map.setOnMapClickListener { onMapClick(it) }

        applyPoiInput(viewModel.selectedFilter)
    }

    override fun onRecreate() {
        super<RecreationHandler>.onRecreate()
        applyPoiInput(viewModel.selectedFilter)
    }

    /**
     * A fenviVex passed in prefills the selection. Otherwise the picker opens at once, seeded
     * with the incoming query.
     */
    override fun onFirstCreate() {
        super<RecreationHandler>.onFirstCreate()
        // Local copy lets the mutable property be smart-cast to non-null.
        val initialFenviVex = fenviVex
        if (initialFenviVex != null) {
            viewModel.selectedFilter = CustomPoiInput.fromFenviVex(PoiItem.fromFenviVex(initialFenviVex))
            applyPoiInput(viewModel.selectedFilter)
            // Records a fixed method label for the analytics event.
            selectionMethod = "\uad6c\uae00\uc7a5\uc18c\ud540"
        } else {
            openPoiFlow(query = query)
        }
        // Cleared so the incoming query seeds only this first picker launch.
        query = null
    }

    private fun onLocationClick() {
        openPoiFlow(sameAs = viewModel.selectedFilter)
    }

    private fun onMapClick(latLng: LatLng) {
        openPoiFlow(sameAs = viewModel.selectedFilter)
    }

    private fun onCancelClick() {
        finish()
    }

    /**
     * With no pick the screen finishes without calling setResult, so the caller receives Android's
     * default RESULT_CANCELED; the result's name comes from viewModel.query, not from the pick.
     */
    private fun onSubmitClick() {
        val isSaveChecked = binding.agreeCheckBox.isChecked
        val poi = viewModel.selectedFilter

        if (poi != null) {
            val intent = Intent().apply {
                putExtra(
                    EXTRA_PLACE_RESULT_KEY,
                    DocumentPlace(
                        documentType = viewModel.type,
                        name = viewModel.query.orEmpty(),
                        latitude = poi.latitude,
                        longitude = poi.longitude,
                        placeId = poi.placeId,
                        provider = poi.provider,
                        address = poi.address,
                        isBookmarked = isSaveChecked,
                    ),
                )
            }

            setResult(Activity.RESULT_OK, intent)
            // location is logged as "latitude,longitude", e.g. 37.5 and 127.0 give "37.5,127.0"; a
            // null viewModel.type falls back to a fixed content_type label.
            logFaEvent(
                ResourceIds.logEventId,
                FaParam(
                    "poi_name" to viewModel.query,
                    "location" to "${poi.latitude},${poi.longitude}",
                    "content_type" to (viewModel.type?.lowerCase() ?: "\uc120\ud0dd\uc548\ud568"),
                    "save" to isSaveChecked,
                    "place_id" to poi.placeId,
                    "method" to selectionMethod,
                    "query" to searchQuery,
                ),
            )
        }

        finish()
    }

    /**
     * sameAs takes precedence: when it is given, the query argument is not passed to the picker.
     */
    private fun openPoiFlow(sameAs: CustomPoiInput? = null, query: String? = null) {
        if (sameAs == null) {
            navigator.toPlacePicker(tripId, trackingInfo, query = query)
        } else {
            navigator.toPlacePicker(tripId, trackingInfo, selectedCustomPoiInput = sameAs)
        }
    }

    /**
     * A null input leaves the search field and the marker unchanged.
     */
    private fun applyPoiInput(poiInput: CustomPoiInput?) {

        if (poiInput != null) {
            binding.searchInput.apply {
                setText(poiInput.name)
                setSelectionClamped(length())
                // True when the text is null or blank, so the keyboard appears for an empty name.
                if (text?.isBlank() != false) {
                    showKeyboardWhenWindowFocused()
                }
            }
        }

        val latitude = poiInput?.latitude
        val longitude = poiInput?.longitude

        // The marker moves only when both coordinates are present.
        if (latitude != null && longitude != null) {
            updateMarker(latitude, longitude)
        }
    }

    private fun updateMarker(latitude: Double, longitude: Double) {
        val mapWrapper = map ?: return
        val latLng = LatLng(latitude, longitude)

        // Moves the camera straight to the point, using 16 as the zoom level.
        mapWrapper.moveCamera(CameraUpdateHelper.newLatLngZoom(latLng, 16f))

        if (marker == null) {
            marker = mapWrapper.addMarker(
                MarkerOptions()
                    .position(latLng),
            )?.apply {
                val icon = BitmapDescriptorFactory.fromResource(DrawableResources.markerIcon)
                // Anchor (0.5, 0.5) centres the icon on the coordinate.
                setAnchor(0.5f, 0.5f)
                setIcon(icon)
                setRotation(0f)
            }
        }

        // Runs on every call, so later picks move the existing marker.
        marker?.setPosition(latLng)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // as? yields null when the key is missing or holds another type, which clears the pick or
        // type.
        viewModel.selectedFilter = savedInstanceState.getSerializable(KEY_PLACE) as? CustomPoiInput
        viewModel.type = savedInstanceState.getSerializable(KEY_DOCUMENT_TYPE) as? DocumentType
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putSerializable(KEY_PLACE, viewModel.selectedFilter)
            putSerializable(KEY_DOCUMENT_TYPE, viewModel.type)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only picker results with request code 124 are handled; other codes are ignored.
            124 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val poi = data?.getSerializableExtra("place") as? CustomPoiInput
                        // Maps the picker's method to a fixed label; an unknown or missing method
                        // gives null.
                        selectionMethod = data
                            ?.getStringOrNull("selectionMethod")
                            ?.let { method ->
                                when (method) {
                                    "SEARCH_RESULT" -> "\uc7a5\uc18c\uac80\uc0c9\uacb0\uacfc"
                                    "DIRECT_COORDINATE" -> "\uc9c1\uc811\uc88c\ud45c\uc120\ud0dd"
                                    else -> null
                                }
                            }
                        searchQuery = data?.getStringOrNull("query")
                        viewModel.selectedFilter = poi
                        applyPoiInput(poi)
                    }

                    // Cancelling closes the screen only when nothing is picked yet, e.g. the
                    // picker opened on first creation; otherwise the earlier pick is kept.
                    Activity.RESULT_CANCELED -> {
                        if (viewModel.selectedFilter == null) {
                            finish()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Result extra key under which the DocumentPlace is returned.
         */
        private const val EXTRA_PLACE_RESULT_KEY = "customPoiPickerResult"

        private const val KEY_PLACE = "place"
        private const val KEY_DOCUMENT_TYPE = "documentType"
    }
}
