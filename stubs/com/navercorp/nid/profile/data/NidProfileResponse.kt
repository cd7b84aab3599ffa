// Stand-in for the Naver login SDK profile models (com.navercorp.nid.profile.data): NidProfileResponse, NidProfile.
package com.navercorp.nid.profile.data

import com.google.gson.annotations.SerializedName

class NidProfileResponse(@SerializedName("response") val profile: NidProfile?)

class NidProfile(
    val nickname: String?,
    val name: String?,
    @SerializedName("profile_image") val profileImage: String?,
    val gender: String?,
    val email: String?,
)
