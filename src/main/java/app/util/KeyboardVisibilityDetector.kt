/*
 * Tracks whether the soft keyboard is visible, and how tall it is, for a Window, and reports this
 * through optional callbacks. On Android R and later, with a change callback supplied, it lets the
 * window draw edge-to-edge. It then listens to the applied window insets, optionally padding the
 * content view, and follows the keyboard animation frame by frame. Otherwise it infers show and
 * hide from changes in the visible display frame during global layout. All listeners are
 * registered in init and are never removed.
 */
package app.util

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.logging.Logger

class KeyboardVisibilityDetector(
    private val window: Window,
    isNeedContentPadding: Boolean = true,
    private val onShowKeyboardCallback: ((height: Int) -> Unit)? = null,
    private val onHideKeyboardCallback: (() -> Unit)? = null,
    private val onChangeKeyboardCallback: ((height: Int) -> Unit)? = null,
) {
    private val contentPadding = isNeedContentPadding
    /**
     * The content view receives the padding and the inset listeners.
     */
    private val contentView = window.decorView.findViewById<View>(android.R.id.content)
    /**
     * Updated in both detection modes.
     */
    var isKeyboardVisible = false
        private set
    /**
     * Set only in the inset mode, and only when content padding is on.
     */
    var keyboardHeight = 0
        private set

    init {
        when {
            // Both conditions must hold; without onChangeKeyboardCallback the layout-based
            // detection runs even on newer releases.
            onChangeKeyboardCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                enableInsetsListener()
                setupInsetsListener()
            }
            else -> registerLayoutListener()
        }
    }

    private fun setupInsetsListener() {
        // DISPATCH_MODE_STOP keeps these animation events from being passed on to the content
        // view's children.
        val callback = object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: MutableList<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                val inset1 = insets.getInsets(WindowInsetsCompat.Type.ime())
                val inset2 = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The system bar insets are taken away from the keyboard inset and each side is
                // clamped at zero, so keyboard area behind the navigation bar does not count. E.g.
                // a keyboard bottom of 900 and a bar bottom of 48 give 852.
                val inset = Insets.subtract(inset1, inset2).let {
                    Insets.max(it, Insets.NONE)
                }
                // When the keyboard inset has no top part, the clamped top is 0 and the height
                // equals the bottom value.
                val keyboardHeight = inset.bottom - inset.top
                onChangeKeyboardCallback?.invoke(keyboardHeight)
                return insets
            }
        }
        ViewCompat.setWindowInsetsAnimationCallback(contentView, callback)
    }

    private fun dispatchInsets(insets: WindowInsetsCompat) {
        // Visibility is read straight from the insets, not worked out from a height.
        isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

        if (isKeyboardVisible) {
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // The reported height is the keyboard's bottom inset minus the navigation bar's bottom
            // inset, e.g. 900 − 48 = 852.
            val keyboardHeight = statusBarHeight - navigationBarHeight
            onShowKeyboardCallback?.invoke(keyboardHeight)
        } else onHideKeyboardCallback?.invoke()
    }

    /**
     * キーボード検知処理を開始する
     */
    private fun registerLayoutListener() {
        val decorView: View = window.decorView

        // One Rect is allocated and refilled on every layout pass.
        val windowVisibleDisplayFrame = Rect()
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // 0 means there is no earlier measurement yet.
            private var beforeVisibleContainViewHeight = 0
            override fun onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
                // 利用可能領域の高さを取得しておく
                val visibleContainViewHeight = windowVisibleDisplayFrame.height()

                // The first layout pass only stores the height. Changes of 150 px or less in
                // either direction are ignored, so small resizes do not switch the state.
                if (beforeVisibleContainViewHeight != 0) {
                    // 利用可能領域が以前の領域から150px以上変化している場合キーボード表示イベントとみなす
                    if ((beforeVisibleContainViewHeight > visibleContainViewHeight + 150)) {
                        isKeyboardVisible = true

                        // キーボードの高さを測定
                        // 「端末の表示領域の高さ」と「Viewの実態の高さ」との差分からキーボードの高さを算出
                        var delta = decorView.height - visibleContainViewHeight
                        // 差分からstatusBarHeightの値を引く
                        val statusBarHeight = getRootInsets(decorView).getInsets(WindowInsetsCompat.Type.statusBars()).top
                        // The frame difference also covers the status bar and navigation bar, so
                        // both are taken out. E.g. decor 2400, visible 1500, status 80 and nav 48
                        // give 2400 − 1500 − 80 − 48 = 772.
                        if (statusBarHeight > 0) delta -= statusBarHeight
                        // 差分からnavigationBarHeightの値を引く
                        val navigationBarHeight = getRootInsets(decorView).getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                        if (navigationBarHeight > 0) delta -= navigationBarHeight

                        // The comparison is with the previous pass, so a further shrink of more
                        // than 150 px fires this again, even while the keyboard is already
                        // visible.
                        onShowKeyboardCallback?.invoke(delta)
                        Logger.d(
                            """KeyboardVisibilityDetector :  show
                                | visibleContainViewHeight: $visibleContainViewHeight
                                | window.decorView.height: ${decorView.height}
                                | windowVisibleDisplayFrame.bottom: ${windowVisibleDisplayFrame.bottom}
                                | windowVisibleDisplayFrame.top: ${windowVisibleDisplayFrame.top}
                                | currentKeyboardHeight: $delta
                                | statusBarHeight: $statusBarHeight
                                | navigationBarHeight: $navigationBarHeight
                            """.trimMargin()
                        )
                    } else if (beforeVisibleContainViewHeight + 150 < visibleContainViewHeight) {
                        // 前の遷移時から150px以上高さ領域に変化があった場合はキーボード非表示イベントとみなす
                        isKeyboardVisible = false
                        onHideKeyboardCallback?.invoke()
                    }
                }
                // The height is stored on every pass, so each comparison is against the layout
                // just before it, not a fixed baseline.
                beforeVisibleContainViewHeight = visibleContainViewHeight
            }
        })
    }

    private fun getRootInsets(view: View): WindowInsetsCompat {
        return WindowInsetsCompat.toWindowInsetsCompat(view.rootWindowInsets)
    }

    private fun applyPadding(view: View, insets: WindowInsetsCompat) {
        // The top padding is the status bar inset and the bottom padding is the system bars'
        // bottom inset; keyboardHeight stores the sum of the two.
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        keyboardHeight = imeInsets.bottom + statusBarInsets.top
        view.updatePadding(
            left = view.paddingLeft,
            top = statusBarInsets.top,
            right = view.paddingRight,
            bottom = imeInsets.bottom,
        )
    }

    private fun enableInsetsListener() {
        // With decor fitting turned off, the content view gets the raw system bar and keyboard
        // insets that the listener and animation callback read.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            if (contentPadding) applyPadding(view, insets)
            dispatchInsets(insets)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
