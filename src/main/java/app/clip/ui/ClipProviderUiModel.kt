/*
 * Turns a generator string and clip users into a UI model with parallel photo and user lists.
 */
package app.clip.ui

import com.telretec.triple.api.model.response.ClipUser

data class ClipProviderUiModel(
    private val generator: String,
    val photoUrls: List<String>,
    val users: List<ClipUserUiModel>?
) {

    companion object {

        /**
         * Both lists map the same input in order, so photoUrls[i] matches users[i].
         */
        fun create(generator: String, users: List<ClipUser>): ClipProviderUiModel {
            return ClipProviderUiModel(
                generator,
                users.map { it.photoUrl },
                users.map { ClipUserUiModel.create(it) }
            )
        }
    }
}
