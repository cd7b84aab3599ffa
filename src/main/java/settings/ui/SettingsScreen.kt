/*
 * Builds the settings screen by collecting the view model's flows into Compose state and passing
 * them, with a presenter that handles user events, to SettingsContent inside a scaffold with a
 * titled back bar. Side effects run next to the UI: lifecycle hooks reload settings and account
 * data, and coroutines forward errors and profile updates to the caller, log toggle changes and
 * show agreement messages. The anchor from the view model is published through
 * LocalAnchorToAnimate together with a callback that clears it.
 */
package settings.ui

import android.content.Context
import analytics2.AnalyticsEventSender
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.di2.AppResources
import app.feature.image.CommonAlertDialog
import app.helper.Navigator
import app.ui.common2.titleBackAppBar
import app.ext.getString
import com.telretec.triple.feature.settings.SettingsEventHandler
import com.telretec.triple.feature.settings.SettingsEventLoggerImpl
import com.telretec.triple.feature.settings.SettingsPresenter
import com.telretec.triple.feature.settings.SettingsViewModel
import kotlinx.coroutines.flow.drop
import ui.modifier.LocalAnchorToAnimate

@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel = hiltViewModel(),
    userInteraction: AnalyticsEventSender,
    navigator: Navigator,
    onError: (Throwable) -> Unit,
    onBackClick: () -> Unit,
    onProfileUpdated: () -> Unit
) {
    // Only version is read through a delegate here; the other states are read with .value inside
    // the Scaffold content lambda, so they are read there and not in this outer scope.
    val version by viewModel.installedVersionFlow.collectAsStateWithLifecycle()
    val error by viewModel.errorEvent.observeAsState()
    val context = LocalContext.current
    // Keyed on the sender, so a new logger is made only when userInteraction changes; because the
    // presenter below is keyed on the logger, it is rebuilt at the same time.
    val eventLogger = remember(userInteraction) {
        SettingsEventLoggerImpl(userInteraction)
    }
    // The presenter is also rebuilt when context, view model or navigator change, so it never
    // holds a stale one of these.
    val eventHandler: SettingsEventHandler = remember(context, viewModel, eventLogger, navigator) {
        SettingsPresenter(context, viewModel, eventLogger, navigator)
    }

    // This collected value sets the app bar elevation, while the raw flow taken below is passed on
    // to SettingsContent with its setter.
    val topBarShadow = viewModel.showTopBarShadow.collectAsStateWithLifecycle()
    val notificationsEnabled = viewModel.notificationsEnabledFlow.collectAsStateWithLifecycle()
    val locationPermission = viewModel.permissionStatusFlow.collectAsStateWithLifecycle()
    val directionApp = viewModel.directionAppFlow.collectAsStateWithLifecycle()
    val latestVersion = viewModel.latestVersionFlow.collectAsStateWithLifecycle()
    val nolCardEnabled = viewModel.nolCardEnabledFlow.collectAsStateWithLifecycle()
    val marketingPushAgreed = viewModel.marketingPushFlow.collectAsStateWithLifecycle()
    val pushAgreed = viewModel.pushAgreedFlow.collectAsStateWithLifecycle()
    val marketingEmailAgreed = viewModel.marketingEmailFlow.collectAsStateWithLifecycle()
    val marketingSmsAgreed = viewModel.marketingSmsFlow.collectAsStateWithLifecycle()
    val userName = viewModel.userNameFlow.collectAsStateWithLifecycle()
    val autoPlayOption = viewModel.autoPlayOptionFlow.collectAsStateWithLifecycle()
    val isLatestVersion = viewModel.isLatestVersionFlow.collectAsStateWithLifecycle()
    val showTopBarShadow = viewModel.showTopBarShadow
    // The row named by the launching anchor blinks once; its blink then clears the anchor.
    var anchor by remember { mutableStateOf(viewModel.anchorValue) }

    // If the lifecycle is already resumed when this is composed, the observer is brought up to the
    // current state, so both the ON_CREATE and ON_RESUME effects run and refreshAccount is called
    // twice.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refreshSettings()
        viewModel.refreshAccount()
    }

    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.refreshAccount()
    }

    // Reruns only when the error value changes, so the same error emitted twice in a row is
    // forwarded once; null is ignored.
    LaunchedEffect(error) {
        error?.let { onError(it) }
    }

    // Collects for as long as the screen is composed; a profile whose value is null is skipped,
    // otherwise it is applied to the view model before the caller is notified.
    LaunchedEffect(Unit) {
        viewModel.profileStatusFlow.collect { profile ->
            profile.value?.let {
                viewModel.updateFromMe(it)
                onProfileUpdated()
            }
        }
    }

    // The initial value of each toggle is skipped so that only user changes are logged.
    LaunchedEffect(Unit) {
        viewModel.marketingPushFlow.drop(1).collect { value ->
            eventLogger.onMarketingToggled(value)
        }
    }

    LaunchedEffect(Unit) {
        viewModel.pushAgreedFlow.drop(1).collect { value ->
            eventLogger.onPushToggled(value)
        }
    }

    LaunchedEffect(Unit) {
        viewModel.marketingEmailFlow.drop(1).collect { value ->
            eventLogger.onEmailToggled(value)
        }
    }

    LaunchedEffect(Unit) {
        viewModel.marketingSmsFlow.drop(1).collect { value ->
            eventLogger.onSmsToggled(value)
        }
    }

    // Empty messages are ignored, so an empty emission never opens a dialog.
    LaunchedEffect(Unit) {
        viewModel.agreementMessageFlow.collect { message ->
            if (message.isNotEmpty()) {
                showPopupMessage(context, message)
            }
        }
    }

    // The pair holds the current anchor and a clear callback; calling the callback sets the state
    // to null, which recomposes the screen with no anchor.
    CompositionLocalProvider(LocalAnchorToAnimate provides (anchor to { anchor = null })) {
    Scaffold(
        modifier = Modifier
            .fillMaxWidth()
            .systemBarsPadding(),
        topBar = {
            titleBackAppBar(
                title = stringResource(AppResources.ResourceIds2.settingsTitle),
                elevated = topBarShadow.value,
                onBackClick = onBackClick
            )
        }
    ) { padding ->
        SettingsContent(
            version,
            notificationsEnabled.value,
            locationPermission.value,
            directionApp.value,
            latestVersion.value,
            nolCardEnabled.value,
            marketingPushAgreed.value,
            pushAgreed.value,
            marketingEmailAgreed.value,
            marketingSmsAgreed.value,
            userName.value,
            autoPlayOption.value,
            isLatestVersion.value,
            showTopBarShadow,
            viewModel::setShowTopBarShadow,
            eventHandler,
            Modifier
                .fillMaxWidth()
                .padding(padding)
        )
    }
    }
}

/**
 * Configures a CommonAlertDialog with the dialog icon, the given message and a confirm button
 * label, and then calls create on it.
 */
private fun showPopupMessage(context: Context, message: String) {
    CommonAlertDialog(context)
        .setIconRes(AppResources.DrawableResources.dialogIcon)
        .setMessage(message)
        .setPositiveButtonCallback(AppResources.ResourceIds2.confirm)
        .create()
}
