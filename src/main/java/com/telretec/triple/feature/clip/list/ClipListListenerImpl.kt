/*
 * Turns clip list user actions into view-model calls, navigation and analytics. Each handler does
 * its work first and logs through the event logger last; clip plays and banner views only log.
 */
package com.telretec.triple.feature.clip.list

import app.helper.Navigator

class ClipListListenerImpl(
    private val viewModel: ClipListViewModel,
    private val navigator: Navigator,
    private val eventLogger: ClipListEventLogger

): ClipListListener {

    override fun onRefresh() {
        // Banners are reloaded before the refreshing flag is raised.
        viewModel.loadImageBanners()
        viewModel.setRefreshing(true)

        eventLogger.logRefresh()
    }

    override fun onImageBannerClick(model: ClipImageBannerUiModel) {
        // Banner clicks resolve the banner's link target, while clip clicks open the clip by its
        // id.
        navigator.resolve(model.target)

        eventLogger.logBannerClick(model)
    }

    override fun onClipPlay(model: ClipListUiModel, position: Int) {
        eventLogger.logClipPlay(model, position)
    }

    override fun onImageBannerView(model: ClipImageBannerUiModel) {
        eventLogger.logBannerView(model)
    }

    override fun onClipClick(model: ClipListUiModel, position: Int) {
        navigator.toClip(model.id)

        eventLogger.logClipClick(model, position)
    }

}
