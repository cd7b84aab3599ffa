/*
 * Holds the state of a token refresh so it survives configuration changes. refreshToken runs
 * NidTokenRefresher inside viewModelScope, raises loadingState around the call, then posts its
 * Boolean result to resultState. inProgress is a free flag for callers. isCompleted and
 * isFirstAttempt can only change once, through their mark methods.
 */
package fennoria.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import fennoria.token.NidTokenRefresher

class FennoRiaBridgeViewModel : ViewModel() {
    private val _loadingState = MutableLiveData<Boolean>()
    private val _resultState = MutableLiveData<Boolean>()

    val loadingState: LiveData<Boolean>
        get() = _loadingState

    val resultState: LiveData<Boolean>
        get() = _resultState

    var inProgress = false

    var isCompleted = false
        private set

    var isFirstAttempt = true
        private set

    init {
        _loadingState.value = false
    }

    fun refreshToken() {
        viewModelScope.launch {
            _loadingState.value = true
            val result = NidTokenRefresher().refreshToken()
            _loadingState.value = false
            _resultState.value = result
        }
    }

    fun markCompleted() {
        isCompleted = true
    }

    fun markNotFirstAttempt() {
        isFirstAttempt = false
    }
}
