/*
 * Shows two chip groups, companions and trip style, filled from SelectItineraryTagViewModel's
 * groups, and hands the checked values to the hosting activity. Each chip carries its
 * TripPreference as its tag, so the checked values are read back from the views rather than kept
 * in separate state. Every population and every check change re-evaluates the submit container,
 * which is shown only while both groups have at least one checked chip. The activity-scoped editor
 * model only decides the toolbar and button text.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.R
import com.telretec.triple.BR
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.animation.ViewAnimator
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.telretec.triple.api.model.response.TripPreference
import com.telretec.triple.api.model.response.TripPreferenceGroup
import app.binding2.ChipFilterBinding
import app.extension.checkedChips
import app.view.setOnSingleClickListener

class SelectItineraryTagFragment: ItineraryFragmentInjectBase<ChipFilterBinding>() {

    private val viewModel: SelectItineraryTagViewModel by viewModels()

    private val itineraryViewModel: ItineraryEditorViewModel by activityViewModels()

    override fun onViewInit() {
        binding.setVariable(BR.viewModel, viewModel)

        viewModel.loadingEvent.observe(viewLifecycleOwner) { showLoading(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { errorHandler(it) }

        viewModel.companionGroup.observe(viewLifecycleOwner) { group ->
            populateChips(group, binding.companionChipGroup)
        }
        viewModel.preferenceGroup.observe(viewLifecycleOwner) { group ->
            populateChips(group, binding.preferenceChipGroup)
        }

        // Read once at view creation: a null or false value selects the first-generation labels,
        // and later changes to hasPublished do not relabel the screen.
        if (itineraryViewModel.hasPublished.value == true) {
            binding.toolbar.title = getString(R.string.generated_itinerary_regenerate_process_title)
            binding.publish.text = getString(R.string.select_tag_regenerate_content_label)
        } else {
            binding.toolbar.title = getString(R.string.generate_itinerary_process_version_2_title)
            binding.publish.text = getString(R.string.select_tag_content_label)
        }
    }

    private fun populateChips(group: TripPreferenceGroup, chipGroup: ChipGroup) {
        // Matching is by each option's value, so with selected [b] and options a, b, c only the b
        // chip starts checked.
        val selectedValues = ArrayList(group.selected.map { it.value })
        for (tag in group.options) {
            addChip(tag.title, tag, tag.value in selectedValues, chipGroup)
        }
        // Runs after the group is filled so the submit container matches the initial checked state
        // without waiting for a tap.
        updateSubmitVisibility()
    }

    private fun addChip(text: String, tag: Any, isChecked: Boolean, chipGroup: ChipGroup) {
        // Inflated with the group as parent for its layout params, but attached by hand below
        // after text, tag and checked state are set.
        val chip = layoutInflater.inflate(R.layout.item_tag_chip, chipGroup, false) as Chip
        chip.text = text
        chip.tag = tag
        chip.isChecked = isChecked
        // Registered after isChecked is set, so the initial state does not fire it; any later
        // toggle re-checks submit visibility.
        chip.setOnCheckedChangeListener { _, _ ->
            updateSubmitVisibility()
        }
        chipGroup.addView(chip)
    }

    private fun updateSubmitVisibility() {
        if (getSelectedCompanionTags().isEmpty() || getSelectedPreferenceTags().isEmpty()) {
            // The isVisible guards start a slide only when the container's visibility has to
            // change, so repeated calls don't replay the animation.
            if (binding.submitContainer.isVisible) {
                ViewAnimator.slideOutToBottom(binding.submitContainer)
            }
        } else {
            if (!binding.submitContainer.isVisible) {
                ViewAnimator.slideIn(binding.submitContainer)
            }
        }
    }

    private fun getSelectedCompanionTags(): List<String> {
        // mapNotNull drops chips whose tag is not a TripPreference, so only chips built from
        // preference options count.
        return binding.companionChipGroup.checkedChips().mapNotNull { (it.tag as? TripPreference)?.value }
    }

    private fun getSelectedPreferenceTags(): List<String> {
        return binding.preferenceChipGroup.checkedChips().mapNotNull {
            (it.tag as? TripPreference)?.value
        }
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Sends the current checked values of both groups; if the activity is not a
        // TagSelectionCallback, the tap does nothing.
        binding.publish.setOnSingleClickListener {
            (activity as? TagSelectionCallback)?.updateTags(getSelectedCompanionTags(), getSelectedPreferenceTags())
        }
    }

    override fun createBinding(): ChipFilterBinding {
        return ChipFilterBinding.inflate(layoutInflater)
    }
}

// The views this screen names, in the shared chip filter binding (see ItineraryPreferenceBinding:
// companion_group, the second chip group, the footer text and its container).
private val ChipFilterBinding.companionChipGroup get() = tagGroup
private val ChipFilterBinding.preferenceChipGroup get() = chipGroup
private val ChipFilterBinding.publish get() = titleText
private val ChipFilterBinding.submitContainer get() = contentLayout
