/*
 * Renders an account verification section: a header row with a title and an action on the right,
 * followed by one line of user details. The details line is picked by priority: self-auth info
 * first, then a verified phone number, then an empty-state message. Whether the action is "change"
 * or "register" depends only on whether phoneAuthType is NONE. The composables keep no state.
 * Clicks go straight to the callbacks the caller passes in.
 */
package account.ui

import android.telephony.PhoneNumberUtils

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telretec.triple.api.model.response.UserPhone
import com.telretec.triple.api.model.response.UserSelfAuthInfo
import com.telretec.triple.feature.account.VerifyType

import app.ui.common2.SizeDivider

import androidx.compose.foundation.clickable

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.text.style.TextAlign

import resources.R

import theme.ThemeColors

@Composable
fun AccountUserInfoContent(
    phone: UserPhone?,
    info: UserSelfAuthInfo?,
    countryCode: String,
    phoneAuthType: VerifyType,
    onChangeUserAuthClick: () -> Unit,
    onRegisterUserAuthClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When info is present it wins, even if a verified phone also exists. A phone whose verifiedAt
    // is null is ignored and falls through to the empty text. Numbers are formatted with
    // PhoneNumberUtils against the given countryCode.
    val userInfo = if (info != null) {
        stringResource(
            id = R.string.account_info_text,
            info.name,
            PhoneNumberUtils.formatNumber(info.mobile, countryCode)
        )
    } else if (phone?.verifiedAt != null) {
        stringResource(
            id = R.string.account_only_user_phone_text,
            PhoneNumberUtils.formatNumber(phone.phoneNumber, countryCode)
        )
    } else {
        stringResource(id = R.string.account_member_info_empty_text)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 30.dp,
                end = 30.dp,
                top = 10.dp,
                bottom = 20.dp
            )
    ) {
        // Every VerifyType other than NONE counts as having phone auth. So any other value shows
        // the change control, and only NONE shows the register control.
        val hasPhoneAuth = phoneAuthType != VerifyType.NONE

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width left after the action control is measured. This
            // pushes the control to the end of the row, and the control takes only its content
            // width.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = 10.dp,
                        bottom = 10.dp
                    ),
                text = stringResource(id = R.string.common_verified_status_text),
                color = ThemeColors.TitleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )

            if (hasPhoneAuth) {
                PhoneVerificationContent(
                    onChangeUserAuthClick = onChangeUserAuthClick
                )
            } else {
                RegisterUserAuthContent(
                    onRegisterUserAuthClick = onRegisterUserAuthClick
                )
            }
        }

        // The 66.dp end padding narrows the width this text wraps within. It stays narrower than
        // the header row above.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    end = 66.dp
                ),
            text = userInfo,
            color = ThemeColors.ContentColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Shows a plain label, a thin divider and a "change" text, and only the last box is clickable. The
 * row is offset right by 10.dp, which matches the 10.dp padding inside each text. The last label's
 * glyphs therefore end at the right edge of the space the row was measured in. offset moves
 * drawing only, so the parent's layout does not change.
 */
@Composable
fun PhoneVerificationContent(
    onChangeUserAuthClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .offset(x = 10.dp)
            .wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.wrapContentWidth()
        ) {
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(10.dp),
                text = stringResource(id = R.string.account_change_phone_number_text),
                color = ThemeColors.ContentGrayColor,
                fontSize = 14.sp
            )
        }

        SizeDivider(
            Color(0x4C979797),
            1.dp,
            13.dp
        )

        // clickable sits on the Box outside the text's padding, so the 10.dp padding is part of
        // the touch area.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .clickable(onClick = onChangeUserAuthClick)
        ) {
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(10.dp),
                text = stringResource(id = R.string.common_change_text),
                color = ThemeColors.Blue300,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Register action used when phoneAuthType is NONE. It uses the same 10.dp offset and padding as
 * the change control, so both end at the same visual edge. Because clickable wraps the padded
 * text, the touch target is larger than the glyphs.
 */
@Composable
fun RegisterUserAuthContent(
    onRegisterUserAuthClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .offset(x = 10.dp)
            .wrapContentWidth()
            .clickable(onClick = onRegisterUserAuthClick)
    ) {
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .padding(10.dp),
            text = stringResource(id = R.string.account_register_text),
            color = ThemeColors.Blue300,
            fontSize = 14.sp
        )
    }
}
