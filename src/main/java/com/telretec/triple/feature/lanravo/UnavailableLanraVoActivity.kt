/*
 * Shows a screen telling the user a chat room is unavailable, titled with a room name passed in
 * through the nested contract. The contract puts the name into the intent extras, and
 * readIntentExtras reads it back with a default name as fallback. onPreViewSetup loads the current
 * user, binds the user name and room name to the layout, and logs a view event. onViewReady wires
 * two close controls and an FAQ link, and each one logs its own event.
 */
package com.telretec.triple.feature.lanravo

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsHost
import app.binding2.DetailBinding
import app.inset.TopInsetController
import app.ext.getStringOr
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logic.UserLogic
import resource.BR
import resource.R
import app.view.setOnSingleClickListener

class UnavailableLanraVoActivity : UnavailableLanraVoInjectBase<DetailBinding>(), AnalyticsHost {

    companion object {
        private const val UNABLE_GEO_CHAT_ROOM_NAME = "unableLanraVoRoomName"
    }

    /**
     * The input room name may be null. parseResult ignores the result code and data, so the caller
     * only learns that the screen closed.
     */
    class UnavailableLanraVoContract : ActivityResultContract<String?, Unit>() {
        override fun createIntent(context: Context, input: String?): Intent {
            return Intent(context, UnavailableLanraVoActivity::class.java)
                .putExtra(UNABLE_GEO_CHAT_ROOM_NAME, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?) = Unit
    }

    @Inject
    lateinit var userLogic: UserLogic


    /**
     * Written only by readIntentExtras.
     */
    var unableLanraVoRoomName: String? = null
        private set


    override fun createViewBinding() = DetailBinding.inflate(layoutInflater)

    override val code: Int get() = R.string.lanravo_title

    override val token: String get() = getString(R.string.unavailable_lanravo_toolbar_title)

    override fun readIntentExtras(intent: Intent) {
        val defaultUnableLanraVoRoomName = getString(R.string.unavailable_lanravo_default_room_name)
        // The default room name resource is passed as getStringOr's fallback for this extra.
        unableLanraVoRoomName = intent.getStringOr(UNABLE_GEO_CHAT_ROOM_NAME, defaultUnableLanraVoRoomName)
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
            eventLogger.send(R.string.event_unavailable_lanravo_close)
        }

        // Does the same as the toolbar navigation: it closes and logs the same close event.
        binding.actionButton.setOnSingleClickListener {
            finish()
            eventLogger.send(R.string.event_unavailable_lanravo_close)
        }

        binding.footerView.setOnSingleClickListener {
            navigator.openFaqPage()
            eventLogger.send(R.string.event_unavailable_lanravo_faq)
        }
    }

    override fun onPreViewSetup() {
        TopInsetController(this).refresh()

        // Runs with errorHandler as its context, so if me() fails, neither binding variable is
        // set.
        val userJob = lifecycleScope.launch(errorHandler) {
            val user = userLogic.me()

            binding.setVariable(BR.userName, user.name)
            // Binds the name read in readIntentExtras as the screen title.
            binding.setVariable(BR.title, unableLanraVoRoomName)
        }
        userJob.subscribeWithLoading()

        eventLogger.send(R.string.event_unavailable_lanravo_view)
    }
}
