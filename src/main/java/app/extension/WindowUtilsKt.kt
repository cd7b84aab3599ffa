/*
 * Activity window helpers for the keyboard, window size, night mode, system-bar colors and icon
 * appearance, translucent status bars and toasts. The color and translucency helpers branch on API
 * level. On API 35 and above, bar colors are painted through an insets listener that installs
 * InsetsBackgroundDrawable on the decor view; on older levels, window colors and flags are set
 * directly. The window helpers with a nullable receiver do nothing when the activity is null.
 */
package app.extension

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat
import androidx.window.layout.WindowMetricsCalculator
import app.design.R
import com.telretec.triple.util.ToastHelper

/**
 * Delegates to the hideKeyboard extension of the focused view; if no view has focus, nothing
 * happens.
 */
fun Activity?.hideKeyboard() {
    this?.currentFocus?.also { it.hideKeyboard() }
}

/**
 * The bounds are recomputed on each call, so windowHeight and windowWidth reflect the current
 * window size.
 */
fun Activity.windowBounds(): Rect = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds

fun Activity.windowHeight(): Int = windowBounds().height()

fun Activity.windowWidth(): Int = windowBounds().width()

fun Activity.setAdjustResize() {
    window.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    )
}

fun Activity.isDarkMode(): Boolean {
    // Only UI_MODE_NIGHT_YES counts as dark; NO and UNDEFINED both return false.
    val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}

/**
 * A light appearance means dark status bar icons.
 */
fun Activity?.setLightStatusBars(isLight: Boolean) {
    this?.apply {
        WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(isLight)
    }
}

fun Activity?.setLightNavigationBars(isLight: Boolean = true) {
    this?.apply {
        WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightNavigationBars(isLight)
    }
}

/**
 * SDK 35 이상에서는 [setSystemBarColors]로 시스템 바 배경색을 적용합니다.
 */
fun Activity.setStatusBarColor2(@ColorInt color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        // The navigation bar takes the design resource color, and icon appearance follows night
        // mode rather than the given color: dark icons in light mode, light icons in dark mode.
        setSystemBarColors(color, getColor(R.color.navigation_bar_background))
        setLightStatusBars(!isDarkMode())
    } else {
        // Below API 35 only the status bar changes; the flag is required for statusBarColor to
        // take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}

/**
 * 상태바(status bar)와 네비게이션바(navigation bar)에 지정된 배경색을 적용합니다.
 * SDK 35 이상에서는 Edge-to-Edge 대응을 위해 [View.setBackground]를 사용하여 배경색 그립니다.
 *
 * @param statusBarColor 상태바 배경색
 * @param navigationBarColor 네비게이션바 배경색
 */
fun Activity.setSystemBarColors(@ColorInt statusBarColor: Int, @ColorInt navigationBarColor: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        // Replaces any earlier insets listener on the decor view; each insets dispatch builds a
        // new background from the current insets, so changes in bar size are redrawn.
        window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
            val navigationBarInsent = insets.getInsets(WindowInsets.Type.navigationBars())

            v.background = InsetsBackgroundDrawable(
                statusBarColor = statusBarColor,
                navigationBarColor = navigationBarColor,
                view = v,
                statusBarInsets = statusBarInsets,
                navigationBarInsets = navigationBarInsent,
            )
            insets
        }
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navigationBarColor
    }
}

/**
 * Edge-to-Edge 반투명 옵션
 *
 * @param isTranslucentStatusBar 반투명설정 여부
 * @param insetsListener 반투명일 경우 Inset Top 을 알려주기 위한 리스너
 */
fun Activity?.setTranslucentStatusBar(
    isTranslucentStatusBar: Boolean,
    insetsListener: (top: Int) -> Unit = {}
) {
    val window = this?.window ?: return
    // On API 30 and above, making the status bar translucent stops the decor from fitting system
    // windows, so content draws under the bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Android 11 이상 대응
        window.setDecorFitsSystemWindows(!isTranslucentStatusBar)
        if (isTranslucentStatusBar) {
            val contentView = window.decorView.findViewById<View>(android.R.id.content)
            contentView.setOnApplyWindowInsetsListener { v, insets ->
                val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
                val systemBarsInsets = insets.getInsets(WindowInsets.Type.navigationBars())

                // Only the bottom padding changes, set to the navigation bar height, for example
                // 48 px of padding for a 48 px bar; top spacing is left to the caller, who
                // receives the status bar height.
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    systemBarsInsets.bottom,
                )

                insetsListener.invoke(statusBarInsets.top)
                insets
            }
        }
    } else {
        // Below API 30 the insets listener is never called.
        if (isTranslucentStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}

/**
 * The string is looked up only for a non-null activity; otherwise null text is passed to
 * ToastHelper.
 */
fun Activity?.showToastResId(resId: Int, isCustom: Boolean = true) = ToastHelper.showMessage(this, this?.getString(resId), isCustom)

fun Activity?.showToastText(text: String?, isCustom: Boolean = true) = ToastHelper.showMessage(this, text, isCustom)
