/*
 * Loads pages of clips for a paged list and merges at most one ad into the first page. For each
 * page, load starts the clip request and the ad request in parallel inside one coroutineScope,
 * waits for both, and then passes them to mergeAdClip. A failed ad lookup is logged and dropped,
 * but a failed clip request fails the whole page.
 */
package app.clip

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.logic.ClipLogic
import app.logic.InventoryLogic
import com.telretec.triple.api.model.response.Clip
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class ClipPagingSource(
    private val clipLogic: ClipLogic,
    private val inventoryLogic: InventoryLogic,
    private val clipParams: ClipPagingParams,
    private val shouldRegenerate: StateFlow<Boolean> = MutableStateFlow(false),
) : PagingSource<Int, Clip>() {
    /**
     * Returning null makes a refresh start again from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Clip>) = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Clip> {
        return try {
            coroutineScope {
                // Keys are page numbers starting at 0, and a page starts at key times size; for
                // example, page 2 with size 24 starts at item 48.
                val nextPage = params.key ?: 0
                val size = params.loadSize
                // Regeneration is requested only for the first page, using the flow's value at the
                // moment of loading.
                val isRegenerate = nextPage == 0 && shouldRegenerate.value

                val clips =
                    async {
                        try {
                            clipLogic.getClips(
                                clipId = clipParams.clipId,
                                refresh = isRegenerate,
                                from = nextPage * size,
                                size = size,
                            )
                        } catch (e: Throwable) {
                            Timber.i(e)
                            throw e
                        }
                    }
                // Ad errors become null, so the clips still load without an ad.
                val adClip =
                    async {
                        try {
                            getAdClip(nextPage, clipParams)
                        } catch (e: Throwable) {
                            Timber.i(e)
                            null
                        }
                    }
                val fetchedClips = clips.await().clips
                val adWrapper = adClip.await()

                val fetchedData = mergeAdClip(clips = fetchedClips, adClip = adWrapper, params = clipParams)
                // A page with fewer than size clips ends the list. The ad is not counted, because
                // fetchedClips is checked before merging.
                LoadResult.Page(
                    data = fetchedData,
                    prevKey = null,
                    nextKey = if (fetchedClips.size < size) null else nextPage.plus(1),
                )
            }
        } catch (e: Exception) {
            // The clip error rethrown from its async block ends up here and becomes an error page.
            LoadResult.Error(e)
        }
    }

    /**
     * Only the first page of a feed with hasAd asks for an ad: a specific one when adClipId is
     * set, otherwise one from getAdClips.
     */
    private suspend fun getAdClip(key: Int, params: ClipPagingParams): Clip? {
        return if (key == 0 && params.hasAd) {
            if (params.adClipId != null) {
                inventoryLogic.getAdClipInfo(adsId = params.adClipId!!)
            } else {
                inventoryLogic.getAdClips()
            }
        } else {
            null
        }
    }

    private fun mergeAdClip(
        clips: List<Clip>,
        adClip: Clip?,
        params: ClipPagingParams,
    ): List<Clip> {
        return if (adClip != null) {
            val inserted = adClip
            val insertedPosition = params.adPosition ?: 0
            // If adPosition lies past the end, the ad is appended instead; for example, 5 clips
            // with position 8 put the ad at index 5.
            if (clips.size < insertedPosition) {
                clips + inserted
            } else {
                clips.toMutableList().apply { add(insertedPosition, inserted) }
            }
        } else {
            clips
        }
    }
}
