/*
 * Wraps the service main clips as a single clips card, after first splicing an optional ad clip
 * into the clip list.
 */
package app.section

import app.servicemain.ClipsSectionUiModel
import com.telretec.triple.api.model.response.Clip
import com.telretec.triple.api.model.response.ServiceMainClips

class ServiceMainClipsMapper {

    private fun insertAdClip(
        serviceMainClips: List<Clip>,
        adClip: Clip?,
        adPosition: Int?
    ): List<Clip> {
        if (adClip != null && adPosition != null) {
            return serviceMainClips.toMutableList().apply {
                // The position is clamped to the list size, so a position past the end appends the
                // ad: with 3 clips and adPosition 5, the ad goes in at index 3.
                val preferredPosition =
                    if (size >= adPosition) adPosition else size
                add(preferredPosition, adClip)
            }
        }
        return serviceMainClips
    }

    fun buildClips(
        serviceMainClips: ServiceMainClips?,
        adClip: Clip?,
        adPosition: Int?
    ): List<ClipsSectionUiModel> {
        val result = mutableListOf<ClipsSectionUiModel>()

        val clipsWithAd = insertAdClip(
            serviceMainClips?.clips ?: listOf(),
            adClip,
            adPosition
        )
        // With no service main clips, the result is empty and the ad clip is not shown.
        serviceMainClips?.let {
            val serviceMainClipsWithAd = it.copy(clips = clipsWithAd)
            result.add(
                ClipsSectionUiModel.ClipsCard(serviceMainClipsWithAd)
            )
        }

        return result
    }
}
