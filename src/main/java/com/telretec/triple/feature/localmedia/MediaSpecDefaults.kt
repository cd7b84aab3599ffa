/*
 * Two preset specs: defaultSpec allows 20 items including one video, and imageSpec sets both video
 * counts to zero, so isVideoAllowed is false.
 */
package com.telretec.triple.feature.localmedia

object MediaSpecDefaults {
    val defaultSpec = MediaSpec(
        maxMediaCount = 20,
        maxVideoCount = 1,
        maxVideoDuration = 60,
        availableMediaCount = 20,
        availableVideoCount = 1
    )

    val imageSpec = MediaSpec(
        maxMediaCount = 20,
        maxVideoCount = 0,
        maxVideoDuration = 0,
        availableMediaCount = 20,
        availableVideoCount = 0
    )
}
