/*
 * Supplies a clip list screen with paged clip UI models, an image banner list and a wide-screen
 * flag, each exposed as a read-only flow. Every paging source the Pager creates gets the starting
 * clip id from the navigation arguments and the shared refresh flag, which setRefreshing updates.
 * Banners stay empty until loadImageBanners runs.
 */
package com.telretec.triple.feature.clip.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import base.BaseViewModel
import app.clip.ClipPagingParams
import app.clip.ClipPagingSource
import app.ext.defaultConfig
import app.ext.toCamelCase
import app.ext.toSnakeCase
import app.extension2.safelyLaunch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import app.logic.ClipLogic
import app.logic.DeviceLogic
import app.logic.InventoryLogic
import app.servicemain.LayoutDimens
import timber.log.Timber

/**
 * ViewModel of the clip list screen
 *
 * @property clipLogic clip logic
 * @property inventoryLogic inventory logic
 * @property deviceLogic device logic
 * @property savedStateHandle navigation arguments
 */
class ClipListViewModel(
    private val clipLogic: ClipLogic,
    private val inventoryLogic: InventoryLogic,
    private val deviceLogic: DeviceLogic,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * The key is tried first in camel case, then in snake case, and the first one present wins;
     * the result is null if neither key exists or the stored value is null.
     */
    private val startClipId: String? = listOf("startClipId".toCamelCase(), "startClipId".toSnakeCase())
        .firstOrNull { savedStateHandle.contains(it) }
        ?.let { savedStateHandle.get<Any>(it) }
        // a value stored with another type is read as its text form
        ?.toString()

    /**
     * Starts true, and this one flow instance is handed to every paging source, so setRefreshing
     * reaches whichever source is current.
     */
    private val refreshing = MutableStateFlow(true)

    private val _imageBanners = MutableStateFlow<List<ClipImageBannerUiModel>>(listOf())
    val imageBanners = _imageBanners.asStateFlow()

    private val _wideScreen = MutableStateFlow(false)
    val wideScreen = _wideScreen.asStateFlow()

    /**
     * The factory runs again each time the Pager needs a new source, such as after invalidation;
     * cachedIn shares the mapped pages across collectors while viewModelScope lives.
     */
    val clipPagingDataFlow = Pager(
        PagingConfig.defaultConfig,
        null
    ) { createPagingSource() }
        .flow
        .map { pagingData ->
            pagingData.map { ClipListUiModel.create(it) }
        }
        .cachedIn(viewModelScope)

    private fun createPagingSource() =
        ClipPagingSource(
            clipLogic,
            inventoryLogic,
            ClipPagingParams.create(startClipId, hasAd = false),
            refreshing
        )

    fun loadImageBanners() {
        viewModelScope.safelyLaunch {
            // Screens at least largeWidth wide get an empty list and no request is made.
            if (deviceLogic.getScreenWidth() >= LayoutDimens.largeWidth) {
                _imageBanners.value = listOf()
                return@safelyLaunch
            }

            // A failed request is logged and becomes null, which leaves an empty banner list
            // instead of failing the coroutine.
            val res = runCatching {
                inventoryLogic.getClipsImageBanner()
            }
                .onFailure {
                    Timber.e(it)
                }
                .getOrNull()

            _imageBanners.value = res?.let {
                // The whole response becomes one banner, so the list holds at most one item.
                listOf(ClipImageBannerUiModel.create(it))
            } ?: listOf()
        }
    }

    /**
     * Sets the refresh flag handed to the paging source.
     * @param isRefreshing whether the list is refreshing
     */
    fun setRefreshing(isRefreshing: Boolean) {
        refreshing.value = isRefreshing
    }

    fun setWideScreenState(isWideScreen: Boolean) {
        _wideScreen.value = isWideScreen
    }
}
