/*
 * Shows an account's type, email and sign-in details as one section of an account screen.
 * AccountInfoContent builds a header row from the account type, then chooses from the login
 * provider which badges to add at the row's end. Email verification goes to
 * EmailVerificationButton and social sign-in goes to AuthProviderButton. The caller owns every
 * value and the verification click, which are passed straight through, so the section keeps no
 * state of its own.
 */
package account.ui

import com.telretec.triple.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import auth.Token
import com.telretec.triple.feature.account.AccountType
import app.ui.common2.HorizontalSpacer
import app.di2.DrawableResources
import app.di2.ResourceIds2
import theme.ThemeColors
import app.ui.util.cleanSingleClickable

@Composable
fun AccountInfoContent(
    accountType: AccountType,
    email: String,
    isVerified: Boolean,
    loginProvider: Token.LoginProvider?,
    onEmailVerificationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // True only for TRIPLE accounts whose provider is EMAIL; a NOL account, a null provider or any
    // other provider leaves the verification button out.
    val showEmailVerification = accountType == AccountType.TRIPLE && loginProvider == Token.LoginProvider.EMAIL

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 20.dp, start = 30.dp, end = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight of 1f gives the label all width the badges leave free, which pushes the
            // badges to the row's end. NOL gets its own label and every other account type falls
            // back to the triple label.
            Text(
                text = stringResource(
                    if (accountType == AccountType.NOL) {
                        R.string.nolAccountLabel
                    } else {
                        R.string.tripleAccountLabel
                    },
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 10.dp, bottom = 10.dp),
                color = ThemeColors.primaryText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            )
            // Both badge conditions are checked on their own, so the row may hold neither, either
            // or both.
            if (showEmailVerification) {
                EmailVerificationButton(
                    isVerified = isVerified,
                    onClick = onEmailVerificationClick,
                )
            }
            // Comparing the safe call with true makes a null provider count as non-social, so no
            // provider badge is drawn.
            if (loginProvider?.isSocialLogin == true) {
                AuthProviderButton(
                    tripleAuthType = loginProvider,
                )
            }
        }
        // The email sits under the header row at its full width, in the secondary color and a
        // smaller size.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 66.dp),
            text = email,
            color = ThemeColors.secondaryText,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
        )
    }
}

@Composable
fun AuthProviderButton(tripleAuthType: Token.LoginProvider) {
    // FACEBOOK, KAKAO, NAVER and APPLE each map to a drawable; any other provider gets 0, which
    // the icon check below reads as "no icon".
    val icon = when (tripleAuthType) {
        Token.LoginProvider.FACEBOOK -> {
            DrawableResources.facebookIcon
        }
        Token.LoginProvider.KAKAO -> {
            DrawableResources.kakaoIcon
        }
        Token.LoginProvider.NAVER -> {
            DrawableResources.naverIcon
        }
        Token.LoginProvider.APPLE -> {
            DrawableResources.appleIcon
        }
        else -> {
            0
        }
    }
    // Kept in step with the icon mapping above, so each provider with an icon also has a matching
    // label.
    val label = when (tripleAuthType) {
        Token.LoginProvider.FACEBOOK -> {
            R.string.facebookLabel
        }
        Token.LoginProvider.KAKAO -> {
            R.string.kakaoLabel
        }
        Token.LoginProvider.NAVER -> {
            R.string.naverLabel
        }
        Token.LoginProvider.APPLE -> {
            R.string.appleLabel
        }
        else -> {
            R.string.defaultLabel
        }
    }
    // The Row is always placed with its 10 dp padding, even when the check below leaves it without
    // content.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Providers without an icon render nothing.
        if (icon > 0) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
            )
            HorizontalSpacer(5.dp)
            Text(
                text = stringResource(label),
                color = ThemeColors.primaryText,
                fontSize = 14.sp,
            )
        }
    }
}

@Composable
fun EmailVerificationButton(isVerified: Boolean, onClick: () -> Unit) {
    // The 10 dp offset moves the button to the right when drawn without changing its measured
    // size. Its click is enabled only while the email is unverified, so a verified button can't
    // fire onClick again.
    Box(
        modifier = Modifier
            .offset(x = 10.dp)
            .wrapContentWidth()
            .cleanSingleClickable(
                enabled = !isVerified,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The text and color follow the same flag: verified shows the verified label in the
        // disabled color, unverified shows the verify prompt in the action color.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .padding(10.dp),
            text = stringResource(
                if (isVerified) {
                    R.string.verifiedLabel
                } else {
                    R.string.verifyEmailLabel
                },
            ),
            color = if (isVerified) {
                ThemeColors.disabledText
            } else {
                ThemeColors.actionText
            },
            fontSize = 14.sp,
        )
    }
}
