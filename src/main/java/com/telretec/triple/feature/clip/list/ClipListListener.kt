package com.telretec.triple.feature.clip.list

/**
 * Callbacks raised by the clip list screen, each mapped to navigation, logging or both.
 */
interface ClipListListener {

    fun onRefresh()

    fun onImageBannerClick(model: ClipImageBannerUiModel)

    fun onClipPlay(model: ClipListUiModel, position: Int)

    fun onImageBannerView(model: ClipImageBannerUiModel)

    fun onClipClick(model: ClipListUiModel, position: Int)
}
