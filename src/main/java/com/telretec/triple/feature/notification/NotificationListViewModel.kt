/*
 * Supplies the notification list as paged UI models and tracks whether the jalteno prompt should
 * appear. pagingDataFlow builds a fresh NotificationListDataSource for each load generation and
 * wraps each Notification in a NotificationUiModel. refreshInduceState records the gate's answer
 * in showNotificationsFlow and raises showInduceFlow on a hidden-to-shown switch. Creating the
 * view model launches notificationLogic.readAll once.
 */
package com.telretec.triple.feature.notification

import app.agreement.TripJaltenoGate
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.ext.defaultPageSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import livedata.asLiveData
import app.logic.NotificationLogic
import app.spot.NotificationUiModel
import base.BaseViewModel

class NotificationListViewModel(
    private val notificationLogic: NotificationLogic,
    private val induceNotificationUseCase: TripJaltenoGate,
    private val resource: Resources,
): BaseViewModel() {

    private val _showNotificationsFlow = MutableLiveData<Boolean>()
    val showNotificationsFlow: LiveData<Boolean> = _showNotificationsFlow.asLiveData()

    private val _showInduceFlow = MutableLiveData<Boolean>()
    val showInduceFlow: LiveData<Boolean> = _showInduceFlow.asLiveData()



    val pagingDataFlow: Flow<PagingData<NotificationUiModel>> = Pager(
        config = PagingConfig(
            pageSize = PagingConfig.defaultPageSize,
            initialLoadSize = PagingConfig.defaultPageSize
        ),
        pagingSourceFactory = { NotificationListDataSource(notificationLogic) }
    )
        .flow
        .map { pagingData -> pagingData.map { NotificationUiModel(it, resource) } }
        .cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
            notificationLogic.readAll()
        }
    }

    // Shows the jalteno only when the state switches from hidden to shown
    fun refreshInduceState() {
        // Before the first call prev is null, so that first call never triggers the jalteno.
        val prev = _showNotificationsFlow.value
        val shouldShow = induceNotificationUseCase.shouldShowJalteno()

        // This is stored before the check so that the next call compares against this answer.
        _showNotificationsFlow.value = shouldShow

        // For example, prev false and shouldShow true sets showInduceFlow, while prev true or null
        // leaves it unchanged.
        if (prev == false && shouldShow) {
            _showInduceFlow.value = true
        }
    }
}
