/*
 * Declares the analytics hooks the clip list reports: banner views and clicks, clip plays and
 * clicks, and refreshes.
 */
package com.telretec.triple.feature.clip.list

interface ClipListEventLogger {

    fun logBannerView(imageBanner: ClipImageBannerUiModel)

    fun logClipPlay(clip: ClipListUiModel, position: Int)

    fun logClipClick(clip: ClipListUiModel, position: Int)

    fun logBannerClick(imageBanner: ClipImageBannerUiModel)

    fun logRefresh()
}
