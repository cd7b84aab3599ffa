/*
 * Shows the reset-password form inside a scaffold with a back app bar, covered by a loading
 * overlay. The view model drives it: loadingEvent toggles the overlay, errorEvent goes to onError,
 * the loading flow sets sendEmail, and each eventFlow emission shows a success toast.
 */
package app.password.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.common2.titleBackAppBar
import app.ui.loading.LoadingBox
import app.checklist.viewmodel.OverlayType
import com.telretec.triple.R
import com.telretec.triple.feature.password.ResetPasswordViewModel
import com.telretec.triple.util.ToastHelper
import androidx.compose.foundation.layout.systemBarsPadding

@Composable
fun ResetPasswordScreen(
    viewModel: ResetPasswordViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onError: (Throwable) -> Unit
) {
    val actionEvent by viewModel.loadingEvent.observeAsState()
    val errorEvent by viewModel.errorEvent.observeAsState()

    val context = LocalContext.current
    // Read once per recomposition rather than observed, so a change only shows after something
    // else recomposes.
    val email = viewModel.getEmail()
    // Resolved here because stringResource is composable and cannot be called inside the coroutine
    // below.
    val successMessage = stringResource(id = R.string.screen2_message_reset_password_email_sent_success)
    val enabled by viewModel.loading.collectAsStateWithLifecycle()

    // Keyed on errorEvent, so it reruns only when a different value arrives; null is ignored.
    LaunchedEffect(errorEvent) {
        errorEvent?.let { onError(it) }
    }

    // Keyed on Unit, so collection starts once and lasts while the screen is composed; every
    // emission shows the same message.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect {
            ToastHelper.showMessage(context, successMessage)
        }
    }

    // Only an exact true gives the modal overlay; null before the first value counts as off.
    LoadingBox(overlay = if (actionEvent == true) OverlayType.MODAL else OverlayType.NONE) {
        Scaffold(
            modifier = Modifier.fillMaxWidth().systemBarsPadding(),
            topBar = {
                titleBackAppBar(elevated = false, onBackClick = onBackClick)
            },
            content = {
                ResetPasswordContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(it),
                    email = email,
                    sendEmail = enabled,
                    onSendEmailClick = viewModel::sendResetPasswordEmail
                )
            }
        )
    }

}
