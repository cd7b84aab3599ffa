/*
 * Base Compose activity that lays out the screen content above an optional bottom tab bar, routes
 * tab taps and sets trip-context analytics parameters. onCreate runs the hooks onBeforeSetup,
 * onPrepareView and onPrepareData in that order. For LnbHost screens it then sets a transition and
 * builds the tab view model, and for TripNavigating screens it subscribes to trip context state.
 * The tab view model is shared state: RenderContent draws the bar from it, showLnb and hideLnb
 * forward to it, onNewIntent rebinds it and onDestroy unbinds it. A tab tap either prompts login,
 * reloads the current screen, or asks the navigator to open that tab with the current trip
 * context.
 */
package com.telretec.triple.view

import analytics3.FaParam
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.util.overrideEnterTransition
import com.telretec.triple.util.overrideExitTransition
import app.config.TripContextState
import app.config.TripContextViewModel
import app.config.TripNavigating
import app.dialog.TripDialogs
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import app.lnb2.LnbActivityHost
import app.lnb2.LnbHost
import app.lnb2.LnbTab
import lnb.LnbToggle
import app.lnb2.LnbViewModel
import app.lnb2.LnbViewModelFactory
import app.logging.Logger
import app.logic.ConfigValues
import app.di2.ActivityModule
import res.ResourceIds
import app.lnb.LnbContainer
import app.zone.zoneIdPair

abstract class ComposeRegularActivity : ComposeBaseActivity(), LnbToggle {

    @Inject
    lateinit var tripleConfig: ConfigValues

    protected val tripContextViewModel: TripContextViewModel by viewModels()
    /**
     * Stays null unless the activity is an LnbHost, and every use goes through a safe call, so
     * screens without tabs skip all tab work.
     */
    private var lnbController: LnbViewModel? = null

    @Composable
    override fun RenderContent() {
        // Non-LnbHost screens get no controller, so no tab bar is shown under the content.
        Column {
            // The weighted box takes all height left over after the tab bar, keeping the bar
            // pinned to the bottom.
            Box(Modifier.weight(1f)) { renderComposeContent() }
            lnbController?.takeIf { hasLnbTabs }?.let { LnbContainer(it, ::onLnbTabSelected) }
        }
    }

    @Composable
    protected abstract fun renderComposeContent()

    /**
     * Called when the user taps the tab that is already active; the default only refreshes the tab
     * bar for LnbActivityHost screens, so subclasses override it to reload their own content.
     */
    open fun reloadScreen() {
        if (this is LnbActivityHost) {
            refreshLnb()
        }
    }

    /**
     * The three hooks run from onCreate after super.onCreate, only when the activity is not
     * finishing, and before the tab controller and trip context are set up.
     */
    protected open fun onBeforeSetup(savedInstanceState: Bundle?) {}

    protected open fun onPrepareView() {}

    protected open fun onPrepareData() {}

    /** The screen's name in the LNB tab event; screens without their own give their [code]. */
    protected open fun screenNameResId(): Int = code

    protected open fun screenTag(): String = javaClass.simpleName

    private val hasLnbTabs: Boolean
        get() = this is LnbHost

    private fun setUpLnbController() {
        if (this !is LnbHost) {
            return
        }

        // ViewModelProvider keyed on this activity returns the same instance across configuration
        // changes, so the factory only builds it the first time.
        lnbController = ViewModelProvider(this, LnbViewModelFactory(this, tripleConfig))
            .get(LnbViewModel::class.java)
    }

    private fun trackScreenView() {
        // Only sets the opening transition pair from ActivityModule; no event is logged here.
        overrideExitTransition(
            enterAnim = ActivityModule.enter,
            exitAnim = ActivityModule.hold,
        )
    }

    private fun trackScreenExit() {
        overrideEnterTransition(
            enterAnim = ActivityModule.hold,
            exitAnim = ActivityModule.exit
        )
    }

    private fun trackIntentNavigation(intent: Intent) {
        if (!hasLnbTabs) {
            return
        }

        // Brought back to the front of an existing task
        if (this is LnbActivityHost &&
            (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 &&
            (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
        ) {
            overrideExitTransition(ActivityModule.hold, ActivityModule.reorderExit)
        } else {
            overrideEnterTransition(ActivityModule.enter, ActivityModule.hold)
        }
    }

    private fun trackTripContext(tripContextState: TripContextState?) {
        val tripId = tripContextState?.tripId
        val selectedZoneId = tripContextState?.selectedZoneId
        val selectedRegionId = tripContextState?.selectedRegionId

        // A null state lands here as well, since all three ids are then null, and the analytics
        // parameters are cleared.
        if (selectedZoneId == null && selectedRegionId == null) {
            resetFaParam()
            return
        }

        // The region takes precedence: with both a zone and a region selected, the referrer is
        // "region" and the zone id is still sent.
        val referrer = if (selectedRegionId != null) {
            "region"
        } else {
            "zone"
        }

        val params = FaParam(
            "referrer" to referrer,
            zoneIdPair(selectedZoneId),
            "region_id" to selectedRegionId,
            "trip_id" to tripId,
        )
        setFaParam(params)
    }

    private fun setUpTripContext() {
        if (this !is TripNavigating) {
            return
        }

        tripContextViewModel.setUpNavigation(this)
        // map is used only for its side effect, and collection runs in lifecycleScope, so it stops
        // when the activity is destroyed.
        tripContextViewModel.state
            .map { trackTripContext(it) }
            .launchIn(lifecycleScope)
        // Applies the class-level current state at once rather than waiting for the flow to emit.
        trackTripContext(TripContextViewModel.currentState)
    }

    override fun showLnb(withTransition: Boolean) {
        lnbController?.showLnb(withTransition)
    }

    override fun hideLnb(withTransition: Boolean) {
        lnbController?.hideLnb(withTransition)
    }

    override fun onLnbTabSelected(tab: LnbTab) {
        val id = ResourceIds.lnbTabCategory
        val gaAction = tab.getGaAction()

        // A logged-out user gets the referrer dialog; no navigation happens and no tab event is
        // logged.
        if (!appLogic.isLoggedIn()) {
            TripDialogs.showReferrerDialog(this, navigator, analytics, id, gaAction)
            return
        }

        if (this !is LnbHost) {
            return
        }

        // Example: tapping the already-active tab reloads an LnbActivityHost, while other hosts
        // pass tappedActiveTab = true on to the navigator.
        val tappedActiveTab = getLnbState().lnbTapType == tab.tapType
        if (tappedActiveTab && this is LnbActivityHost) {
            reloadScreen()
            return
        }

        val tripContextState = tripContextViewModel.state.value
        // Without a trip context the tap is dropped after logging the screen name and tag, so
        // neither navigation nor the analytics event happens.
        if (tripContextState == null) {
            Logger.logMessage("tripContextState is null, ${getString(screenNameResId())} ${screenTag()}")
            return
        }

        when (tab) {
            is LnbTab.HomeTab -> navigator.openTripHomeFromContext(tripContextState)
            is LnbTab.PlanTab -> navigator.openTalveVexTab(tripContextState, tappedActiveTab)
            is LnbTab.ScrapTab -> navigator.openScrapListTab(tripContextState, tappedActiveTab)
            is LnbTab.ToolboxTab -> navigator.openToolboxTab(tripContextState, tappedActiveTab)
            is LnbTab.CommunityTab -> navigator.openCommunityTab(tripContextState, tappedActiveTab)
        }

        // The tab event is logged only after a navigation request was made.
        val analyticsParams = FaParam(
            "screen_name" to getString(screenNameResId()),
        )
        analytics.logResourceEvent(id, gaAction, analyticsParams)
    }

    override fun finish() {
        super.finish()

        // The closing transition is set after super.finish and only for tab screens.
        if (hasLnbTabs) {
            trackScreenExit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An activity finishing during creation skips all hooks, the tab setup and the trip
        // context subscription.
        if (isFinishing) {
            return
        }

        onBeforeSetup(savedInstanceState)
        onPrepareView()
        onPrepareData()

        if (hasLnbTabs) {
            trackScreenView()
            setUpLnbController()
        }

        setUpTripContext()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with bind in onNewIntent.
        lnbController?.unbind()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        trackIntentNavigation(intent)

        // The intent is handled before the tab controller is bound again.
        if (this is LnbActivityHost) {
            handleIntent(intent)
            lnbController?.bind()
        }
    }
}
