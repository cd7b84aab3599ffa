/*
 * Common serializable type for feed entries, each identified by contentId.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

interface ContentFeedModel : Serializable {

    val contentId: String
}
