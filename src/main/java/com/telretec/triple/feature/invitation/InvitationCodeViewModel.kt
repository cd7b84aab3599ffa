/*
 * Holds an invitation code read from saved navigation state and, on request, checks whether the
 * user's own auth info exists before sending the code through UserLogic. Outcomes reach the UI as
 * InvitationDialogState events on a shared flow, while the current code is exposed as a state
 * flow. Each coroutine carries its own exception handler: a failed auth lookup reports the error
 * and emits Hidden, and a failed submit emits ShowFailureDialog for HTTP 400 and otherwise reports
 * the error.
 */
package com.telretec.triple.feature.invitation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ext.toCamelCase
import app.ext.toSnakeCase
import app.logic.UserLogic
import base.BaseViewModel
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import network.error.HttpErrorChecker

class InvitationCodeViewModel(
    private val userLogic: UserLogic,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    // The code may be stored under either key form; the first one present wins.
    private val invitationCode = MutableStateFlow(
        listOf("invitationCode".toCamelCase(), "invitationCode".toSnakeCase())
            .firstOrNull { savedStateHandle.contains(it) }
            ?.let {
                // Reading as Any and calling toString accepts non-string values, so a stored 123
                // becomes "123"; a missing or null value ends up as an empty string.
                savedStateHandle.get<Any>(it)?.toString()
            }.orEmpty()
    )
    val codeFlow = invitationCode.asStateFlow()

    /**
     * No replay is set, so an event emitted while nothing collects is lost rather than held for a
     * later collector.
     */
    private val events = MutableSharedFlow<InvitationDialogState>()
    val eventsFlow = events.asSharedFlow()

    fun clearInvitationCode() {

        invitationCode.value = ""
    }

    fun setInvitationCode(code: String) {
        invitationCode.value = code
    }

    fun checkInvitationCodeCondition(code: String, showDialog: Boolean = true) {

        registerJob(
            viewModelScope.launch(ConditionExceptionHandler(this)) {
                // With auth info present the code is submitted; without it and with showDialog
                // false, nothing is emitted.
                if (userLogic.getUserSelfAuthInfo() != null) {
                    submitInvitationCode(code)
                } else if (showDialog) {
                    events.emit(InvitationDialogState.ShowSuccessDialog)
                }
            }
        )
    }

    private fun submitInvitationCode(code: String) {
        // Launched on viewModelScope rather than inside the caller's coroutine, so its failures
        // reach SubmitExceptionHandler, not ConditionExceptionHandler.
        addJob(
            viewModelScope.launch(SubmitExceptionHandler(this)) {
                userLogic.acceptInvitation(code)
                events.emit(InvitationDialogState.Dismissed)
            }
        )
    }

    private class ConditionExceptionHandler(
        private val viewModel: InvitationCodeViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {

            viewModel.errorHandler(exception)
            // handleException is not a suspend function, so the suspending emit needs a new
            // coroutine.
            viewModel.viewModelScope.launch {
                viewModel.events.emit(InvitationDialogState.Hidden)
            }
        }
    }

    private class SubmitExceptionHandler(
        private val viewModel: InvitationCodeViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {

            when {
                // HTTP 400: the code was rejected
                HttpErrorChecker.isHttpStatus(exception, HttpURLConnection.HTTP_BAD_REQUEST) -> {

                    viewModel.viewModelScope.launch {
                        viewModel.events.emit(InvitationDialogState.ShowFailureDialog(exception))
                    }
                }
                else -> {
                    viewModel.errorHandler(exception)
                }
            }
        }
    }
}
