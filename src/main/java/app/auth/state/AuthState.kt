/*
 * Sealed set of login states: signed in with a Me profile, not logged in, loading, or failed with
 * the thrown error.
 */
package app.auth.state

import com.telretec.triple.api.model.response.Me

sealed interface AuthState {
    data class Success(val me: Me) : AuthState {
        // Name and photo are compared before the whole object
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false
            if (me.name != other.me.name) return false
            if (me.photo != other.me.photo) return false
            return me == other.me
        }

        /**
         * Hashes the whole profile, which agrees with equals because two Success values are equal
         * only when their profiles are equal.
         */
        override fun hashCode(): Int = me.hashCode()
    }
    data object NotLoggedIn : AuthState
    data object Loading : AuthState
    data class Error(val e: Throwable) : AuthState
}
