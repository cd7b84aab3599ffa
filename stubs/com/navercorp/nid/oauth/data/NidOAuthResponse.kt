// Stand-in for the Naver login SDK token response model (com.navercorp.nid.oauth.data.NidOAuthResponse).
package com.navercorp.nid.oauth.data

import com.google.gson.annotations.SerializedName

class NidOAuthResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("error") val error: String?,
)
