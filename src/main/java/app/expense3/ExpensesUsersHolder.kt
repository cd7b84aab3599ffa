/*
 * Resolves user ids to display models from a related-users response, marking the current user by
 * comparing against myId. Every list and the lookup map are rebuilt from related on each access,
 * not cached.
 */
package app.expense3

import com.telretec.triple.api.model.response.TripExpensesRelated

data class ExpensesUsersHolder(
    val related: TripExpensesRelated,
    private val myId: String,
) {
    val companionUsers: List<ExpensesUserUiModel>
        get() = related.companionUserList.map { ExpensesUserUiModel(it, myId == it.id, false) }.moveMeToFront()

    private val leavedUsers: List<ExpensesUserUiModel>
        get() = related.leavedUserList?.map { ExpensesUserUiModel(it, false, true) } ?: emptyList()

    private val userMap: Map<String, ExpensesUserUiModel>
        get() {
            // Leaved users come second in the sum, so on a shared id the deactivated entry
            // replaces the companion.
            return companionUsers.associateBy { it.id } + leavedUsers.associateBy { it.id }
        }

    private fun List<ExpensesUserUiModel>.moveMeToFront(): List<ExpensesUserUiModel> {
        val index = indexOfFirst { it.isMe }
        // An index of -1 (no current user) or 0 leaves the list as is; otherwise [a, b, me]
        // becomes [me, a, b].
        return if (index <= 0) this else toMutableList().apply { add(0, removeAt(index)) }
    }

    fun getUser(userId: String): ExpensesUserUiModel? {
        return userMap[userId]
    }

    /**
     * Null ids give only the companions; repeated ids are counted once, and ids found in neither
     * list are dropped.
     */
    fun getUsersFor(companionIds: List<String>?): List<ExpensesUserUiModel> {
        // Current companions plus the deactivated users among the given ids
        val deactivatedUsers = (companionIds ?: emptyList())
            .distinct()
            .mapNotNull { userMap[it] }
            .filter { it.isDeactivated }
        return companionUsers + deactivatedUsers
    }
}
