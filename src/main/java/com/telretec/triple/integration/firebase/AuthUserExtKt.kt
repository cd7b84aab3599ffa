/*
 * Turns a Firebase token result into a UserIdentifier, throwing a BaseException with the localized
 * tokenMissing message when the token is null or empty.
 */
package com.telretec.triple.integration.firebase

import android.content.Context
import auth.AuthStrings
import auth.UserIdentifier
import com.google.firebase.auth.GetTokenResult
import app.error5.BaseException

fun GetTokenResult.toUserIdentifier(context: Context): UserIdentifier {
    val id = token

    if (id.isNullOrEmpty()) {
        throw BaseException(context.getString(AuthStrings.tokenMissing))
    }

    return UserIdentifier(id)
}
