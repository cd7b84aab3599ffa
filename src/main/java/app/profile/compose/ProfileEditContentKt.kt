/*
 * Builds the profile editing screen as a centered, width-capped, scrollable column holding a
 * tappable round photo, a name field, a submit button and a description text, with fixed gaps
 * between them. The photo, name and enabled flag all come from the caller. Photo taps, name edits,
 * clearing and submitting are passed back through callbacks, so a change appears only once the
 * caller recomposes with new values. Apart from the scroll position, the function keeps no state
 * of its own.
 */
package app.profile.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.telretec.triple.feature.localmedia.MediaSpec

import app.ui.util.cleanSingleClickable

import image.NetworkImage

import resource.R

import app.ui.common2.HorizontalSpacer

import theme.ThemeColors.backgroundColor as BackgroundColor
import theme.Dimens.maxContentWidth as ContentMaxWidth

/**
 * The enabled flag only affects the submit button. The photo tap and the name field stay active
 * whatever its value.
 */
@Composable
fun ProfileEditContent(
    photo: String,
    name: String,
    enabled: Boolean,
    onPhotoClicked: (MediaSpec) -> Unit,
    onChangedName: (String) -> Unit,
    onClearClicked: () -> Unit,
    onSubmitClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box fills the screen and paints the background. TopCenter keeps the narrower column
    // centered on wide screens.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(BackgroundColor)
            .testTag("profile_edit_content"),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The scroll modifier comes before the padding, so the 30dp side and bottom insets are
        // part of the scrolled content.
        Column(
            modifier = Modifier
                .widthIn(max = ContentMaxWidth)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .padding(start = 30.dp, end = 30.dp, bottom = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            HorizontalSpacer(55.dp)

            // The circular background sits behind the placeholder or photo, and the ripple is
            // turned off for the tap.
            NetworkImage(
                model = photo,
                placeholder = painterResource(R.drawable.img_profile_placeholder),
                modifier = Modifier
                    .size(74.dp)
                    .background(colorResource(R.color.profile_photo_background), CircleShape)
                    .clip(CircleShape)
                    .cleanSingleClickable(enableRipple = false) {
                        // Opens the picker for a single photo
                        onPhotoClicked(MediaSpec(maxMediaCount = 1, availableMediaCount = 1))
                    },
            )

            HorizontalSpacer(17.dp)

            ProfileEditNameTextField(
                value = name,
                onValueChange = onChangedName,
                onClearClicked = onClearClicked,
            )

            HorizontalSpacer(20.dp)

            ProfileEditSubmitButton(
                enabled = enabled,
                onClick = onSubmitClicked,
            )

            HorizontalSpacer(14.dp)

            // The description is placed last, 14dp under the submit button.
            ProfileEditDescriptionText()
        }
    }
}
