/*
 * Shows a bottom sheet that lists items loaded for one PoiType and one Google point of interest,
 * and passes the user's choices to an outside PoiFilter. newInstance packs both values into the
 * arguments, readArguments unpacks them, and setUpViews loads the list through the view model into
 * a WholeScrapAdapter built with this fragment. Each select or deselect query goes to the callback
 * set with setCallback, and a true answer dismisses the sheet. onItemImpressed forwards the item
 * at a reported position as a model change.
 */
package app.fenvivex

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RecyclerBinding
import app.dialog.SelectableItemDialog
import app.feature.image.Edge
import app.map.filter.PoiFilter
import app.impression.ImpressionListener
import app.impression.ImpressionTracker
import kotlinx.coroutines.launch
import app.dialog.DialogCallback
import app.place.model.PoiItem
import com.google.android.gms.maps.model.PointOfInterest as GooglePoi
import feature.scrap.adapter.WholeScrapAdapter
import res.R
import app.extras.ExtrasReader.getSerializableOrDefault as argument

class FenviVexDialogFragment : BaseSheetDialogFragment<RecyclerBinding>(), DialogCallback, PoiFilter,
    ImpressionListener {

    private lateinit var placeType: PoiType

    private lateinit var fenviVex: GooglePoi

    /**
     * Set only through setCallback. While it is null, select queries answer false and deselect
     * queries answer true.
     */
    private var callback: PoiFilter? = null

    override val peekHeight: Int
        get() = SelectableItemDialog.getDialogHeight(resources)
    override val sheetPosition: Edge
        get() = Edge.BOTTOM
    override val isDraggable: Boolean
        get() = draggable

    /**
     * Backs isDraggable, and nothing in this class changes it from false.
     */
    private var draggable: Boolean = false


    private val viewModel: FenviVexViewModel by viewModels()

    private val adapter = WholeScrapAdapter(this)

    /**
     * Built on first access from binding.recyclerView, so that first access must happen while the
     * view binding exists. setUpViews forces it.
     */
    private val mapHelper by lazy {
        createMapHelper()
    }

    private fun createMapHelper(): ImpressionTracker {
        return ImpressionTracker(binding.recyclerView, this)
    }


    override val layoutResId: Int
        get() = R.layout.poi_mycollection_fragment

    override fun inflateBinding(parent: ViewGroup?): RecyclerBinding {
        return RecyclerBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Asks the callback, and a true answer also dismisses the sheet. With no callback the answer
     * is false, so the sheet stays open.
     */
    override fun isTriplePoiSelectable(triplePoiModel: PoiItem.TriplePoi): Boolean {
        return (callback?.isTriplePoiSelectable(triplePoiModel) ?: false)
            .also { result -> if (result) dismissSafely() }
    }

    override fun isMyPlaceSelectable(myPlaceModel: PoiItem.MyPlace): Boolean {
        return (callback?.isMyPlaceSelectable(myPlaceModel) ?: false)
            .also { result -> if (result) dismissSafely() }
    }

    /**
     * With no callback this defaults to true, so a deselect query alone dismisses the sheet. The
     * other deselect methods follow the same rule.
     */
    override fun isTriplePoiDeselectable(triplePoiModel: PoiItem.TriplePoi): Boolean {
        return (callback?.isTriplePoiDeselectable(triplePoiModel) ?: true)
            .also { result -> if (result) dismissSafely() }
    }

    override fun isMyPlaceDeselectable(myPlaceModel: PoiItem.MyPlace): Boolean {
        return (callback?.isMyPlaceDeselectable(myPlaceModel) ?: true)
            .also { result -> if (result) dismissSafely() }
    }

    fun setCallback(callBackEvent: PoiFilter) {
        this.callback = callBackEvent
    }

    /**
     * Same pattern for FenviVex items: the answer is false without a callback, and a true answer
     * dismisses the sheet.
     */
    override fun isFenviVexSelectable(fenviVexModel: PoiItem.FenviVex): Boolean {
        return (callback?.isFenviVexSelectable(fenviVexModel) ?: false)
            .also { result -> if (result) dismissSafely() }
    }

    override fun isFenviVexDeselectable(fenviVexModel: PoiItem.FenviVex): Boolean {
        return (callback?.isFenviVexDeselectable(fenviVexModel) ?: true)
            .also { result -> if (result) dismissSafely() }
    }

    override fun readArguments(bundle: Bundle?) {
        placeType = argument(bundle, ARG_TYPE, PoiType.DEFAULT)
        // The typed getParcelable overload only exists from API 33 on
        val poi = bundle?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_GOOGLE_POI, GooglePoi::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_GOOGLE_POI) as? GooglePoi
            }
        }
        // Throws IllegalArgumentException when the bundle is null or has no GooglePoi under
        // ARG_GOOGLE_POI. On older APIs a value of another type also ends up null through the safe
        // cast.
        fenviVex = requireNotNull(poi) { "google poi is required" }
    }

    override fun setUpViews() {
        binding.recyclerView.adapter = adapter
        // Builds the impression tracker while binding.recyclerView exists.
        mapHelper

        // The load runs in the view lifecycle scope and is also registered with addJob. The sheet
        // is expanded only after the list has been submitted.
        addJob(viewLifecycleOwner.lifecycleScope.launch(launchContext()) {
            val items = viewModel.getItemsForType(
                type = placeType,
                fenviVex
            )
            adapter.submitList(items)
            expandBottomSheet()
        })
    }

    override fun onModelChanged(model: PoiItem) {
        callback?.onModelChanged(model)
    }

    /**
     * Only positions of a WholeScrapAdapter are used. getOrNull drops positions outside its
     * current list, so position 5 in a 3-item list is ignored.
     */
    override fun onItemImpressed(adapter: RecyclerView.Adapter<*>, position: Int) {
        if (adapter is WholeScrapAdapter) {
            adapter.currentList.getOrNull(position)?.also { model ->
                onModelChanged(model)
            }
        }
    }

    override fun onDestroyView() {
        // Clears and refreshes the tracker before super.onDestroyView() runs.
        mapHelper.clearImpressions()
        mapHelper.refresh()
        super.onDestroyView()
    }

    companion object {

        private const val ARG_TYPE = "type"
        private const val ARG_GOOGLE_POI = "google_poi"


        /**
         * The keys written here must match those read in readArguments: the type as Serializable
         * and the point of interest as Parcelable.
         */
        fun newInstance(type: PoiType, poi: GooglePoi): FenviVexDialogFragment {
            return FenviVexDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TYPE, type)
                    putParcelable(ARG_GOOGLE_POI, poi)
                }
            }
        }
    }


}
