/*
 * Holds the account screen's state as read-only StateFlows backed by private mutable flows, all
 * filled from AccountInteractor. The constructor sets service type and login provider right away.
 * loadProfile fetches the profile and self-auth info in parallel, then writes name, photo and
 * email and derives the verification type. loadSelfAuthInfo and checkEmailVerified each refresh
 * one piece on their own, so whichever coroutine finishes last decides the shared self-auth and
 * verification values.
 */
package com.telretec.triple.feature.account

import androidx.lifecycle.viewModelScope
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.UserPhone
import com.telretec.triple.api.model.response.UserSelfAuthInfo
import app.event3.MeEvent
import auth.Token
import base.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountViewModel(private val interactor: AccountInteractor) : BaseViewModel() {

    private val _name = MutableStateFlow("")
    val name = _name.asStateFlow()

    private val _photo = MutableStateFlow("")
    val photo = _photo.asStateFlow()

    /**
     * Each read calls observeUser() again rather than keeping one flow.
     */
    val userEvents: Flow<MeEvent>
        get() = interactor.observeUser()

    private val _email = MutableStateFlow("")
    val email = _email.asStateFlow()

    private val _emailVerified = MutableStateFlow(false)
    val emailVerified = _emailVerified.asStateFlow()

    private val _serviceType = MutableStateFlow(AccountType.TRIPLE)
    val serviceType = _serviceType.asStateFlow()

    private val _membership = MutableStateFlow<Token.LoginProvider?>(null)
    val membership = _membership.asStateFlow()

    private val _userPhone = MutableStateFlow<UserPhone?>(null)
    val userPhone = _userPhone.asStateFlow()

    private val _selfAuthInfo = MutableStateFlow<UserSelfAuthInfo?>(null)
    val selfAuthInfo = _selfAuthInfo.asStateFlow()

    private val _verifyType = MutableStateFlow(VerifyType.NONE)
    val verifyType = _verifyType.asStateFlow()

    /**
     * Computed by the interactor on every read, not stored.
     */
    val countryCode
        get() = interactor.getCountryCode()

    init {
        _serviceType.value = interactor.getAccountType()
        _membership.value = interactor.getLoginProvider()
    }

    fun applyProfile(me: Me) {
        // Null fields become empty strings, matching the flows' starting values, so collectors
        // never see null.
        _name.value = me.name ?: ""
        _photo.value = me.photo ?: ""
        _email.value = me.email ?: ""
    }

    // Self-authentication takes precedence over a verified phone number.
    private fun updateVerification(phone: UserPhone?, selfAuth: UserSelfAuthInfo?) {
        _userPhone.value = phone
        _selfAuthInfo.value = selfAuth
        // Example: selfAuth null and phone.verifiedAt set gives NUMBER. A phone with no
        // verifiedAt, or no phone at all, gives NONE.
        _verifyType.value = when {
            selfAuth != null -> VerifyType.SELF_AUTH
            phone?.verifiedAt != null -> VerifyType.NUMBER
            else -> VerifyType.NONE
        }
    }

    fun loadSelfAuthInfo() {
        viewModelScope.launch(exceptionHandler) {
            val result = interactor.fetchUserSelfAuthInfo()
            _selfAuthInfo.value = result
            // A null result leaves verifyType as it was, so an earlier NUMBER is kept, unlike
            // updateVerification, which would reset it to NONE.
            if (result != null) {
                _verifyType.value = VerifyType.SELF_AUTH
            }
        }
    }

    fun loadProfile() {
        // Both fetches run at once. If either throws, exceptionHandler receives it and no state
        // below is written.
        addJob(viewModelScope.launch(exceptionHandler) {
            val meDeferred = async { interactor.fetchMe() }
            val selfAuthDeferred = async { interactor.fetchUserSelfAuthInfo() }

            val me = meDeferred.await()
            val selfAuth = selfAuthDeferred.await()

            applyProfile(me)
            updateVerification(me.userPhone, selfAuth)
        })
    }

    fun checkEmailVerified() {
        viewModelScope.launch {
            // Launched without exceptionHandler, so failures reach only errorHandler through the
            // Result.
            interactor.isEmailVerified().fold(
                onSuccess = { _emailVerified.value = it },
                onFailure = errorHandler
            )
        }
    }
}
