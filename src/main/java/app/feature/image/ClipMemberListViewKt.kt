/*
 * Sets a clip provider on the list view, and makes no call at all when the provider is null.
 */
@file:JvmName("ClipMemberListViewKt")
package app.feature.image

import app.clip.ui.ClipProviderUiModel
import com.telretec.triple.view.widget.ClipMemberListView

fun ClipMemberListView.setProvider(provider: ClipProviderUiModel?) {
    provider?.let { setProvider(provider) }
}
