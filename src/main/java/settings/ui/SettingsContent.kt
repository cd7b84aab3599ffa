/*
 * Renders the settings screen as one vertically scrolling Column of the settings row widgets.
 * Which rows appear, and their labels, come from the parameters. The caller owns all state: this
 * composable only reads flags and strings and forwards clicks by method reference, so a switch
 * does not change until the caller passes a new value. A LaunchedEffect keyed on the scroll state
 * turns the scroll position into top-bar shadow updates.
 */
package settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.permission.LocationPermissionState
import com.telretec.triple.R
import com.telretec.triple.feature.settings.SettingsEventHandler
import com.telretec.triple.feature.settings.SettingsMenu
import direction.DirectionApp
import kotlinx.coroutines.flow.StateFlow
import settings.DownloadPolicy
import settings.widget.SettingsArrowItem
import settings.widget.SettingsButtonItem
import settings.widget.SettingsSwitchItem
import settings.widget.SettingsTextItem
import settings.widget.SettingsVersionItem

/**
 * The settings list: account, notification toggles, app options, version and help pages. Every
 * click goes to the matching member of eventHandler. The list reports through
 * onShowTopBarShadowChange whether it is scrolled away from the top.
 */
@Composable
fun SettingsContent(
    installedVersion: String,
    notificationsEnabled: Boolean,
    locationPermission: LocationPermissionState,
    directionApp: DirectionApp,
    latestVersion: String,
    nolCardEnabled: Boolean,
    marketingPushAgreed: Boolean,
    pushAgreed: Boolean,
    marketingEmailAgreed: Boolean,
    marketingSmsAgreed: Boolean,
    userName: String,
    autoPlayOption: DownloadPolicy,
    isLatestVersion: Boolean,
    showTopBarShadow: StateFlow<Boolean>,
    onShowTopBarShadowChange: (Boolean) -> Unit,
    eventHandler: SettingsEventHandler,
    modifier: Modifier = Modifier
) {
    // The same scroll state drives verticalScroll below and keys the LaunchedEffect.
    // rememberScrollState keeps it across recompositions, so the effect is not restarted while the
    // screen stays composed.
    val scrollState = rememberScrollState()

    // The shadow shows once the list leaves its top; only changes are reported.
    LaunchedEffect(scrollState) {
        // snapshotFlow re-reads scrollState.value on each snapshot change but emits only when the
        // Boolean differs from its last value. Scrolling 0 → 10 → 40 px therefore emits false,
        // then true once.
        snapshotFlow { scrollState.value > 0 }.collect { scrolled ->
            if (scrolled != showTopBarShadow.value) {
                // Comparing with the StateFlow's current value skips the callback when the caller
                // already holds that state. An example is the first emission of false while the
                // shadow is already false.
                onShowTopBarShadowChange(scrolled)
            }
        }
    }

    // verticalScroll makes the whole column one scrolling surface. Every row is composed at once,
    // unlike in a lazy list.
    Column(modifier = modifier.verticalScroll(scrollState)) {
        // Account: the user's name, or the account title while no name is known.
        SettingsArrowItem(
            targetAnchor = SettingsMenu.ACCOUNT.value,
            label = userName.ifEmpty { stringResource(R.string.account_screen_title) },
            onClick = eventHandler::openAccount,
            modifier = Modifier.fillMaxWidth(),
        )
        // The card row is composed only while nolCardEnabled is true. When it is false, nothing
        // takes its place and the rows below move up.
        if (nolCardEnabled) {
            SettingsArrowItem(
                targetAnchor = SettingsMenu.NOLCARD.value,
                label = stringResource(R.string.nolTitle),
                onClick = eventHandler::openNolCard,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Invite friends is wired to openLandingUrl, so this row opens whatever that handler
        // opens.
        SettingsArrowItem(
            targetAnchor = SettingsMenu.INVITE_FRIENDS.value,
            label = stringResource(R.string.settings_invite_friends_title),
            onClick = eventHandler::openLandingUrl,
            modifier = Modifier.fillMaxWidth(),
        )

        // Notifications: the push switches need the system notifications to be on.
        SettingsSwitchItem(
            modifier = Modifier.fillMaxWidth(),
            enabled = notificationsEnabled,
            targetAnchor = SettingsMenu.NOTIFICATION.value,
            label = stringResource(R.string.settings_push_title),
            description = if (notificationsEnabled) null else stringResource(R.string.settings_push_disabled_description),
            checked = pushAgreed,
            onClick = eventHandler::togglePush,
        )
        // Marketing push is disabled along with the push switch when notificationsEnabled is
        // false. Only the push row carries the explanatory description.
        SettingsSwitchItem(
            modifier = Modifier.fillMaxWidth(),
            enabled = notificationsEnabled,
            targetAnchor = SettingsMenu.NOTIFICATION_MARKETING.value,
            label = stringResource(R.string.settings_marketing_push_title),
            checked = marketingPushAgreed,
            onClick = eventHandler::toggleMarketingPush,
        )
        // Email and SMS consent do not depend on system notifications, so enabled is fixed to
        // true. Neither row passes a targetAnchor.
        SettingsSwitchItem(
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
            label = stringResource(R.string.settings_marketing_email_title),
            checked = marketingEmailAgreed,
            onClick = eventHandler::toggleMarketingEmail,
        )
        SettingsSwitchItem(
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
            label = stringResource(R.string.settings_marketing_sms_title),
            checked = marketingSmsAgreed,
            onClick = eventHandler::toggleMarketingSms,
        )
        // Rows that have no SettingsMenu anchor pass an empty string as targetAnchor.
        SettingsArrowItem(
            targetAnchor = "",
            label = stringResource(R.string.word_promotions),
            onClick = eventHandler::openPromotions,
            modifier = Modifier.fillMaxWidth(),
        )

        // App options
        SettingsButtonItem(
            label = stringResource(R.string.location_permission_title),
            targetAnchor = SettingsMenu.LOCATION.value,
            buttonLabel = stringResource(
                if (locationPermission.hasAnyLocation) R.string.location_permission_on else R.string.location_permission_off
            ),
            onClick = eventHandler::openLocationSettings,
            modifier = Modifier.fillMaxWidth(),
        )
        // The description is the current policy's name, resolved from autoPlayOption.nameResId on
        // every recomposition.
        SettingsTextItem(
            modifier = Modifier.fillMaxWidth(),
            targetAnchor = SettingsMenu.VIDEO.value,
            label = stringResource(R.string.settings_auto_play_option_title),
            description = stringResource(autoPlayOption.nameResId),
            onClick = eventHandler::showAutoPlayDialog,
        )
        // Likewise, the chosen direction app's name comes from directionApp.nameResId.
        SettingsTextItem(
            modifier = Modifier.fillMaxWidth(),
            targetAnchor = SettingsMenu.DIRECTION.value,
            label = stringResource(R.string.settings_direction_app_title),
            description = stringResource(directionApp.nameResId),
            onClick = eventHandler::showDirectionAppDialog,
        )
        SettingsArrowItem(
            targetAnchor = "",
            label = stringResource(R.string.invitation_code_title),
            onClick = eventHandler::openInvitationCode,
            modifier = Modifier.fillMaxWidth(),
        )
        // This row only asks eventHandler to show a dialog; it clears nothing itself.
        SettingsArrowItem(
            targetAnchor = "",
            label = stringResource(R.string.settings_clear_cache_title),
            onClick = eventHandler::showClearCacheDialog,
            modifier = Modifier.fillMaxWidth(),
        )

        // Version: clickable (to the store) only while a newer version exists.
        SettingsVersionItem(
            installedVersion = installedVersion,
            latestVersion = latestVersion,
            targetAnchor = SettingsMenu.VERSION_INFO.value,
            isLatest = isLatestVersion,
            onAppVersionInfoClick = eventHandler::openAppStore,
            modifier = Modifier.fillMaxWidth(),
        )

        // Help and policy pages
        SettingsArrowItem(SettingsMenu.HELP.value, stringResource(R.string.settings_terms_of_service_title), eventHandler::openServiceTerms, Modifier.fillMaxWidth())
        // These rows pass positional arguments in SettingsArrowItem's order: anchor, label, click,
        // modifier. Swapping the first two would still compile, because both are strings.
        SettingsArrowItem("", stringResource(R.string.settings_contact_title), eventHandler::openContact, Modifier.fillMaxWidth())
        SettingsArrowItem("", stringResource(R.string.word_create_trip), eventHandler::openCreateTrip, Modifier.fillMaxWidth())
        SettingsArrowItem("", stringResource(R.string.settings_tutorial_title), eventHandler::openTutorial, Modifier.fillMaxWidth())
        SettingsArrowItem("", stringResource(R.string.settings_newsletter_title), eventHandler::openNewsletter, Modifier.fillMaxWidth())
        SettingsArrowItem("", stringResource(R.string.settings_review_title), eventHandler::openReview, Modifier.fillMaxWidth())
        SettingsArrowItem(SettingsMenu.SERVICE_TERMS.value, stringResource(R.string.settings_help_title), eventHandler::openHelp, Modifier.fillMaxWidth())
        SettingsArrowItem(SettingsMenu.PRIVACY_TERMS.value, stringResource(R.string.txt_location_terms), eventHandler::openLocationTerms, Modifier.fillMaxWidth())
        SettingsArrowItem("", stringResource(R.string.settings_legal_title), eventHandler::openLegal, Modifier.fillMaxWidth())
        SettingsArrowItem("", stringResource(R.string.settings_about_title), eventHandler::openAbout, Modifier.fillMaxWidth())
        SettingsArrowItem(SettingsMenu.OPEN_LICENSE.value, stringResource(R.string.word_customer_service), eventHandler::openCustomerService, Modifier.fillMaxWidth())

        // Logout goes through showLogoutDialog rather than acting at once. It is the last row of
        // the column.
        SettingsArrowItem(SettingsMenu.LOG_OUT.value, stringResource(R.string.logout), eventHandler::showLogoutDialog, Modifier.fillMaxWidth())
    }
}
