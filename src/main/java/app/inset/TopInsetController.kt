package app.inset

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import app.di2.ViewIds
import app.extension.setLightNavigationBars
import app.extension.setOnWidthChangeListener
import app.extension.setTranslucentStatusBar
import app.extension.windowWidth
import app.servicemain.LayoutDimens
import com.telretec.triple.util.ScreenUtil

// 상단 여백(인셋/패딩) 적용 컨트롤러.
//
//  - 좁은 화면: 상태바를 투명하게 하고, 상단 인셋만큼 marginTarget의 topMargin을 준다.
//    이때 paddingTarget 패딩은 0으로 지운다.
//  - 넓은 화면: marginTarget의 topMargin을 0으로 되돌리고, paddingTarget 상단에 패딩을 준다.
//
// [판단 기준] LayoutDimens.largeWidth — 콘텐츠 폭이 이 값 미만이면 "좁은 화면".
class TopInsetController constructor(
    private val activity: Activity,
) {

    // 콘텐츠 루트: decorView의 android.R.id.content.
    private val insetRoot: View by lazy {
        // Looked up once on first access and cached by lazy; a later content view replacement is
        // not picked up.
        activity.window.decorView.findViewById(android.R.id.content)
    }

    // 상단 패딩을 줄 대상.
    private val paddingTarget: View by lazy {
        insetRoot.findViewById(ViewIds.insetPaddingContainer)
    }

    // 위치 조정(topMargin)을 줄 대상(ConstraintLayout 자식).
    private val marginTarget: View by lazy {
        insetRoot.findViewById(ViewIds.insetMarginContainer)
    }

    // 처음 읽은 값을 캐시한다. refresh()에서 바 설정을 바꾸기 전에 먼저 평가된다.
    private val edgeToEdge: Boolean by lazy { checkEdgeToEdge() }

    // insetRoot의 현재 폭(아직 0이면 화면 폭으로 대체).
    private val width: Int
        get() = if (insetRoot.width <= 0) activity.windowWidth() else insetRoot.width

    // 이 화면이 폰 폭(< largeWidth)인가: true면 상단 margin을 주는 폰 모드.
    private val isPhone: Boolean
        get() = width < LayoutDimens.largeWidth

    /**
     * The result is cached in edgeToEdge, so this runs at most once per controller.
     */
    private fun checkEdgeToEdge(): Boolean {
        return WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightNavigationBars()
    }

    private fun applyInsets() {
        // While insetRoot is still unmeasured (width 0), the window width decides the mode
        // instead.
        if (isPhone) {
            // 폰 모드: 상태바를 투명하게 하고, 전달받은 상단 인셋을 topMargin으로 준다.
            activity.setTranslucentStatusBar(true) { topMargin -> applyTopMargin(topMargin) }
            activity.setLightNavigationBars(true)
        } else {
            // 넓은 화면 모드: 폰 모드에서 건 topMargin을 되돌리고 스크롤 안쪽에 상단 패딩을 준다.
            activity.setTranslucentStatusBar(false)
            (marginTarget.layoutParams as ConstraintLayout.LayoutParams).run {
                // Each mode resets what the other mode set, so crossing largeWidth in either
                // direction leaves no stale margin or padding.
                topMargin = 0
                // Reassigning layoutParams makes the view request a new layout; changing the field
                // alone would not.
                marginTarget.layoutParams = this
            }
            // Top padding equals the action bar height; left, right and bottom padding are
            // cleared.
            paddingTarget.setPadding(0, ScreenUtil.actionBarHeight(activity), 0, 0)
            // Unlike the narrow mode, this follows the cached edgeToEdge value instead of forcing
            // true.
            activity.setLightNavigationBars(edgeToEdge)
        }
    }

    // 좁은 모드에서 위치를 아래로 내린다: marginTarget topMargin = 상단 인셋.
    // paddingTarget 패딩은 모두 0으로 만들어 여백의 2중 적용을 막는다.
    private fun applyTopMargin(topMargin: Int) {
        (marginTarget.layoutParams as ConstraintLayout.LayoutParams).run {
            this.topMargin = topMargin
            marginTarget.layoutParams = this
        }
        paddingTarget.setPadding(0, 0, 0, 0)
    }

    // insetRoot 폭이 변할 때마다 상단 여백 전략을 다시 적용한다.
    private fun onContentResized(width: Int) {
        // The passed width is not used; isPhone reads insetRoot's width again.
        applyInsets()
    }

    /**
     * Applies once now, then again on every width change of insetRoot.
     */
    fun refresh(){
        // 바 설정을 바꾸기 전에 원래 값을 먼저 읽어 둔다.
        edgeToEdge

        // 현재 레이아웃/폭을 보고 상단 인셋을 적용한다.
        applyInsets()

        // insetRoot 폭 변화를 감지해 다시 적용한다.
        insetRoot.setOnWidthChangeListener { width -> onContentResized(width) }
    }
}
