/*
 * Extension functions that override an Activity's open or close animation. On API 34 and above
 * they use overrideActivityTransition, and on older versions they use overridePendingTransition.
 */
package com.telretec.triple.util

import android.app.Activity
import android.app.Activity.OVERRIDE_TRANSITION_CLOSE
import android.app.Activity.OVERRIDE_TRANSITION_OPEN
import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
import androidx.annotation.AnimRes
import androidx.annotation.ColorInt

fun Activity.overrideEnterTransition(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int, @ColorInt backgroundColor: Int = Color.TRANSPARENT) {
    // On API 34 and above, OVERRIDE_TRANSITION_OPEN sets the animation for this activity's opening
    // transitions, and backgroundColor defaults to transparent.
    if (SDK_INT >= UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            /* overrideType = */ OVERRIDE_TRANSITION_OPEN,
            /* enterAnim = */ enterAnim,
            /* exitAnim = */ exitAnim,
            /* backgroundColor = */ backgroundColor
        )
    } else {
        // Below API 34 backgroundColor is ignored, and the override affects only the next pending
        // transition, so it belongs right after startActivity.
        overridePendingTransition(
            enterAnim,
            exitAnim
        )
    }
}

fun Activity.overrideExitTransition(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int, @ColorInt backgroundColor: Int = Color.TRANSPARENT) {
    // OVERRIDE_TRANSITION_CLOSE applies to this activity's closing transitions.
    if (SDK_INT >= UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            /* overrideType = */ OVERRIDE_TRANSITION_CLOSE,
            /* enterAnim = */ enterAnim,
            /* exitAnim = */ exitAnim,
            /* backgroundColor = */ backgroundColor
        )
    } else {
        overridePendingTransition(
            enterAnim,
            exitAnim
        )
    }
}
