/*
 * Hosts the profile-edit screen and feeds picked media to its view model: the picker forwards
 * results to onPicked, which renderComposeContent binds to the current ProfileEditViewModel,
 * dropping results before then.
 */
package com.telretec.triple.feature.profile

import com.telretec.triple.R
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.compose.ProfileEditScreen
import app.extras.FinishClickListener
import app.di2.ResourceIds2
import app.mediapicker.ActivityMediaLauncher

class ProfileEditActivity : ProfileBaseActivity() {

    /**
     * onPicked is read when results arrive, so reassigning it later takes effect.
     */
    private val mediaPicker = ActivityMediaLauncher(this) { uris ->
        onPicked(uris)
    }

    private var onPicked: (List<Uri>) -> Unit = ::ignoreUris

    private fun ignoreUris(@Suppress("UNUSED_PARAMETER") uris: List<Uri>) {
        // No-op until the composable content installs the real handler
    }

    private fun updateImageUri(viewModel: ProfileEditViewModel, uris: List<Uri>) {
        // Only the first URI is passed, as a string; an empty list changes nothing.
        uris.firstOrNull()?.let { viewModel.onPhotoChanged(it.toString()) }
    }

    @Composable
    override fun renderComposeContent() {
        val vm = hiltViewModel<ProfileEditViewModel>()
        // Rebinds the handler to vm on every recomposition.
        onPicked = { uris -> updateImageUri(vm, uris) }
        ProfileEditScreen(
            viewModel = vm,
            onBackClick = FinishClickListener(this)::trackAndFinish,
            onShowMediaDialog = mediaPicker::launch,
            onError = errorHandler,
        )
    }

    override val code: Int get() = R.string.profile_edit_code

    override val token: String get() = getString(R.string.label_try_again)
}
