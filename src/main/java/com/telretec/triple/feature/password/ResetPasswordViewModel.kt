package com.telretec.triple.feature.password

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logic.SessionLogic

class ResetPasswordViewModel(
    private val sessionLogic: SessionLogic,
) : BaseViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _eventFlow = MutableSharedFlow<Unit>()
    val eventFlow = _eventFlow.asSharedFlow()

    fun getEmail(): String {
        // A missing email becomes an empty string, so callers never get null.
        return sessionLogic.getEmail() ?: ""
    }

    fun sendResetPasswordEmail() {
        registerJob(viewModelScope.launch(launchContext) {
            sessionLogic.sendPasswordResetEmail()
            // Set only after sendPasswordResetEmail returns. If it throws, neither the flag nor the event
            // happens.
            _loading.value = true
            // With no collector this Unit is dropped. With collectors it suspends until each one
            // receives it.
            _eventFlow.emit(Unit)
        })
    }
}
