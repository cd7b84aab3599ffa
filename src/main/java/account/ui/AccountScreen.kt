/*
 * Builds the account screen from AccountViewModel state and wires user actions back to it. Profile
 * fields come from flows collected with the lifecycle, while the error and loading signals come
 * from LiveData. Each recomposition passes the current values to AccountContent, together with an
 * AccountActionsImpl built from some of those values. Lifecycle effects load the profile on create
 * and recheck email verification on resume. A long-running collector feeds user events into the
 * view model, and any error reaches the caller through onError.
 */
package account.ui

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.helper.Navigator
import app.ui.common2.titleBackAppBar
import app.ui.loading.LoadingBox
import app.checklist.viewmodel.OverlayType
import com.telretec.triple.feature.account.AccountActionsImpl
import com.telretec.triple.feature.account.AccountEventLogger
import com.telretec.triple.feature.account.AccountViewModel
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.systemBarsPadding

@Composable
fun AccountScreen(
    viewModel: AccountViewModel = hiltViewModel(),
    eventLogger: AccountEventLogger,
    navigator: Navigator,
    onBackClick: () -> Unit,
    onError: (Throwable) -> Unit,
) {
    // Both LiveData-backed values start as null until their LiveData first emits. The flow-backed
    // values start from the flows' current state.
    val error = viewModel.errorEvent.observeAsState()
    val photo = viewModel.photo.collectAsStateWithLifecycle()
    val name = viewModel.name.collectAsStateWithLifecycle()
    val email = viewModel.email.collectAsStateWithLifecycle()
    val emailVerified = viewModel.emailVerified.collectAsStateWithLifecycle()
    val serviceType = viewModel.serviceType.collectAsStateWithLifecycle()
    val result = viewModel.loadingEvent.observeAsState()
    val membership = viewModel.membership.collectAsStateWithLifecycle()
    // Read once and kept for as long as this composition lives, so a later change to
    // viewModel.countryCode is not picked up.
    val countryCode = remember { viewModel.countryCode }
    val verifyType = viewModel.verifyType.collectAsStateWithLifecycle()
    val userPhone = viewModel.userPhone.collectAsStateWithLifecycle()
    val selfAuthInfo = viewModel.selfAuthInfo.collectAsStateWithLifecycle()

    // Reload self-auth info once the verification screen returns successfully.
    val selfAuthResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.loadSelfAuthInfo()
        }
    }

    // These are plain snapshots taken on this recomposition, so the remember below can compare
    // them as keys.
    val photoUrlValue = photo.value
    val displayNameValue = name.value
    val accountTypeValue = serviceType.value
    val emailVerifiedValue = emailVerified.value
    // AccountActionsImpl receives name, photo, account type and verification flag as fixed values.
    // A new instance is therefore built whenever any key changes. Without those keys, the handler
    // would keep the values from the first composition.
    val actions = remember(
        navigator,
        eventLogger,
        selfAuthResultLauncher,
        displayNameValue,
        photoUrlValue,
        accountTypeValue,
        emailVerifiedValue,
    ) {
        AccountActionsImpl(
            navigator = navigator,
            eventLogger = eventLogger,
            userVerificationLauncher = selfAuthResultLauncher,
            name = displayNameValue,
            photo = photoUrlValue,
            accountType = accountTypeValue,
            emailVerified = emailVerifiedValue,
        )
    }

    // This calls loadProfile when the lifecycle reports ON_CREATE while the screen is composed.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.loadProfile()
    }

    // This runs on every ON_RESUME, not only the first one, so the email verification flag is
    // rechecked each time the screen comes back to the foreground.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.checkEmailVerified()
    }

    // Keyed on Unit, the collector starts once for this composition and is cancelled when
    // AccountScreen leaves it. Events whose value is null are skipped instead of being applied.
    LaunchedEffect(Unit) {
        launch {
            viewModel.userEvents.collect { event ->
                event.value?.let { profile -> viewModel.applyProfile(profile) }
            }
        }
    }

    // The effect restarts only when error.value changes, so onError runs once per distinct error.
    // Null values are ignored.
    LaunchedEffect(error.value) {
        error.value?.let {
            onError(it)
        }
    }

    // The modal overlay shows only when loadingEvent is exactly true. Both null (not yet emitted)
    // and false leave the content without an overlay.
    LoadingBox(
        overlay = if (result.value == true) OverlayType.MODAL else OverlayType.NONE,
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            topBar = {
                titleBackAppBar(
                    onBackClick = onBackClick,
                )
            },
        ) { paddingValues ->
            AccountContent(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                photo = photo.value,
                name = name.value,
                accountType = serviceType.value,
                email = email.value,
                isEmailVerified = emailVerified.value,
                loginProvider = membership.value,
                userPhone = userPhone.value,
                userAuthInfo = selfAuthInfo.value,
                countryCode = countryCode,
                phoneAuthType = verifyType.value,
                handler = actions,
            )
        }
    }
}
