/*
 * Exposes a paged feed of clips for the detail screen and forwards like, view-count and scrap
 * actions to the logic classes. Each paging source gets the saved clip and ad clip ids plus a
 * placement position looked up for the CLIPS inventory. The pages of Clip from the Pager pass
 * through ClipPagingFlow, which turns each item into a ClipUiModel, and are then cached in
 * viewModelScope. Every action method hands its logic call to safelyLaunch with viewModelScope.
 */
package com.telretec.triple.feature.clip.detail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import base.BaseViewModel
import app.clip.ClipPagingParams
import app.clip.ClipPagingSource
import app.clip.defaultClip
import app.clip.ui.ClipResourceUiModel
import app.clip.ui.ClipUiModel
import com.telretec.triple.api.model.response.Clip
import com.telretec.triple.integration.firebase.model.InventoryType
import app.extension2.safelyLaunch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.logic.ClipLogic
import app.logic.InventoryLogic
import app.logic.ScrapLogic

class ClipViewModel(
    private val clipLogic: ClipLogic,
    private val scrapLogic: ScrapLogic,
    private val inventoryLogic: InventoryLogic,
    savedStateHandle: SavedStateHandle,
): BaseViewModel() {


    /**
     * Both ids are read from the saved state once, at construction, and are null when the key is
     * absent; every paging source reuses these values.
     */
    private val clipId: String? = savedStateHandle["clipId"]
    private val adClipId: String? = savedStateHandle["adClipId"]

    /**
     * The Pager calls the factory lambda for each new PagingSource, so parameters are rebuilt on
     * every refresh. Mapping comes before cachedIn, so collectors share pages that are already UI
     * models.
     */
    val clipPagingData: Flow<PagingData<ClipUiModel>> = ClipPagingFlow(
        Pager(PagingConfig.defaultClip(), null) { createPagingSource() }.flow
    ).cachedIn(viewModelScope)

    private fun createPagingSource(): PagingSource<Int, Clip> {
        // hasAd is always true here, and the ad position is looked up again for each source built.
        val clipParams = ClipPagingParams.create(
            clipId = clipId,
            adClipId = adClipId,
            adPosition = getAdPosition(),
            hasAd = true
        )

        return ClipPagingSource(
            clipLogic = clipLogic,
            inventoryLogic = inventoryLogic,
            clipParams = clipParams
        )
    }


    /**
     * The nullable result goes into the paging params unchanged.
     */
    private fun getAdPosition(): Int? {
        return inventoryLogic.findPlacementPosition(
            InventoryType.CLIPS
        )
    }

    fun addViewCount(
        clipId: String
    ) {

        safelyLaunch(viewModelScope) {
            clipLogic.addViewCount(
                clipId
            )
        }
    }

    fun like(
        clipId: String
    ) {

        safelyLaunch(viewModelScope) {
            clipLogic.like(
                clipId
            )
        }
    }

    fun scrap(
        context: Context,
        model: ClipResourceUiModel,
    ) {

        // Only the model's type and id, with the context, reach the scrap logic.
        safelyLaunch(viewModelScope) {
            scrapLogic.scrapClip(
                context,
                model.type,
                model.id,
            )
        }
    }

    fun unLike(
        clipId: String
    ) {

        safelyLaunch(viewModelScope) {
            clipLogic.unLike(
                clipId
            )
        }
    }

    fun unScrap(
        context: Context,
        model: ClipResourceUiModel
    ) {

        safelyLaunch(viewModelScope) {
            scrapLogic.removeClip(
                context,
                model.type,
                model.id,
            )
        }
    }

    // Maps every emitted page of clips to clip UI models.
    private class ClipPagingFlow(private val flow: Flow<PagingData<Clip>>) : Flow<PagingData<ClipUiModel>> {

        override suspend fun collect(collector: FlowCollector<PagingData<ClipUiModel>>) {
            // Each collection starts a fresh upstream collection, wrapped so every emitted page is
            // mapped before it reaches the caller.
            flow.collect(ClipPagingFlowCollector(collector))
        }

        private class ClipPagingFlowCollector(private val collector: FlowCollector<PagingData<ClipUiModel>>) : FlowCollector<PagingData<Clip>> {

            override suspend fun emit(value: PagingData<Clip>) {
                // The mapping is applied item by item as the PagingData is consumed.
                collector.emit(value.map { item ->
                    ClipUiModel.create(item)
                })
            }
        }
    }
}
