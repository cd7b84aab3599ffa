/*
 * Carries the output uri and the optional duration and size limits for a video capture.
 */
package com.telretec.triple.feature.localmedia

import android.net.Uri

data class TakingVideoContractInput(
    val uri: Uri,
    val durationLimit: Int? = null,
    val sizeLimit: Long? = null
)
