/*
 * Implements AccountInteractor by delegating to UserLogic and AuthenticateLogic. Most calls pass
 * straight through. isEmailVerified reloads the signed-in user before reading its flag. The
 * account type and the login provider both hinge on whether a NOL connection exists.
 */
package com.telretec.triple.feature.account

import auth.Token
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.UserSelfAuthInfo
import app.event3.MeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.logic.AuthenticateLogic
import app.logic.UserLogic

class AccountInteractorImpl(
    private val authenticateLogic: AuthenticateLogic,
    private val userLogic: UserLogic,
) : AccountInteractor {
    override suspend fun fetchUserSelfAuthInfo(): UserSelfAuthInfo? {
        return userLogic.getUserSelfAuthInfo()
    }

    override suspend fun fetchMe(): Me {
        return userLogic.me()
    }

    override fun observeUser(): Flow<MeEvent> {
        return userLogic.getProfileEvents()
    }

    override suspend fun isEmailVerified(): Result<Boolean> {
        // Without a signed-in user the e-mail counts as not verified
        return authenticateLogic.getCurrentUser()?.let { user ->
            withContext(Dispatchers.IO) {
                // The reload runs on the IO dispatcher, and await suspends until it completes. Any
                // exception is turned into a failed Result instead of propagating.
                runCatching {
                    user.reload().await()
                    // The flag is read only after the reload, so it is not a value left over from
                    // before the refresh.
                    user.isEmailVerified
                }
            }
        } ?: Result.success(false)
    }

    override fun getLoginProvider(): Token.LoginProvider? {
        // A NOL-connected user yields null here, which matches getAccountType returning NOL.
        return if (!userLogic.isNolConnected()) {
            authenticateLogic.getCurrentAuthType()
        } else null
    }

    /**
     * The connection is checked on every call, so the result can change between calls.
     */
    override fun getAccountType() = if (userLogic.isNolConnected()) AccountType.NOL else AccountType.TRIPLE

    override fun getCountryCode() = userLogic.getCountryCode()
}
