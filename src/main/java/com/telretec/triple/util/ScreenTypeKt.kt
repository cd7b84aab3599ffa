/*
 * Lets a ScreenWidthClass report LARGE or XLARGE through ScreenUtil.isLargeType.
 */
package com.telretec.triple.util

val ScreenWidthClass.isLarge get() = ScreenUtil.isLargeType(this)
