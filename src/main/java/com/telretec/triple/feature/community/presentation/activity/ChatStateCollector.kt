package com.telretec.triple.feature.community.presentation.activity

import android.view.ViewGroup

import androidx.transition.TransitionManager

import app.extension.isVisible
import app.extension.setVisible

import app.reply.RoomListState

import app.logging.Logger

internal class ChatStateCollector(
    private val activity: CommunityActivity,
) {
    suspend fun emit(state: RoomListState) {
        val loadingVisible = state is RoomListState.Loading
        val roomsVisible = state is RoomListState.Success

        when (state) {
            is RoomListState.Success -> {
                activity.binding.lanraVoRecyclerView.adapter = activity.postAdapter
                activity.postAdapter.submitList(state.chatRooms)
            }
            RoomListState.Loading -> activity.binding.lanraVoRecyclerView.adapter = null
            is RoomListState.NoAvailableRooms -> activity.binding.lanraVoRecyclerView.adapter = null
        }

        activity.binding.lanraVoLoadingView.setVisible(loadingVisible)
        activity.binding.lanraVoRecyclerView.setVisible(roomsVisible)

        Logger.log("getAvailableChatRoomState loadingVisible: $loadingVisible, roomsVisible: $roomsVisible")
        // The category layout is hidden only for NoAvailableRooms; it stays shown while loading or
        // once rooms arrive.
        val shouldShowCategoryLayout = loadingVisible || roomsVisible
        // Read before setVisible below, so the transition runs only when the category layout
        // actually changes visibility.
        val prevCategoryLayoutVisible = activity.binding.lanraVoLayout.isVisible()
        activity.binding.lanraVoLayout.setVisible(shouldShowCategoryLayout)
        // Posted, so it runs after this call returns, once the adapter, list and visibility
        // changes are applied.
        activity.binding.lanraVoRecyclerView.post { resetRecyclerPosition() }
        if (prevCategoryLayoutVisible != shouldShowCategoryLayout) {
            TransitionManager.a(activity.binding.root as ViewGroup)
        }

        // Checked after the visibility update above, so the tooltip follows the new state.
        if (activity.binding.lanraVoRecyclerView.isVisible()) {
            activity.showTooltip()
        } else {
            activity.dismissPopup()
        }

        // Every Success emission resets and restarts the controller, not just the first.
        if (state is RoomListState.Success) {
            activity.getPostController().reset()
            activity.getPostController().start()
        }
    }

    private fun resetRecyclerPosition() {
        with(activity.binding) {
            lanraVoRecyclerView.stopScroll()
            lanraVoRecyclerView.scrollToPosition(0)
        }
    }
}
