/*
 * Extends BaseActivity with screen-width queries delegated to ScreenUtil, and a restart that
 * finishes, relaunches the same intent, then calls overrideExitTransition(0, 0).
 */
package com.telretec.triple.view

import com.telretec.triple.util.ScreenUtil
import com.telretec.triple.util.ScreenWidthClass
import com.telretec.triple.util.overrideExitTransition

fun BaseActivity.getScreenType(): ScreenWidthClass = ScreenUtil.screenType(this)

fun BaseActivity.isLargeScreen(): Boolean = ScreenUtil.isLargeScreen(this)

fun BaseActivity.recreateActivity() {
    finish()
    startActivity(intent)
    overrideExitTransition(0, 0)
}
