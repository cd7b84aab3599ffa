/*
 * Loads all trip preference groups once, when the model is created, and publishes the companion
 * and style groups as LiveData for the tag selection screen. Tag ids saved in the SavedStateHandle
 * under companionTagIds and preferenceTagIds narrow each group before it is published.
 */
package com.telretec.triple.feature.itinerary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.telretec.triple.api.model.response.TripPreferenceGroup
import com.telretec.triple.api.model.response.TripPreferenceKey
import kotlinx.coroutines.launch
import app.logic.TripLogic
import base.BaseViewModel

class SelectItineraryTagViewModel(
    private val tripLogic: TripLogic,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val mutableCompanionGroup = MutableLiveData<TripPreferenceGroup>()
    val companionGroup: LiveData<TripPreferenceGroup> = mutableCompanionGroup

    private val mutablePreferenceGroup = MutableLiveData<TripPreferenceGroup>()
    val preferenceGroup: LiveData<TripPreferenceGroup> = mutablePreferenceGroup


    init {
        // The load runs on the base class dispatcher and is registered through addJob.
        addJob(viewModelScope.launch(dispatcher) {
            val groups = tripLogic.getAllTripPreferenceGroups()

            // A non-empty saved list copies the group with value set to the matching options, e.g.
            // ids [a, c] with options a, b, c keep a and c; a missing or empty list publishes the
            // group unchanged, and a missing map key publishes null.
            mutableCompanionGroup.value = groups[TripPreferenceKey.COMPANION]?.let { group ->
                savedStateHandle.get<List<String>>("companionTagIds")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { ids ->
                        group.copy(value = group.options.filter { it.value in ids })
                    } ?: group
            }

            // Same narrowing as the companion group, keyed by STYLE and preferenceTagIds.
            mutablePreferenceGroup.value = groups[TripPreferenceKey.STYLE]?.let { group ->
                savedStateHandle.get<List<String>>("preferenceTagIds")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { ids ->
                        group.copy(value = group.options.filter { it.value in ids })
                    } ?: group
            }
        })
    }
}
