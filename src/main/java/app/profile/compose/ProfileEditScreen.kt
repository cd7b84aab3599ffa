/*
 * Compose screen for editing a profile photo and name, backed by a Hilt-provided ViewModel. It
 * reads error and loading state from LiveData and the photo, name, submit flag and snackbar state
 * from flows, then passes them to ProfileEditContent. The content's name, clear and submit
 * callbacks go back to the ViewModel, while photo clicks go to the caller through
 * onShowMediaDialog. A one-shot event stream drives navigating back and showing the alert
 * snackbar.
 */
package app.profile.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.common2.TopAlertSnackBar
import app.ui.common2.titleBackAppBar
import theme.Dimens
import app.checklist.viewmodel.OverlayType
import app.ui.loading.LoadingBox
import com.telretec.triple.R
import com.telretec.triple.feature.localmedia.MediaSpec
import com.telretec.triple.feature.profile.ProfileEditEvent
import com.telretec.triple.feature.profile.ProfileEditViewModel

@Composable
fun ProfileEditScreen(
    viewModel: ProfileEditViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onShowMediaDialog: (MediaSpec) -> Unit,
    onError: (Throwable) -> Unit,
) {
    val error by viewModel.errorEvent.observeAsState()
    val isLoading by viewModel.loadingEvent.observeAsState()
    val photo by viewModel.photo.collectAsStateWithLifecycle()
    val name by viewModel.name.collectAsStateWithLifecycle()
    val isValid by viewModel.submitEnabled.collectAsStateWithLifecycle()
    val alertSnackbar by viewModel.snackBarState.collectAsStateWithLifecycle()
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the event collector below; 20 fills the string's format argument.
    val alertMessage = stringResource(R.string.profile_edit_alert_message, 20)

    // Keyed on Unit, so the collector starts once when the screen enters composition, survives
    // recompositions and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                ProfileEditEvent.NavigateToBack -> onBackClick()
                ProfileEditEvent.ShowAlertSnackBar -> viewModel.showSnackBar(alertMessage)
            }
        }
    }

    // Re-runs whenever the observed error value changes; a null value does nothing.
    LaunchedEffect(error) {
        error?.let { onError(it) }
    }

    // The loading state stays null until loadingEvent emits.
    LoadingBox(overlay = if (isLoading == true) OverlayType.MODAL else OverlayType.NONE) {
        // imePadding here shrinks both the Scaffold and the snackbar above the soft keyboard.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
            contentAlignment = Alignment.TopCenter,
        ) {
            Scaffold(
                topBar = { titleBackAppBar(elevated = false, onBackClick = onBackClick) },
            ) { innerPadding ->

                ProfileEditContent(
                    photo = photo,
                    name = name,
                    enabled = isValid,
                    onPhotoClicked = onShowMediaDialog,
                    onChangedName = viewModel::onNameChanged,
                    onClearClicked = viewModel::clearName,
                    onSubmitClicked = viewModel::onSubmitClicked,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                )
            }
            // Drawn after the Scaffold inside the same Box, so it overlays the content at the
            // bottom centre, no wider than Dimens.maxContentWidth.
            TopAlertSnackBar(
                state = alertSnackbar,
                onDismiss = viewModel::dismissSnackBar,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .widthIn(max = Dimens.maxContentWidth),
            )
        }
    }
}
