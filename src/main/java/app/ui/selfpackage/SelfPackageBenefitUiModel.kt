/*
 * Adapts a self-package popup response into display values, turning a missing title or button part
 * into an empty string. The body text is built on request, because inserting the image span needs
 * a Context.
 */
package app.ui.selfpackage

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import app.di2.AppResources
import app.ext.truncateWithEllipsis
import com.telretec.triple.api.model.response.selfpackage.SelfPackagePopup

data class SelfPackageBenefitUiModel(
    private val popup: SelfPackagePopup,
) {
    val icon: String? = popup.icon
    val title: String = popup.title?.text.orEmpty()
    val buttonText: String = popup.button?.text.orEmpty()
    val buttonLink: String = popup.button?.link.orEmpty()

    fun buildBodyText(context: Context): SpannableString {
        val content = popup.body?.text.orEmpty()
        // The name is shortened by truncateWithEllipsis with limit 7, then replaces every userName
        // placeholder in the body.
        val name = popup.body?.userName.orEmpty()

        // @formatter:off
        val text = content
            .replace(
                oldValue = "\${userName}",
                newValue = name.truncateWithEllipsis(7),
            )
        // @formatter:on

        val spanTag = "\${image:selfPkg}"
        // Only the first image tag gets an icon span covering the tag's characters. Text without a
        // tag comes back unstyled.
        return text.indexOf(spanTag)
            .takeIf { it >= 0 }
            ?.let {
                SpannableString(text)
                    .apply {
                        val spanAlignment = ImageSpan(context, AppResources.DrawableResources.icSelfPackage, ImageSpan.ALIGN_BOTTOM)
                        setSpan(spanAlignment, it, it + spanTag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
            }
            ?: SpannableString(text)
    }
}
