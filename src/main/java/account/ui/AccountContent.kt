/*
 * Renders the account screen as one scrollable column of sections, centered in the available
 * width. The profile, account info and user auth info sections always appear, while a
 * password-reset section shows only for email logins and a NOL section only for NOL accounts.
 * Apart from scroll position it holds no state: callers pass the current values, and every
 * callback given to a section is a method of the AccountActions handler.
 */
package account.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.telretec.triple.api.model.response.UserPhone
import com.telretec.triple.api.model.response.UserSelfAuthInfo
import com.telretec.triple.feature.account.AccountActions
import com.telretec.triple.feature.account.AccountType
import com.telretec.triple.feature.account.VerifyType
import auth.Token

import theme.ThemeColors
import app.ui.common2.VerticalDivider
import app.di2.DimenRes

@Composable
internal fun AccountContent(
    photo: String,
    name: String,
    accountType: AccountType,
    email: String,
    isEmailVerified: Boolean,
    loginProvider: Token.LoginProvider?,
    userPhone: UserPhone?,
    userAuthInfo: UserSelfAuthInfo?,
    countryCode: String,
    phoneAuthType: VerifyType,
    handler: AccountActions,
    modifier: Modifier = Modifier,
) {
    // Remembered so the scroll position survives recomposition when any parameter changes.
    val scrollState = rememberScrollState()
    // A null provider counts as not email, so the reset-password section stays hidden.
    val isEmailLogin = loginProvider == Token.LoginProvider.EMAIL
    val isLoginNol = accountType == AccountType.NOL

    // Fills the width and centers the column at the top, so on wide screens the width-capped
    // column sits in the middle. The tag lets UI tests find this screen.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .testTag("account_content"),
        contentAlignment = Alignment.TopCenter
    ) {
        // Width is capped before scrolling is applied, and padding comes after the scroll
        // modifier, so the 30 dp top and bottom space scrolls with the content instead of staying
        // fixed.
        Column(
            modifier = Modifier
                .widthIn(max = dimensionResource(DimenRes.maxContentWidth))
                .verticalScroll(scrollState)
                .padding(vertical = 30.dp)
        ) {
            AccountProfileContent(
                photo = photo,
                name = name,
                onClick = handler::onProfileClicked,
            )

            // Only this first divider gets top padding, separating it from the profile block;
            // later dividers use horizontal padding alone.
            VerticalDivider(
                color = ThemeColors.dividerColor(),
                modifier = Modifier.padding(start = 30.dp, top = 30.dp, end = 30.dp),
            )

            AccountInfoContent(
                accountType = accountType,
                email = email,
                isVerified = isEmailVerified,
                loginProvider = loginProvider,
                onEmailVerificationClick = handler::onEmailVerificationClicked
            )

            VerticalDivider(
                color = ThemeColors.dividerColor(),
                modifier = Modifier.padding(horizontal = 30.dp),
            )

            AccountUserInfoContent(
                phone = userPhone,
                info = userAuthInfo,
                countryCode = countryCode,
                phoneAuthType = phoneAuthType,
                onChangeUserAuthClick = handler::onLoginClicked,
                onRegisterUserAuthClick = handler::onRegisterClicked,
            )

            VerticalDivider(
                color = ThemeColors.dividerColor(),
                modifier = Modifier.padding(horizontal = 30.dp),
            )

            // Each optional section carries its own trailing divider, so the column always ends
            // with a divider whichever sections are shown.
            if (isEmailLogin) {
                AccountResetPasswordContent(
                    onResetPasswordClick = handler::onResetPasswordClicked,
                    modifier = Modifier.padding(horizontal = 30.dp)
                )

                VerticalDivider(
                    color = ThemeColors.dividerColor(),
                    modifier = Modifier.padding(horizontal = 30.dp)
                )
            }

            if (isLoginNol) {
                AccountNolContent(
                    onClick = handler::onGuestLoginClicked,
                )

                VerticalDivider(
                    color = ThemeColors.dividerColor(),
                    modifier = Modifier.padding(horizontal = 30.dp)
                )
            }
        }
    }
}
