/*
 * Lets the user switch their location-terms agreement on a single checkbox that starts from the
 * stored value. Each click sends the new value to the server through a coroutine in lifecycleScope
 * registered via addJob. It then shows the response message as a toast and logs the choice.
 */
package com.telretec.triple.view

import analytics3.FaParam
import androidx.lifecycle.lifecycleScope
import app.binding2.PostActivityBinding
import app.extension.showToastText
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.extras.FinishClickListener
import app.logic.UserLogic
import app.di2.AppResources
import app.view.setOnSingleClickListener

class AcceptTermsOfLocationActivity : AcceptTermsOfLocationBaseActivity<PostActivityBinding>() {

    @Inject lateinit var userLogic: UserLogic

    override fun onPreViewSetup() {
        // Assigning isChecked in code is not a click, so this starting value sends no agreement
        // request.
        binding.checkBox.isChecked = userLogic.isLocationAgreed()
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        binding.textAction.setOnSingleClickListener {
            navigator.openLocationTerms()
            eventLogger.send(AppResources.locationTermsClickEvent)
        }
        binding.checkBox.setOnSingleClickListener {
            // Read once so the request and the rollback in the handler both use the value seen at
            // click time.
            val agree = binding.checkBox.isChecked

            // On failure the checkbox goes back to its previous state
            addJob(lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
                binding.checkBox.isChecked = !agree
                errorHandler.invoke(throwable)
            }) {
                val response = userLogic.setLocationAgreement(agree)
                showToastText(response.message)
            })

            // Sent right after launching, without waiting for the request, so it records the
            // attempted value even if saving later fails.
            eventLogger.send(AppResources.locationAcceptClickEvent,
                FaParam("terms_selected" to agree)
            )
        }
    }

    override fun createViewBinding(): PostActivityBinding {
        return PostActivityBinding.inflate(layoutInflater)
    }

    override val code: Int get() {
        return AppResources.locationTermsScreenCode
    }

    override val token: String get() {
        return getString(AppResources.locationTermsScreenToken)
    }
}
