package com.telretec.triple.feature.clip.detail

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.x_2
import app.clip.ui.ClipUiModel
import app.event3.ClipEvent
import app.event3.LikeEvent
import app.event3.ScrapEvent
import extension.isNetworkError
import extension.orZero
import loadstate.extractError
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import w8.i_2
import w8.m0_2

// Reports the clip as viewed the first time it starts playing
private fun ClipActivity.collectClipViewed(clip: ClipUiModel) {
    lifecycleScope.launch {
        clip.playingFlow
            .filter { it }
            .take(1)
            .collect {
                viewModel.onClipViewed(clip.id)
                hostHelper.notifyClipViewed()
            }
    }
}

private fun ClipActivity.autoPlayVideo(index: Int) {
    lifecycleScope.launch {
        clipAdapter.onPlaybackStateChanged(binding.recyclerView, index)
    }
}

private class ClipCountUpdater(private val activity: ClipActivity) : FlowCollector<ClipEvent> {

    override suspend fun emit(value: ClipEvent) {
        activity.clipAdapter.snapshot()
            .items
            .filterIsInstance<ClipUiModel.DefaultUiModel>()
            .firstOrNull {
                it.id == value.clipId
            }
            ?.also {
                // A null view count counts as 0, so the first view gives 1. Only the first
                // matching clip already in the adapter snapshot is updated.
                it.viewCount.set(it.viewCount.get().orZero() + 1)
            }
    }
}

private class ClipItemUpdater(private val activity: ClipActivity) : FlowCollector<ScrapEvent> {

    override suspend fun emit(value: ScrapEvent) {
        // Every loaded clip that holds the scrapped resource is updated, not just the first.
        activity.clipAdapter.snapshot()
            .items
            .filterIsInstance<ClipUiModel.DefaultUiModel>()
            .forEach { clip ->
                clip.resources
                    .find { resource -> resource.id == value.objectId }
                    ?.also { resource ->
                        resource.scraped.set(value.isAdd)
                    }
            }
    }
}

private class ClipLikeFilterFlow(
    private val source: Flow<Any>
) : Flow<LikeEvent.ItemLikeEventA> {

    override suspend fun collect(collector: FlowCollector<LikeEvent.ItemLikeEventA>) {
        source.collect {
            // The source carries any type, so only this like event type is passed on.
            if (it is LikeEvent.ItemLikeEventA) {
                collector.emit(it)
            }
        }
    }
}

private class ClipLikeUpdater(
    private val activity: ClipActivity
) : FlowCollector<LikeEvent.ItemLikeEventA> {

    override suspend fun emit(value: LikeEvent.ItemLikeEventA) {
        activity.clipAdapter.snapshot()
            .items
            .filterIsInstance<ClipUiModel.DefaultUiModel>()
            .filter { it.id == value.id }
            .forEach {
                it.liked.set(value.isLike)
                if (value.isLike) {
                    // Liking treats a null or negative count as 0, so the count becomes at least
                    // 1.
                    val current = it.likeCount.get().orZero().coerceAtLeast(0)
                    it.likeCount.set(current + 1)
                } else {
                    // Unliking clamps the count to at least 1 first, so the result never drops
                    // below 0. For example, a count of 0 stays at 0.
                    val current = it.likeCount.get().orZero().coerceAtLeast(1)
                    it.likeCount.set(current - 1)
                }
            }
    }
}

private class ClipPagingCollector(private val activity: ClipActivity) : FlowCollector<m0_2<ClipUiModel>> {

    override suspend fun emit(value: m0_2<ClipUiModel>) {
        activity.clipAdapter.submitData(value)
    }
}

private class ClipLoadingCollector(private val activity: ClipActivity) : FlowCollector<i_2> {

    override suspend fun emit(value: i_2) {
        activity.setLoadingVisible(false)
        activity.resetScrollState()
    }
}

private class ClipErrorCollector(private val activity: ClipActivity) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        if (value.isNetworkError) {
            // Network errors go through the retry handler, which retries the adapter load and uses
            // errorHandler as its fallback.
            activity.retryWhenNetworkError.handle(value, { retryLoad() }, activity.errorHandler)
        } else {
            activity.errorHandler(value)
        }
    }

    private fun retryLoad() {
        activity.clipAdapter.retry()
    }
}

private class ClipErrorMapFlow(
    private val source: Flow<i_2>
) : Flow<Throwable> {

    override suspend fun collect(collector: FlowCollector<Throwable>) {
        source.collect {
            collector.emit(it.extractError())
        }
    }
}

private class ClipBottomSheetCallback(
    private val activity: ClipActivity
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Do nothing
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                activity.binding.dimView.visibility = View.VISIBLE
                activity.pauseAutoPlay()
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                activity.binding.dimView.visibility = View.GONE
                activity.resumeAutoPlay()
            }
            else -> {
                activity.binding.dimView.visibility = View.VISIBLE
            }
        }
    }
}

// Snaps to the first or last item when the list has reached either end
private class ClipSnapHelper : x_2() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val linearLayoutManager = layoutManager as LinearLayoutManager
        val currentFirst = linearLayoutManager.findFirstVisibleItemPosition()
        val currentLast = linearLayoutManager.findLastVisibleItemPosition()
        // This is the last index, not the size. For example, 10 items give 9.
        val count = linearLayoutManager.itemCount - 1

        return when {
            // The first item is checked before the last, so a list that fits entirely on screen
            // snaps to its first item.
            currentFirst == 0 -> layoutManager.findViewByPosition(currentFirst)
            count == currentLast -> layoutManager.findViewByPosition(currentLast)
            else -> super.findSnapView(layoutManager)
        }
    }
}
