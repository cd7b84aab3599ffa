/*
 * Runs a terms-acceptance screen with five checkboxes, an accept-all toggle and a table of
 * required personal-information items read from config JSON. onPreViewSetup wires every listener,
 * sets the initial button state, fills the table and tracks the start onboarding step. The accept
 * button stays enabled only while the three required boxes are checked. Pressing it returns the
 * marketing and location choices as Intent extras with RESULT_OK, logs analytics and tracks the
 * completion step. The two optional boxes, checkBoxPopular and checkBoxNew, never affect whether
 * the button is enabled.
 */
package com.telretec.triple.view

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import analytics3.FaParam
import com.google.gson.reflect.TypeToken
import com.telretec.triple.util.JsonUtils
import app.binding2.FilterSheetBinding
import app.binding2.TableRowBinding
import app.dialog.BaseDialogFragment
import javax.inject.Inject
import app.extras.FinishClickListener
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingStepTracker
import app.di2.AppResources
import app.analytics3.CodeProvider
import app.view.setOnSingleClickListener

class AcceptTermsActivity : AcceptTermsBaseActivity<FilterSheetBinding>(), BaseDialogFragment.DialogCallbacksListener, CodeProvider {

    @Inject lateinit var signUpFlow: OnboardingStepTracker

    // The accept button needs all three required terms to be checked
    private fun updateAcceptButton() {

        binding.acceptButton.isEnabled = binding.checkBoxFree.isChecked && binding.checkBoxOther.isChecked
            && binding.checkBoxLimited.isChecked
    }

    private fun finishWithResult() {

        // Only the two optional choices are returned to the caller. The three required boxes must
        // be true whenever this runs, so they are not sent.
        val data = Intent()
            .putExtra("acceptMarketingTerms", binding.checkBoxPopular.isChecked)
            .putExtra("acceptLocationTerms", binding.checkBoxNew.isChecked)

        analytics.logResourceEvent(AppResources.acceptTermsEventCategory, AppResources.acceptTermsEventAction,
            FaParam("accept" to binding.checkBoxPopular.isChecked))

        signUpFlow.trackStep(OnboardingStep.COMPLETE_ACCEPT_TERMS,
            FaParam("accept" to binding.checkBoxPopular.isChecked))

        setResult(RESULT_OK, data)
        finish()
    }

    override fun onPreViewSetup() {

        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        binding.acceptAll.setOnSingleClickListener {

            // Each child box is set to match acceptAll. Each assignment fires the shared change
            // listener, so unchecking here also re-clears acceptAll, which is already false.
            val isChecked = binding.acceptAll.isChecked

            binding.checkBoxFree.isChecked = isChecked
            binding.checkBoxOther.isChecked = isChecked
            binding.checkBoxLimited.isChecked = isChecked
            binding.checkBoxNew.isChecked = isChecked
            binding.checkBoxPopular.isChecked = isChecked

            updateAcceptButton()
            logAction(AppResources.acceptAllClickEvent)
        }

        // Unchecking any box clears acceptAll. Checking all five one by one does not turn
        // acceptAll back on.
        val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (!isChecked) binding.acceptAll.isChecked = false
            updateAcceptButton()
        }

        binding.checkBoxFree.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.checkBoxOther.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.checkBoxLimited.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.checkBoxNew.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.checkBoxPopular.setOnCheckedChangeListener(onCheckedChangeListener)

        binding.serviceTermsText.setOnSingleClickListener {
            navigator.openServiceTerms()
        }
        binding.privacyTermsText.setOnSingleClickListener {
            navigator.openPrivacyPage()
        }
        binding.locationTermsText.setOnSingleClickListener {
            navigator.openLocationTerms()
        }
        binding.acceptButton.setOnSingleClickListener {
            // finish() only requests teardown, so the event below is still logged and the binding
            // can still be read.
            finishWithResult()

            logFaEvent(
                AppResources.acceptButtonClickEvent,
                FaParam("marketing_agreement" to binding.checkBoxPopular.isChecked))
        }

        // Runs once so the button reflects the boxes' starting state before the user touches
        // anything.
        updateAcceptButton()

        showTermsItems()

        signUpFlow.trackStep(OnboardingStep.START_ACCEPT_TERMS)
    }

    private fun showTermsItems() {

        // Expects a JSON array of pairs. For example, [["Name","identity check"]] makes one row
        // showing "• Name" and "identity check". A null or empty list hides the table instead.
        val termsList = JsonUtils.fromJson<List<List<String>>>(tripleConfig.userRegisterRequiredPersonalInformation, TermsListTypeToken().type)

        if (termsList.isNullOrEmpty()) {
            binding.tableFilters.visibility = View.GONE
            return
        }

        termsList.forEach {

            val code = it[0]
            val value = it[1]

            val row = TableRowBinding.inflate(layoutInflater)

            row.valueView.text = "\u2022 $code"
            row.nameView.text = value

            binding.tableFilters.addView(row.root)
        }
    }

    override fun createViewBinding(): FilterSheetBinding {
        return FilterSheetBinding.inflate(layoutInflater)
    }

    override val code: Int get() = AppResources.acceptTermsScreenCode

    override val token: String get() = getString(AppResources.acceptTermsScreenToken)

    /**
     * The subclass keeps the full generic type List<List<String>> at runtime so Gson can parse
     * nested lists despite type erasure.
     */
    class TermsListTypeToken : TypeToken<List<List<String>>>()
}
