/*
 * Carries an invitation url, code and title, and is not Serializable.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

data class TripInvitation(val url: String,
                          @SerializedName("invitation_code")
                          val invitationCode: String,
                          @SerializedName("invitation_title")
                          val invitationTitle: String,
                          )
