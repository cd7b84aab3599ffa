/*
 * Shows the tools of one trip destination and lets the user switch destination through geotag
 * tabs. onViewReady resolves the trip and the destination, hands them to ToolboxViewModel and asks
 * it to load; toolboxItems feeds the tab list, and each toolboxResult rebuilds every tool row in
 * ToolboxAdapter. Tool rows act through the translation, currency and weather handler objects,
 * ToolActionListener and OnStartDragListener, and the getters at the end expose the handlers, the
 * interactor and the error handler to the view.
 */
package com.telretec.triple.view

import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsHost
import app.binding2.PlaceListBinding
import app.config.DestinationId
import app.config.getDestinationId
import app.di.ErrorHandler
import app.event.ConnectivityMonitor
import app.extras.ExtrasReader
import app.extras.FinishClickListener
import app.logic.DestinationLogic
import app.logic.TripLogic
import app.toolbox.EditModeState
import app.toolbox.ToolActionListener
import app.toolbox.ToolTranslationUiModel
import app.toolbox.ToolUiModel
import app.toolbox.ToolUiModelFactory
import app.toolbox.ToolWeatherUiModel
import app.toolbox.weather.GeotagAdapter
import app.toolbox.weather.GeotagClickListener
import app.toolbox.weather.GeotagItem
import app.toolbox.weather.ToolboxAdapter
import app.toolbox.weather.ToolboxInteractor
import app.toolbox.weather.ToolboxView
import app.toolbox.weather.ToolboxViewModel
import com.telretec.triple.R
import com.telretec.triple.api.model.ToolType
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The trip's toolbox: translation, weather, currency and time zone tools per destination
 * (Navigator.openToolbox / openToolboxTab, "/trips/:tripId/toolbox").
 *
 * Intent extras: "tripId", "regionId", the zone id and "toolboxType" (the tool to show first).
 */
class ToolboxActivity : InjectingToolboxBase<PlaceListBinding>(), AnalyticsHost, ToolboxView,
    GeotagClickListener, ToolActionListener, OnStartDragListener {

    /** Calls from the translation tool rows. */
    interface TranslationHandler {
        fun onToolClicked(tool: ToolUiModel)
        fun showTranslationDialog(model: ToolTranslationUiModel)
        fun applyTranslation(model: ToolTranslationUiModel)
    }

    /** Calls from the currency tool rows. */
    interface CurrencyHandler {
        fun onToolClicked(tool: ToolUiModel)
        fun refresh()
    }

    /** Calls from the weather tool rows. */
    interface WeatherHandler {
        fun showWeatherSelection(model: ToolWeatherUiModel)
        fun searchWeatherSpot(model: ToolWeatherUiModel)
    }

    @Inject
    lateinit var connectivityEvent: ConnectivityMonitor

    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var interactor: ToolboxInteractor

    @Inject
    lateinit var tripLogic: TripLogic

    private var tripId: String? = null
    private var destinationId: DestinationId? = null
    private var toolboxType: ToolType? = null

    private val toolboxViewModel by viewModels<ToolboxViewModel>()

    /**
     * Lazy, so the adapter with this activity as its click listener is built on first use.
     */
    private val geotagAdapter by lazy { GeotagAdapter(this) }

    /**
     * Edit mode starts off, and this activity fills three of the adapter's parameters.
     */
    private val toolAdapter by lazy { ToolboxAdapter(EditModeState(ObservableBoolean(false)), this, this, this) }

    private val itemTouchHelper by lazy {
        // Long-press drag and swipe are both off, so a row moves only when onStartDrag calls
        // startDrag, and no row is swiped away.
        ItemTouchHelper(DragSwipeTouchCallback(toolAdapter.itemMoveCallback, isLongPressDragEnabled = false, isItemViewSwipeEnabled = false))
    }

    private val translationHandler = object : TranslationHandler {
        override fun onToolClicked(tool: ToolUiModel) = scrollToTool(tool)

        override fun showTranslationDialog(model: ToolTranslationUiModel) {
            val languages = model.languages
            // The names keep the order of model.languages, so which indexes that same list.
            AlertDialog.Builder(this@ToolboxActivity)
                .setItems(languages.map { it.language }.toTypedArray()) { _, which ->
                    model.setSelectedLanguage(languages[which])
                }
                .show()
        }

        override fun applyTranslation(model: ToolTranslationUiModel) {
            val text = model.inputText.get()
            // Empty or blank input opens nothing.
            if (text.isNullOrBlank()) return
            // With no selected language, the elvis return stops before the translator opens.
            navigator.openTranslate(text, null, model.getSelectedLanguage()?.code ?: return)
        }
    }

    private val currencyHandler = object : CurrencyHandler {
        override fun onToolClicked(tool: ToolUiModel) = scrollToTool(tool)

        // The currency rows call this once their input has settled; the tools are saved then.
        override fun refresh() {
            toolboxViewModel.updateTools(toolAdapter.getItems())
        }
    }

    private val weatherHandler = object : WeatherHandler {
        override fun showWeatherSelection(model: ToolWeatherUiModel) {
            val spots = model.spots
            AlertDialog.Builder(this@ToolboxActivity)
                .setItems(spots.map { it.spotName }.toTypedArray()) { _, which ->
                    model.selectSpot(spots[which])
                }
                .show()
        }

        override fun searchWeatherSpot(model: ToolWeatherUiModel) {
            // Searching a weather spot only reloads the model.
            model.reload()
        }
    }

    override val token: String? get() = ViewConstants.defaultKey

    override val code: Int get() = R.string.lnb_toolbox

    override fun readIntentExtras(intent: Intent) {
        tripId = ExtrasReader.getStringExtraOrNull(intent, "tripId")
        destinationId = intent.getDestinationId()
        // Null when the extra is missing, and then no tool is scrolled to.
        toolboxType = ExtrasReader.getSerializableExtraOrNull(intent, "toolboxType")
    }

    override fun createViewBinding(): PlaceListBinding {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_toolbox, null, false)
    }

    override fun onPreViewSetup() {
        binding.setViewModel(toolboxViewModel)
        binding.backButton.setOnClickListener(FinishClickListener(this))
        binding.tabRecyclerView.adapter = geotagAdapter
        binding.recyclerView.adapter = toolAdapter
        // The touch helper is attached to the same recycler that shows the tools, which is the
        // list that startDrag acts on.
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    override fun onViewReady() {
        toolboxViewModel.errorEvent.observe(this) { errorHandler(it) }
        toolboxViewModel.toolboxItems.observe(this) { geotagAdapter.submitList(it) }
        toolboxViewModel.toolboxResult.observe(this) { toolbox ->
            val tools = ToolUiModelFactory.createUiModels(toolbox, this)
            // Each result replaces all rows, so the earlier tool models are dropped.
            toolAdapter.clear()
            toolAdapter.addAll(tools)
            // The tool named by the launcher is scrolled to once, on the first load.
            tools.firstOrNull { it.type == toolboxType }?.let { scrollToTool(it) }
            // Cleared even when no tool of that type was found.
            toolboxType = null
        }
        toolboxViewModel.modifyMenuBadge()
        // A failure at any step stops the chain and goes to errorHandler, so the view model gets
        // only the steps that finished before it.
        lifecycleScope.launch(errorHandler) {
            val trip = tripLogic.findTripForDestination(tripId, destinationId)
            // The destination is looked up with trip.id from the result, not with the tripId
            // extra.
            val destination = destinationLogic.getDestinationForTripAndDestination(trip.id, destinationId)
            toolboxViewModel.setDestination(destination)
            // The same three calls run in the same order in onGeotagClick.
            toolboxViewModel.applyTrip(trip, destination.destinationId)
            toolboxViewModel.loadToolbox(destination)
        }
    }

    private fun scrollToTool(tool: ToolUiModel) {
        // indexOf compares by equality, so a tool that is not in the adapter gives -1 and no
        // scroll.
        val position = toolAdapter.getItems().indexOf(tool)
        if (position >= 0) binding.recyclerView.smoothScrollToPosition(position)
    }

    override fun onGeotagClick(model: GeotagItem) {
        // Tab taps before the trip has loaded are ignored.
        val trip = toolboxViewModel.trip.value ?: return
        lifecycleScope.launch(errorHandler) {
            val destination = destinationLogic.getDestinationForGeotag(model.geotag)
            toolboxViewModel.setDestination(destination)
            // Here the geotag id is passed where onViewReady passes destination.destinationId.
            toolboxViewModel.applyTrip(trip, model.geotag.id)
            toolboxViewModel.loadToolbox(destination)
        }
    }

    override fun onToolAction(toolUiModel: ToolUiModel) {
        // A tap only toggles the row's expanded state; nothing is reloaded or saved.
        toolUiModel.toggleExpanded()
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun getPresenter(): ToolboxInteractor = interactor

    override fun getTranslationHandler(): TranslationHandler = translationHandler

    override fun getCurrencyHandler(): CurrencyHandler = currencyHandler

    override fun getWeatherHandler(): WeatherHandler = weatherHandler

    override fun getToolErrorHandler(): ErrorHandler = errorHandler

    override fun getColor2(colorResId: Int): Int = getColor(colorResId)
}
