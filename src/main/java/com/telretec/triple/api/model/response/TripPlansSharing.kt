/*
 * Holds the text, web link and images used to share trip plans; all non-null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class TripPlansSharing(val title: String,
                       val message: String,
                       val webLink: String,
                       val shareImage: String,
                       val kakaoShareImage: String
): Serializable
