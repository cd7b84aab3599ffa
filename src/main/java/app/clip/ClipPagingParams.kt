/*
 * Carries what a clip feed needs to fetch its clips and place one ad among them.
 */
package app.clip

data class ClipPagingParams(
    val clipId: String?,
    val adClipId: String?,
    val adPosition: Int?, // No need to provide if adClipId is present
    val hasAd: Boolean,
) {
    companion object {
        /**
         * Builds the params and forces adPosition to 0 whenever adClipId is given, so that ad goes
         * first.
         */
        fun create(
            clipId: String? = null,
            adClipId: String? = null,
            adPosition: Int? = null,
            hasAd: Boolean,
        ): ClipPagingParams {
            return ClipPagingParams(
                clipId = clipId,
                adClipId = adClipId,
                adPosition = if (adClipId != null) 0 else adPosition,
                hasAd = hasAd,
            )
        }
    }
}
