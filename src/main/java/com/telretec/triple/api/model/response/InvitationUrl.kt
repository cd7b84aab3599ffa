/*
 * Gson-filled invitation link; its setters are private, so code outside the class cannot assign
 * them.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

class InvitationUrl {

    var code: String? = null
        private set

    @SerializedName("deep_link")
    var deepLink: String? = null
        private set

    var url: String? = null
        private set
}
