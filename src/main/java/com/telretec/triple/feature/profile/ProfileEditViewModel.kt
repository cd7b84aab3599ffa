/*
 * Edits the user's profile name and photo, seeding both from saved navigation state and exposing
 * them as state flows that the UI updates through onNameChanged, onPhotoChanged and clearName.
 * Each edit recomputes submitEnabled against the initial values. On submit, a coroutine sends only
 * the changed fields to userLogic, broadcasts the reloaded profile and emits a one-shot
 * NavigateToBack event. Snackbar visibility is held as separate state, while the too-long-name
 * alert goes out as an event.
 */
package com.telretec.triple.feature.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.event3.MeEvent
import app.ext.toCamelCase
import app.ext.toSnakeCase
import app.logic.UserLogic
import app.ui.common2.TopAlertSnackBarState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Reads a saved value stored under either the snake_case or the camelCase form of [key].
 * A value of another type is converted from its string form; unparsable numbers yield null.
 */
private inline fun <reified T : Any> SavedStateHandle.readFlexible(key: String): T? {
    // The snake_case form is checked before the camelCase one, so "currentPhoto" looks for
    // "current_photo" first and uses the first key present.
    val foundKey = listOf(key.toSnakeCase(), key.toCamelCase()).firstOrNull { contains(it) } ?: return null
    val value = get<Any>(foundKey) ?: return null
    if (value is T) return value
    return try {
        when (T::class) {
            String::class, Char::class -> value.toString()
            Boolean::class -> value.toString().toBoolean()
            // Parsing goes through Double, so a stored "3.0" reads as 3 and "3.9" truncates to 3.
            Int::class -> value.toString().toDouble().toInt()
            Double::class -> value.toString().toDouble()
            Long::class -> value.toString().toDouble().toLong()
            else -> null
        } as? T
    } catch (e: NumberFormatException) {
        // A number that fails to parse is logged and read as absent.
        timber.log.Timber.i(e)
        null
    }
}

class ProfileEditViewModel(
    private val userLogic: UserLogic,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * An absent key becomes an empty string; these initial values are the baseline for change
     * detection and submit.
     */
    private val initialPhoto = savedStateHandle.readFlexible<String>("currentPhoto") ?: ""
    private val initialName = savedStateHandle.readFlexible<String>("currentName") ?: ""

    private val mutablePhoto = MutableStateFlow(initialPhoto)
    val photo = mutablePhoto.asStateFlow()

    private val mutableName = MutableStateFlow(initialName)
    val name = mutableName.asStateFlow()

    private val mutableSubmitEnabled = MutableStateFlow(false)
    val submitEnabled = mutableSubmitEnabled.asStateFlow()

    private val mutableSnackBarState = MutableStateFlow(TopAlertSnackBarState())
    val snackBarState = mutableSnackBarState.asStateFlow()

    private val eventChannel = MutableSharedFlow<ProfileEditEvent>()
    val events = eventChannel.asSharedFlow()

    fun onNameChanged(name: String) {
        // A name over 20 characters leaves the state unchanged and only triggers the alert event.
        if (isNameTooLong(name)) {
            showAlertSnackBarEvent()
            return
        }

        mutableName.value = name
        updateSubmitEnabled()
    }

    fun onPhotoChanged(photo: String) {
        mutablePhoto.value = photo
        updateSubmitEnabled()
    }

    fun onSubmitClicked() {
        addJob(viewModelScope.launch(exceptionHandler()) {
            val name = name.value.trim()
            val photo = photo.value

            // A blank name trims to empty and stops here without saving or navigating.
            if (name.isEmpty()) return@launch

            // Compared after trimming, so "Bob " against an initial "Bob" sends no update.
            if (name != initialName) userLogic.updateName(name)
            if (photo != initialPhoto) userLogic.updatePhoto(photo)

            val me = userLogic.me(true)
            userLogic.notifyProfileEvent(MeEvent(me))

            eventChannel.emit(ProfileEditEvent.NavigateToBack)
        })
    }

    private fun isNameTooLong(name: String): Boolean {
        return name.length > 20
    }

    private fun updateSubmitEnabled() {
        // This checks the untrimmed name, so "  " enables submit even though submitting it does
        // nothing.
        mutableSubmitEnabled.value = (initialPhoto != photo.value || initialName != name.value)
            && name.value.isNotEmpty()
    }

    private fun showAlertSnackBarEvent() {
        // Without a collector, a MutableSharedFlow with no buffer drops this emission.
        viewModelScope.launch {
            eventChannel.emit(ProfileEditEvent.ShowAlertSnackBar)
        }
    }

    fun dismissSnackBar() {
        mutableSnackBarState.update { it.copy(isVisible = false) }
    }

    fun showSnackBar(message: String) {
        mutableSnackBarState.update { state ->
            state.copy(message = message, isVisible = true)
        }
    }

    fun clearName() {
        // Clearing always leaves submit disabled, because the name is then empty.
        mutableName.value = ""
        updateSubmitEnabled()
    }
}
