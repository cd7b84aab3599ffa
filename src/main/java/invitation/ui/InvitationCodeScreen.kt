/*
 * Shows the invitation-code entry screen and passes outcomes from InvitationCodeViewModel to
 * callbacks supplied by the caller. The view model provides the code, the loading and error state,
 * and a stream of dialog events; the screen renders these and sends edits, clears and submissions
 * back to it. A verification event builds an alert dialog whose confirm button starts user
 * verification through an activity-result launcher, and an OK result submits the current code to
 * the view model again. Analytics events are sent when the dialog has been built and when either
 * of its buttons is pressed.
 */
package invitation.ui

import com.telretec.triple.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telretec.triple.feature.invitation.InvitationCodeViewModel
import com.telretec.triple.feature.invitation.InvitationDialogState
import app.auth.verification.VerificationType
import app.helper.Navigator
import app.ui.loading.LoadingBox
import app.checklist.viewmodel.OverlayType
import app.ui.common2.titleBackAppBar
import app.feature.image.CommonAlertDialog
import app.di2.DrawableIds
import app.di2.ResourceIds2
import analytics2.AnalyticsEventSender

/**
 * Dialog display, finishing and error handling are left to the caller through the lambda
 * parameters, and the screen only decides when each one is invoked.
 */
@Composable
fun InvitationCodeScreen(
    viewModel: InvitationCodeViewModel = hiltViewModel(),
    navigator: Navigator,
    userInteraction: AnalyticsEventSender,
    onBackClick: () -> Unit,
    showSuccessInvitationDialog: () -> Unit,
    showFailureInvitationDialog: (Throwable) -> Unit,
    onFinish: () -> Unit,
    onError: (Throwable) -> Unit,
) {
    val context = LocalContext.current
    val error by viewModel.errorEvent.observeAsState()
    val loading by viewModel.loadingEvent.observeAsState()
    // Collected with the lifecycle, so updates pause while the screen is below STARTED, and this
    // value is also what gets submitted again after verification.
    val invitationCode by viewModel.codeFlow.collectAsStateWithLifecycle()
    // After a successful identity verification, the current code is checked again
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.checkInvitationCodeCondition(invitationCode, false)
        }
    }

    // Re-runs only when a new error object arrives; null before the first error is skipped.
    LaunchedEffect(error) {
        error?.let { onError(it) }
    }

    // Keyed on Unit, so the collector starts once and runs until the screen leaves composition,
    // and it uses the context and launcher captured at that first run.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collect {
            // Success and failure are forwarded to the caller's dialog callbacks, and only the
            // verification case is handled inside this file.
            when (it) {
                is InvitationDialogState.ShowSuccessDialog -> showSuccessInvitationDialog()
                is InvitationDialogState.ShowFailureDialog -> showFailureInvitationDialog(it.throwable)
                is InvitationDialogState.ShowVerificationDialog -> openInvitationDialog(context, userInteraction, navigator, launcher)
                is InvitationDialogState.Dismissed -> onFinish()
                is InvitationDialogState.Hidden -> Unit
            }
        }
    }

    // Loading state is null until the first event, which counts as not loading.
    LoadingBox(overlay = if (loading == true) OverlayType.MODAL else OverlayType.NONE) {
        // imePadding lets the content shrink above the soft keyboard instead of being covered by
        // it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
        ) {
            // The Scaffold's padding is passed into the content so that it starts below the back
            // app bar.
            Scaffold(
                topBar = {
                    titleBackAppBar(
                        elevated = false,
                        onBackClick = onBackClick,
                    )
                }
            ) { paddingValues ->
                InvitationCodeContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    code = invitationCode,
                    onChangeCode = viewModel::setInvitationCode,
                    onClearClick = viewModel::clearInvitationCode,
                    onSubmitClick = viewModel::checkInvitationCodeCondition,
                )
            }
        }
    }
}

private fun openInvitationDialog(
    context: Context,
    userInteraction: AnalyticsEventSender,
    navigator: Navigator,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    CommonAlertDialog(context)
        .setIconRes(DrawableIds.img_verification_dialog)
        .setTitleRes(R.string.verification_dialog_title)
        .setMessageRes(R.string.verification_dialog_message)
        .setPositiveButtonCallback(R.string.verification_dialog_confirm) {
            // Uses the launcher created in the screen, so the verification result returns to the
            // RESULT_OK check there, and the confirm event is sent after navigation has started.
            navigator.openUserVerificationForResult(VerificationType.ALLOW_REENTRANCE_VERIFICATION, launcher)
            userInteraction.send(R.string.event_verification_dialog_confirm)
        }
        .setNegativeButtonCallback(R.string.cancel) { userInteraction.send(R.string.event_verification_dialog_cancel) }
        .create()

    // Sent right after create() returns, before either button can be pressed.
    userInteraction.send(R.string.event_verification_dialog_shown)
}
