/*
 * Adds two Activity helpers: getScreenType hands the activity to ScreenUtil.screenType, and
 * restartActivity finishes, relaunches the same intent, then sets a zero exit transition.
 */
package com.telretec.triple.view

import android.app.Activity
import com.telretec.triple.util.ScreenUtil
import com.telretec.triple.util.ScreenWidthClass
import com.telretec.triple.util.overrideExitTransition

fun Activity.getScreenType(): ScreenWidthClass {
    return ScreenUtil.screenType(this)
}

fun ComposeBaseActivity.restartActivity() {
    finish()
    startActivity(intent)
    this.overrideExitTransition(0, 0)
}
