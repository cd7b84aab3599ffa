// Stand-in for the Naver login SDK entry point (com.navercorp.nid.NaverIdLoginSDK): a login ends as cancelled by the
// user and no access token is ever held.
package com.navercorp.nid

import android.app.Activity
import android.content.Context
import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.oauth.OAuthLoginCallback

object NaverIdLoginSDK {
    private var initialized = false
    private var lastErrorCode = NidOAuthErrorCode.NONE

    fun isInitialized(): Boolean = initialized

    fun initialize(context: Context, clientId: String, clientSecret: String, clientName: String) {
        initialized = true
    }

    fun setUseInAppBrowser(useInAppBrowser: Boolean) {}

    fun login(activity: Activity, callback: OAuthLoginCallback) {
        lastErrorCode = NidOAuthErrorCode.CLIENT_USER_CANCEL
        callback.onFailure(-1, lastErrorCode.code)
    }

    fun logout() {}

    fun getAccessToken(): String? = null

    fun getLastErrorCode(): NidOAuthErrorCode = lastErrorCode

    fun getLastErrorDescription(): String? = lastErrorCode.code
}
