/*
 * Holds one user's display data, with a second constructor that builds it from an API User.
 */
package app.expense3

import com.telretec.triple.api.model.response.User

data class ExpensesUserUiModel(
    val id: String,
    val name: String,
    val photo: String?,
    val isMe: Boolean,
    val isDeactivated: Boolean,
) {
    val hasNegativeId = id.toIntOrNull() ?: 0 < 0

    /**
     * A null id or name from the API becomes an empty string; photo stays nullable.
     */
    constructor(user: User, isMe: Boolean, isDeactivated: Boolean) : this(
        id = user.id.orEmpty(),
        name = user.name.orEmpty(),
        photo = user.photo,
        isMe = isMe,
        isDeactivated = isDeactivated
    )
}
