/*
 * Abstracts the user and auth data the account screen reads. It offers suspend calls for fetches,
 * a flow of profile events and synchronous lookups.
 */
package com.telretec.triple.feature.account

import auth.Token
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.UserSelfAuthInfo
import app.event3.MeEvent
import kotlinx.coroutines.flow.Flow

interface AccountInteractor {
    suspend fun fetchUserSelfAuthInfo(): UserSelfAuthInfo?
    suspend fun fetchMe(): Me
    fun observeUser(): Flow<MeEvent>
    suspend fun isEmailVerified(): Result<Boolean>

    /**
     * Null means no provider applies; in the implementation this is the case for NOL-connected
     * users.
     */
    fun getLoginProvider(): Token.LoginProvider?
    fun getAccountType(): AccountType
    fun getCountryCode(): String
}
