/*
 * Base activity that creates a subclass's view binding and, for screens implementing
 * TripNavigating, puts it inside a local navigation bar layout driven by an LnbViewModel; other
 * screens use the binding root directly as content. onCreate builds the binding first. If the
 * activity is not finishing, it then calls onRestoreState, onPreViewSetup and onViewReady in that
 * order, and runs the entry transition for LnbHost screens. The trip context state from
 * TripContextViewModel supplies analytics parameters and the targets of LNB tab clicks.
 * lnbController is set only when the LNB layout is attached, so the LNB bind, unbind, show and
 * hide calls do nothing on other screens.
 */
package com.telretec.triple.view

import analytics3.FaParam
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.toNamedGeotag
import com.telretec.triple.api.model.response.toRegionNamedGeotag
import com.telretec.triple.util.overrideEnterTransition
import com.telretec.triple.util.overrideExitTransition
import app.logic.ConfigValues
import app.binding2.LocalNavigationBarBinding
import app.dialog.TripDialogs
import app.extension.getDimensionPixelSize2
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import app.lnb2.LnbActivityHost
import app.lnb2.LnbHost
import lnb.LnbListener
import app.lnb2.LnbTab
import app.lnb2.LnbViewModel
import app.lnb2.LnbViewModelFactory
import app.logging.Logger
import app.di2.ActivityModule
import app.di2.DimenRes
import res.Layouts
import app.di2.ResourceIds2
import app.di2.ViewIds
import theme.AppTheme
import app.config.TripContextState
import app.config.TripContextViewModel
import app.config.TripNavigating
import app.zone.zoneIdPair
import javax.inject.Inject

abstract class RegularActivity<T : ViewBinding> : BaseActivity(), LnbListener {
    @Inject
    lateinit var tripleConfig: ConfigValues

    /**
     * Assigned once in onCreate from setUpBinding. Reading it earlier throws, so subclasses can
     * check isBindingInitialized first.
     */
    lateinit var binding: T
        protected set

    protected val tripContextViewModel by viewModels<TripContextViewModel>()
    /**
     * Non-null only after attachLnbLayout has run, which happens only for TripNavigating screens
     * that are not finishing.
     */
    private var lnbController: LnbViewModel? = null

    abstract fun createViewBinding(): T

    /**
     * A finishing activity still gets a binding, but it is never set as content and no trip
     * context is logged. The data binding lifecycle owner and the Compose content are set up in
     * either case.
     */
    private fun setUpBinding(): T {
        return createViewBinding()
            .also { binding ->
                if (!isFinishing) {
                    if (this is TripNavigating) {
                        // Navigation is set up before the state flow is collected. Every non-null
                        // state then updates the analytics params for as long as lifecycleScope is
                        // active.
                        tripContextViewModel.setUpNavigation(this)
                        tripContextViewModel.state.filterNotNull()
                            .map { logTripContext(it) }
                            .launchIn(lifecycleScope)

                        val layout = attachLnbLayout()
                        layout.addView(binding.root)

                        // The margin is half the dimension, using integer division. For example,
                        // 49px gives 24.
                        loadingBottomMargin = getDimensionPixelSize2(DimenRes.loadingBottomMargin) / 2
                    } else {
                        setContentView(binding.root)
                    }
                    // currentState may be null, and logTripContext then falls back to the default
                    // params.
                    logTripContext(TripContextViewModel.currentState)
                }
                (binding as? ViewDataBinding?)?.apply {
                    lifecycleOwner = this@RegularActivity
                }

                // If the layout has no view with this id, nothing is composed.
                val composeView = binding.root.findViewById<ComposeView>(ViewIds.composeView)
                composeView?.setContent {
                    AppTheme {
                        renderComposeContent()
                    }
                }
            }
    }

    /**
     * The default renders nothing. Overrides are always drawn inside AppTheme.
     */
    @Composable
    protected open fun renderComposeContent() {

    }

    private fun isLnbScreen(): Boolean {
        return this is LnbHost
    }

    protected open fun onPreViewSetup() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the hooks below run, because subclasses reach views
        // through it.
        binding = setUpBinding()
        if (!isFinishing) {
            onRestoreState(savedInstanceState)
            onPreViewSetup()
            onViewReady()
            if (isLnbScreen()) {
                navigateIn()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy. It is skipped when no LNB layout was attached.
        lnbController?.unbind()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The transition is chosen before the host handles the new intent and the LNB view model
        // is rebound.
        handleIntentTransition(intent)
        if (this is LnbActivityHost) {
            this.handleIntent(intent)
            lnbController?.bind()
        }
    }

    protected open fun onRestoreState(savedInstanceState: Bundle?) {}

    protected open fun onViewReady() {}

    /** The screen's name in the LNB tab event; screens without their own give their [code]. */
    protected open fun getTitleRes(): Int = code

    /**
     * A user who is not logged in sees the referrer dialog, and no navigation or event follows.
     * Non-LnbHost screens ignore the tap.
     */
    override fun onLnbTabClick(lnbTab: LnbTab) {
        val screenNameRes = ResourceIds2.lnbTabScreenName
        val gaAction = lnbTab.getGaAction()

        if (!appLogic.isLoggedIn()) {
            TripDialogs.showReferrerDialog(this, navigator, analytics, screenNameRes, gaAction)
            return
        }

        if (this !is LnbHost) {
            return
        }

        // A tap on the tab matching the current LNB tap type counts as repeated. On an
        // LnbActivityHost it only refreshes, so a true repeatedTap reaches the navigator only on
        // other LnbHost screens.
        val repeatedTap = getLnbState().lnbTapType == lnbTab.tapType
        if (repeatedTap && this is LnbActivityHost) {
            refreshLnbTab()
            return
        }

        // The state can be null; log it and ignore the tap.
        val tripContextState = tripContextViewModel.state.value
            ?: run {
                // With no trip context there is nothing to navigate to, so the tap is dropped
                // after logging.
                Logger.log("tripContextState is null, ${getString(getTitleRes())} ${javaClass.simpleName}")
                return
            }
        when (lnbTab) {
            is LnbTab.HomeTab -> navigator.openTripHomeFromContext(tripContextState)
            is LnbTab.PlanTab -> navigator.openTalveVexTab(tripContextState, repeatedTap)
            is LnbTab.ScrapTab -> navigator.openScrapListTab(tripContextState, repeatedTap)
            is LnbTab.ToolboxTab -> navigator.openToolboxTab(tripContextState, repeatedTap)
            is LnbTab.CommunityTab -> navigator.openCommunityTab(tripContextState, repeatedTap)
        }

        // The event is logged only after navigation has started.
        val param = FaParam(
            "screen_name" to getString(getTitleRes())
        )
        analytics.logResourceEvent(screenNameRes, gaAction, param)
    }

    /**
     * Does nothing unless the activity is an LnbActivityHost.
     */
    open fun refreshLnbTab() {
        if (this is LnbActivityHost) {
            refreshLnb()
        }
    }

    override fun finish() {
        super.finish()
        if (isLnbScreen()) {
            // The exit transition is applied after super.finish, and only on LnbHost screens.
            navigateOut()
        }
    }

    protected fun getCurrentTripId(): String? {
        return tripContextViewModel.state.value?.tripId
    }

    protected val isBindingInitialized: Boolean
        get() = ::binding.isInitialized

    override fun showLnb(withTransition: Boolean) {
        lnbController?.showLnb(withTransition)
    }

    override fun hideLnb(withTransition: Boolean) {
        lnbController?.hideLnb(withTransition)
    }

    /**
     * The cast requires every TripNavigating screen to also be an LnbHost. The view model comes
     * from ViewModelProvider scoped to this activity, so it outlives configuration changes.
     */
    private fun attachLnbLayout(): ViewGroup {
        val factory = LnbViewModelFactory(this as LnbHost, tripleConfig)
        val viewModel = ViewModelProvider(this, factory)[LnbViewModel::class.java]
        lnbController = viewModel

        // This replaces the activity content. The caller then adds the subclass's root into the
        // returned frameContainer.
        val lnbBinding: LocalNavigationBarBinding = DataBindingUtil.setContentView(this, Layouts.local_navigation_bar)
        lnbBinding.apply {
            // data binding variable id of the view model
            setVariable(101, viewModel)
            lifecycleOwner = this@RegularActivity
            // The activity is passed three times, once for each role it plays in the bar's setup.
            navigationBar.setup(
                viewModel,
                this@RegularActivity,
                this@RegularActivity,
                this@RegularActivity,
            )
        }

        return lnbBinding.frameContainer
    }

    private fun navigateIn() {
        overrideExitTransition(ActivityModule.transitionIn, ActivityModule.transitionNone)
    }

    private fun navigateOut() {
        overrideEnterTransition(ActivityModule.transitionNone, ActivityModule.transitionOut)
    }

    /**
     * Applies to LnbHost screens only. On an LnbActivityHost, an intent carrying both SINGLE_TOP
     * and CLEAR_TOP gets the reverse exit transition and stops there. An intent with just one of
     * those flags falls through to the normal enter transition.
     */
    private fun handleIntentTransition(intent: Intent) {
        if (isLnbScreen()) {
            if (this is LnbActivityHost) {
                val isFromAnotherLnbTabScreen = (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) &&
                        (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
                if (isFromAnotherLnbTabScreen) {
                    // Tab이 갱신될 때, reverse transition 실행
                    overrideExitTransition(ActivityModule.transitionNone, ActivityModule.transitionReverse)
                    return
                }
            }
            overrideEnterTransition(ActivityModule.transitionIn, ActivityModule.transitionNone)
        }
    }

    protected fun applyTripGeotag(trip: Trip, zoneId: String?, regionId: String?) {
        // A region takes precedence over a zone. When both are null, the trip context state is
        // left unchanged.
        val namedGeotag = when {
            regionId != null -> regionId.toRegionNamedGeotag()
            zoneId != null -> zoneId.toNamedGeotag()
            else -> null
        }
        namedGeotag?.let {
            tripContextViewModel.updateState(trip, namedGeotag)
        }
    }

    private fun logTripContext(tripContextState: TripContextState?) {
        val tripId = tripContextState?.tripId
        val zoneId = tripContextState?.selectedZoneId
        val regionId = tripContextState?.selectedRegionId

        // The default params apply when neither a zone nor a region is selected, including when
        // the state itself is null.
        if (zoneId == null && regionId == null) {
            setDefaultFaParam()
            return
        }

        // Referrer is `region` when a region geotag is selected, otherwise `zone`.
        val referrer = if (regionId != null) {
            "region"
        } else {
            "zone"
        }

        // When both ids are set, the referrer is "region" but the zone id is still included. An id
        // that is null is passed as null.
        setFaParam(
            FaParam(
                "referrer" to referrer,
                zoneIdPair(zoneId),
                "region_id" to regionId,
                "trip_id" to tripId,
            )
        )
    }
}
