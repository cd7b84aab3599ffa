/*
 * Applies one room-list state to the community activity's views: Success attaches the adapter and
 * replaces its rooms, while Loading and NoAvailableRooms detach it. It then sets the shimmer, list
 * and content-frame visibility, resets the scroll, and shows or dismisses the tooltip based on
 * whether the list is visible.
 */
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
                activity.binding.mainList.adapter = activity.lanraVoAdapter
                activity.lanraVoAdapter.replaceAll(state.chatRooms)
            }
            RoomListState.Loading -> activity.binding.mainList.adapter = null
            is RoomListState.NoAvailableRooms -> activity.binding.mainList.adapter = null
        }

        activity.binding.shimmerLayout.setVisible(loadingVisible)
        activity.binding.mainList.setVisible(roomsVisible)

        Logger.log("getAvailableChatRoomState loadingVisible: $loadingVisible, roomsVisible: $roomsVisible")
        val shouldShowCategoryLayout = loadingVisible || roomsVisible
        // This is read before the frame's visibility is set, so a change can be detected. For
        // example, Loading after NoAvailableRooms shows a hidden frame and starts a transition.
        val prevCategoryLayoutVisible = activity.binding.contentFrame.isVisible()
        activity.binding.contentFrame.setVisible(shouldShowCategoryLayout)
        // Posted, so the scroll reset runs after this update has been handled.
        activity.binding.mainList.post { resetRecyclerPosition() }
        if (prevCategoryLayoutVisible != shouldShowCategoryLayout) {
            TransitionManager.beginDelayedTransition(activity.binding.root as ViewGroup)
        }

        if (activity.binding.mainList.isVisible()) {
            activity.showTooltip()
        } else {
            activity.dismissPopup()
        }

        // Impressions are reset only once the new rooms are in the adapter.
        if (state is RoomListState.Success) {
            activity.lanraVoController.clearImpressions()
            activity.lanraVoController.refresh()
        }
    }

    private fun resetRecyclerPosition() {
        with(activity.binding) {
            mainList.stopScroll()
            mainList.scrollToPosition(0)
        }
    }
}
