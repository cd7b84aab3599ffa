/*
 * Loads the featured list from CurationLogic in viewModelScope and exposes it as read-only
 * LiveData. The loading flag is set before the call and cleared after either outcome. A failure
 * goes to the base errorHandler and leaves the last published list in place.
 */
package com.telretec.triple.feature.curation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logic.CurationLogic
import base.BaseViewModel
import com.telretec.triple.api.model.response.FeaturedItem
import kotlinx.coroutines.launch

class FeaturedListViewModel(private val logic: CurationLogic) : BaseViewModel() {

    private val featuredList: MutableLiveData<List<FeaturedItem>> = MutableLiveData()
    val featuredItems: LiveData<List<FeaturedItem>> get() = featuredList

    fun getFeaturedList() {
        viewModelScope.launch {
            setLoading(true)
            logic.getFeaturedList()
                .onSuccess { featuredList.value = it }
                .onFailure { errorHandler.invoke(it) }
            setLoading(false)
        }
    }
}
