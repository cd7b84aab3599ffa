/*
 * Defines the rows of a place-proposal form as a sealed hierarchy of list items, each carrying its
 * own layout resource and observable fields that data binding reads and writes. Validation runs
 * per row through findError, which returns null when the row is acceptable. The location row also
 * runs a static map preview: its map-ready callback stores the map and camera, and the marker is
 * redrawn when the map finishes loading or the location changes. The extra-info row passes photo
 * actions to an ItemListener instead of handling them itself.
 */
package app.config.tokens

import android.content.Context
import android.util.Patterns
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.attachment.AttachmentAdapter
import app.attachment.withHeader
import app.attachment2.Attachment
import app.binding.MapReadyCallback
import app.di2.DrawableResources
import com.telretec.triple.R
import com.telretec.triple.R.string as ResourceIds2
import app.ext.getLocalizedLabel
import app.map.MapCamera
import app.map.MapCameraAdapter
import app.poi.CustomPoiInput
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.POI
import share.BaseItem

sealed class EditItem(id: String, val layoutResId: Int) : BaseItem(id) {
    val state = ObservableBoolean()

    /**
     * Rows without required input keep this default; validating rows return an ItemError naming
     * themselves and a message string resource.
     */
    open fun findError(): ItemError? = null

    class NameItem(name: String? = null) :
        EditItem("Place", R.layout.item_poi_proposal_name) {
        private val name = ObservableField(name)

        val nameField: ObservableField<String?> get() = name

        fun getName() = name.get()

        override fun findError(): ItemError? = if (getName().isNullOrBlank()) {
            ItemError(
                this,
                ResourceIds2.nameRequiredError
            )
        } else null

        /**
         * Fills the name only when it is blank, so a name already typed is not overwritten.
         */
        fun updateNameFromCustomPoi(customPoiInput: CustomPoiInput) {
            if (getName().isNullOrBlank()) {
                name.set(customPoiInput.name)
            }
        }
    }

    class PoiItem(
        address: String? = null,
        private var latitude: Double? = null,
        private var longitude: Double? = null,
        placeId: String? = null,
        private var customPoiId: String? = null
    ) : EditItem("Place", R.layout.item_poi_proposal_address) {
        val address = ObservableField(address)
        var placeId = placeId
            private set
        val currentLatitude: Double? get() = latitude
        val currentLongitude: Double? get() = longitude

        /**
         * An address alone is not enough: a missing latitude or longitude also fails, even when
         * the address text is present.
         */
        override fun findError(): ItemError? = if (address.get().isNullOrBlank() || latitude == null || longitude == null) {
            ItemError(
                this,
                ResourceIds2.locationRequiredError
            )
        } else null

        fun getCustomPoiIdValue() = customPoiId

        /**
         * Replaces every location field with the custom POI's values and clears customPoiId. The
         * marker redraw does nothing until both the map and the camera have been stored.
         */
        fun updateFromCustomPoi(customPoiInput: CustomPoiInput) {
            address.set(customPoiInput.address)
            latitude = customPoiInput.latitude
            longitude = customPoiInput.longitude
            placeId = customPoiInput.placeId
            customPoiId = null
            updateMarker()
        }

        private var mapCallback: MapCamera? = null

        /**
         * Stores the map and the camera before the block passed to map.setOnMapLoadedCallback refreshes the marker,
         * because updateMarker needs both.
         */
        val mapViewListener: MapReadyCallback = object : MapReadyCallback {
            // Maps is initialized before anything else. The map and camera are stored before the
            // load callback is registered, because updateMarker returns early without them.
            override fun onMapReady(mapView: MapView, map: com.google.android.gms.maps.GoogleMap) {
                com.google.android.gms.maps.MapsInitializer.initialize(mapView.context)
                setMap(map)
                setMapCallback(MapCameraAdapter(mapView, map))
                map.setOnMapLoadedCallback { refreshMarkerAction() }
            }
        }

        private var marker: Marker? = null
        private var map: com.google.android.gms.maps.GoogleMap? = null

        /**
         * clear() drops markers left from an earlier binding, and every gesture and control is
         * turned off so the preview cannot be moved.
         */
        private fun setMap(map: com.google.android.gms.maps.GoogleMap) {
            this.map = map
            map.run {
                clear()
                setBuildingsEnabled(false)
                uiSettings.apply {
                    setMyLocationButtonEnabled(false)
                    setCompassEnabled(false)
                    setMapToolbarEnabled(false)
                    setRotateGesturesEnabled(false)
                    setZoomControlsEnabled(false)
                    setAllGesturesEnabled(false)
                }
            }
        }

        private fun setMapCallback(callback: MapCamera) {
            mapCallback = callback
        }

        private fun refreshMarkerAction() {
            updateMarker()
        }

        /**
         * Returns early unless the map, the camera and both coordinates are present. The previous
         * marker is removed so only one is shown. The 0.5 anchor centres the icon on the point
         * before the camera moves there at zoom 14.
         */
        private fun updateMarker() {
            val map = map ?: return
            val callback = mapCallback ?: return
            val latitude = latitude ?: return
            val longitude = longitude ?: return
            marker?.remove()
            marker = map.addMarker(MarkerOptions().position(LatLng(latitude, longitude)))
            marker?.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(DrawableResources.mapMarker))
            marker?.setAnchor(0.5f, 0.5f)
            callback.moveTo(latitude, longitude, 14f)
        }

        companion object {
            /**
             * Takes the address from addresses?.ko, which can be null and then fails findError.
             * The placeId is left null.
             */
            fun create(poi: POI, customPoiId: String?): PoiItem =
                PoiItem(poi.addresses?.ko, poi.pointGeolocation.latitude, poi.pointGeolocation.longitude, null, customPoiId)
        }
    }

    class DocumentTypeItem(type: DocumentType? = null) :
        EditItem("Place", R.layout.item_poi_proposal_category) {
        /**
         * Only these two types can be chosen; the setter below rejects any other value.
         */
        val documentTypes = listOf(DocumentType.RESTAURANT, DocumentType.ATTRACTION)

        /**
         * The set override ignores any value outside documentTypes, including null, so a chosen
         * type cannot be cleared through set. The constructor value does not pass through this
         * override.
         */
        private val documentType = object : ObservableField<DocumentType>(type) {
            override fun set(value: DocumentType?) {
                if (documentTypes.contains(value)) {
                    super.set(value)
                }
            }
        }
        val documentTypeField: ObservableField<DocumentType> get() = documentType
        /**
         * Lowercased enum name, for example RESTAURANT becomes "restaurant"; null while no type is
         * set.
         */
        val documentTypeName get() = documentType.get()?.name?.lowercase()

        override fun findError(): ItemError? = if (documentType.get() == null) {
            ItemError(
                this,
                ResourceIds2.categoryRequiredError
            )
        } else null

        fun getDocumentTypeLabel(context: Context, type: DocumentType?): String? = type?.getLocalizedLabel(context)
    }

    class ExtraInfoItem(
        private val handler: ItemListener,
        images: List<Attachment>? = null,
        menuDescription: String? = null,
        menuImages: List<Attachment>? = null,
        offerService: String? = null,
        extraDescription: String? = null
    ) : EditItem("ExtraInfo", R.layout.item_poi_proposal_option) {
        /**
         * Starts false; isMenuVisible reads it.
         */
        val menuVisibleFlag = ObservableBoolean(false)
        val menuDescription = ObservableField(menuDescription)
        val offerService = ObservableField(offerService)
        val extraDescription = ObservableField(extraDescription)

        /**
         * Taps on a gallery image report onImageAdded, while removals from either adapter go to
         * the same onImageRemoved.
         */
        val imageAdapter = AttachmentAdapter(
            R.layout.item_attachment,
            object : AttachmentAdapter.ItemListener {
                override fun onItemClick(item: Attachment) {
                    handler.onImageAdded(item, this@ExtraInfoItem)
                }

                override fun onItemRemove(item: Attachment) {
                    handler.onImageRemoved(item, this@ExtraInfoItem)
                }
            }
        )

        /**
         * The header row asks the handler to add photos; the menu adapter's header below asks for
         * menu images instead.
         */
        val imageLayoutManager = imageAdapter.withHeader(R.layout.item_attachment_select_photo_header) {
            handler.onExtraInfoClicked(this)
        }

        val menuImageAdapter = AttachmentAdapter(
            R.layout.item_attachment,
            object : AttachmentAdapter.ItemListener {
                override fun onItemClick(item: Attachment) {
                    handler.onMenuImageAdded(item, this@ExtraInfoItem)
                }

                override fun onItemRemove(item: Attachment) {
                    handler.onImageRemoved(item, this@ExtraInfoItem)
                }
            }
        )

        val menuLayoutManager = menuImageAdapter.withHeader(R.layout.item_attachment_select_photo_header) {
            handler.onMenuAddClicked(this)
        }

        /**
         * Runs after the property initializers above, so both adapters exist before their lists
         * are submitted; null lists are passed as they are.
         */
        init {
            imageAdapter.submitList(images)
            menuImageAdapter.submitList(menuImages)
        }

        fun isMenuVisible() = menuVisibleFlag.get()
    }

    class CommentItem(comment: String? = null) :
        EditItem("Place", R.layout.item_poi_proposal_comment) {
        val comment = ObservableField(comment)

        override fun findError(): ItemError? = if (comment.get().isNullOrBlank()) {
            ItemError(
                this,
                ResourceIds2.commentRequiredError
            )
        } else null
    }

    class MileageLabelItem : EditItem("MileageLabel", R.layout.item_poi_proposal_mileage_label)

    class UserInfoItem(email: String? = null, agreement: Boolean = false) : EditItem("UserInfo", R.layout.item_poi_proposal_user) {
        val email = ObservableField(email)
        val agreement = ObservableBoolean(agreement)

        /**
         * An empty email is allowed only when agreement is unchecked. The checks run in order, so
         * "abc" with agreement checked reports an invalid email, not a missing agreement.
         */
        override fun findError(): ItemError? {
            val email = email.get().orEmpty()

            return when {
                email.isNotBlank() && !Patterns.EMAIL_ADDRESS.matcher(email).matches() ->
                    ItemError(this, ResourceIds2.invalidEmailError)

                email.isNotBlank() && !agreement.get() ->
                    ItemError(this, ResourceIds2.agreementRequiredError)

                email.isBlank() && agreement.get() ->
                    ItemError(this, ResourceIds2.emailRequiredError)

                else -> null
            }
        }
    }

    /**
     * Has no validation, so it never blocks findFirstError.
     */
    class SubmitButtonItem : EditItem("SubmitButton", R.layout.item_poi_proposal_submit_button)
}
