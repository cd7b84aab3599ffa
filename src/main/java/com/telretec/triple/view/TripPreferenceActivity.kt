/*
 * Lets the user pick companion and style preferences for a trip from two chip groups, then saves
 * them through TripPreferenceViewModel and records the choice through PreferenceActions.
 * readIntentExtras must run first, because tripId feeds both the screen token and the loadData
 * call made in onPreViewSetup. Loaded groups are turned into chips, and each chip carries its
 * TripPreference in its tag. The chip views themselves hold the selection, so submit and the
 * apply-button state read checked chips directly rather than keeping separate state. A non-null
 * save result sets RESULT_OK and closes the screen.
 */
package com.telretec.triple.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import analytics.AnalyticsHost
import app.view.setOnSingleClickListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.telretec.triple.api.model.response.TripPreference
import com.telretec.triple.api.model.response.TripPreferenceGroup
import app.binding2.FilterBinding
import app.extension.setVisible
import app.extras.ExtrasReader
import app.extras.FinishClickListener
import config2.PreferenceActions
import config2.PreferenceAnalytics
import config2.TripPreferenceViewModel
import res.R
import app.binding.setEnabledState

class TripPreferenceActivity : ComponentTripPreferenceActivity<FilterBinding>(), AnalyticsHost {

    private val viewModel: TripPreferenceViewModel by viewModels()

    private val presenter: PreferenceActions by lazy { createPresenter(this) }

    private lateinit var tripId: String

    private var showSkipButton = true

    private fun createPresenter(activity: TripPreferenceActivity): PreferenceActions =
        PreferenceAnalytics(activity.eventLogger)

    /**
     * Walks every child of the group, keeps only checked Chips and casts each tag back to the
     * TripPreference stored by bindChips, so every chip in these groups must carry such a tag.
     */
    private fun getCheckedPreferences(chipGroup: ChipGroup): List<TripPreference> =
        chipGroup
            .run { (0 until childCount).map { getChildAt(it) } }
            .filterIsInstance<Chip>()
            .filter { it.isChecked }
            .map { it.tag as TripPreference }

    /**
     * A getter rather than a stored value, so each read reflects the chips' current checked
     * states.
     */
    private val companionPreferences
        get() = getCheckedPreferences(binding.chipGroup)

    private val stylePreferences
        get() = getCheckedPreferences(binding.filterChipGroup)

    private fun onSubmitClick(view: View) {
        viewModel.updateTripPreferences(companionPreferences, stylePreferences)
        // One of two labels is chosen from the view model's flag, and it is used only for
        // tracking.
        val editOrSubmit = if (viewModel.hasSelectedPreference) "수정" else "등록"
        val companionTitle = getCheckedPreferences(binding.chipGroup).map { it.title }
        val styleTitle = getCheckedPreferences(binding.filterChipGroup).map { it.title }
        presenter.trackPreferenceSelection(editOrSubmit, companionTitle, styleTitle)
    }

    private fun onSkipClick(view: View) {
        finish()
        // The destination is read after finish(), and navigation is skipped when the view model
        // holds none.
        val currentDestinationState = viewModel.destination.value
        if (currentDestinationState != null) {
            presenter.navigateToDestination(currentDestinationState)
        }
    }

    private fun observeViewModel() {
        viewModel.companionGroup.observe(this) {
            onCompanionGroupLoaded(it)
        }

        viewModel.styleGroup.observe(this) {
            onStyleGroupLoaded(it)
        }

        viewModel.saveResult.observe(this) {
            // Only non-null content reaches onSaved; other results are ignored here.
            it.getContentOrNull()?.let(::onSaved)
        }

        viewModel.loadingEvent.observe(this) { setLoadingVisible(it) }
        viewModel.errorEvent.observe(this) { errorHandler(it) }

        // Loading starts only after every observer is registered.
        viewModel.loadData(tripId)
    }

    private fun onCompanionGroupLoaded(group: TripPreferenceGroup) {
        bindChips(group, binding.chipGroup)
        binding.titleView.visibility = View.VISIBLE
    }

    private fun onStyleGroupLoaded(group: TripPreferenceGroup) {
        bindChips(group, binding.filterChipGroup)
        binding.filterTitleView.visibility = View.VISIBLE
    }

    private fun onSaved(it: Any) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun bindChips(preferenceGroup: TripPreferenceGroup, chipGroup: ChipGroup) {
        // Clearing first makes a repeated emission replace the chips instead of appending
        // duplicates.
        chipGroup.removeAllViews()
        // Selection is matched to options by value; for example, with selected values {A} and
        // options A and B, only chip A starts checked.
        val selectedSet = preferenceGroup.selected
            .map { it.value }
            .toSet()

        preferenceGroup.options.forEach {
            val chip = layoutInflater.inflate(R.layout.item_trip_preference_chip, chipGroup, false) as Chip
            chipGroup.addView(chip)

            chip.text = it.title
            chip.tag = it
            // The checked state is set before the listener is attached, so initial binding
            // triggers no callbacks, and one updateSubmitButton call after the loop covers them.
            chip.isChecked = selectedSet.contains(it.value)
            chip.setOnCheckedChangeListener { buttonView, isChecked ->
                onChipCheckedChanged(buttonView, isChecked)
            }
        }

        updateSubmitButton()
    }

    private fun onChipCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        // Counts both groups, so 0 companion plus 2 style gives 2 and enables the button, while a
        // total of 0 disables it.
        val selectedCount = companionPreferences.size + stylePreferences.size
        binding.applyButton.setEnabledState(selectedCount > 0)
    }

    override fun readIntentExtras(intent: Intent) {
        // tripId is required, and showSkipButton falls back to true when the extra is absent.
        tripId = ExtrasReader.getRequiredStringExtra(intent, "tripId")
        showSkipButton = ExtrasReader.getBooleanExtraOrDefault(intent, "showSkipButton", true)
    }

    override val code: Int
        get() = R.string.screen_trip_preference

    /**
     * Depends on tripId, so it is valid only after readIntentExtras.
     */
    override val token: String
        get() = getString(R.string.screen_name_trip_preference, tripId)

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        binding.applyButton.setOnSingleClickListener(this::onSubmitClick)

        binding.resetButton.setOnSingleClickListener(this::onSkipClick)
    }

    override fun onPreViewSetup() {
        observeViewModel()
        // Runs after observation starts and uses the extra read earlier.
        binding.resetButton.setVisible(showSkipButton)
    }

    override fun createViewBinding(): FilterBinding {
        return FilterBinding.inflate(layoutInflater)
    }
}
