/*
 * Maps an API ClipUser to a list item model, with uid as its id and the photo URL, name and
 * unregister flag copied over unchanged.
 */
package app.clip.ui

import com.telretec.triple.api.model.response.ClipUser
import share.BaseItem

data class ClipUserUiModel(
    override val id: String,
    val photoUrl: String,
    val name: String,
    val unregister: Boolean,
) : BaseItem(id) {

    companion object Factory {
        fun create(user: ClipUser): ClipUserUiModel {
            return ClipUserUiModel(
                id = user.uid,
                photoUrl = user.photoUrl,
                name = user.name,
                unregister = user.unregister,
            )
        }
    }
}
