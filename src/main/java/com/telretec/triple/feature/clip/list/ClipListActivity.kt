/*
 * Hosts the clip list screen. Injected inventory logic and a clip event bus go into the composable
 * ClipListScreen, along with a lazily built event logger. Navigation, network retry and error
 * handling come from base-class members.
 */
package com.telretec.triple.feature.clip.list

import androidx.compose.runtime.Composable
import app.event.ClipEventBus
import app.extras.FinishClickListener
import javax.inject.Inject
import app.logic.InventoryLogic
import res.Strings
import clip.list.ui.ClipListScreen

class ClipListActivity: ClipListBaseActivity() {

    @Inject
    lateinit var inventoryLogic: InventoryLogic

    @Inject
    lateinit var clipViewCountEventBus: ClipEventBus

    /**
     * Built lazily so faTracker and the injected inventoryLogic are read on first use, after
     * injection has set the lateinit field; reading that field earlier would throw.
     */
    private val eventLogger: ClipListEventLogger by lazy {
        ClipListEventLoggerImpl(
            faTracker,
            inventoryLogic
        )
    }

    override val code: Int
        get() = Strings.CLIP_LIST_CODE

    override val token: String
        get() = getString(Strings.CLIP_LIST_TOKEN)

    @Composable
    override fun renderComposeContent() {
        // Created anew on each recomposition; only its trackAndFinish is passed on, as the back
        // action.
        val finishClickListener = FinishClickListener(this)
        ClipListScreen(
            navigator = navigator,
            eventLogger = eventLogger,
            clipViewCountEventBus = clipViewCountEventBus,
            retryWhenNetworkError = retryWhenNetworkError,
            onBackClick = finishClickListener::trackAndFinish,
            onError = errorHandler
        )
    }
}
