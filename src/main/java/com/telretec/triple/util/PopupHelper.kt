/*
 * Shows a PopupWindow relative to an anchor view and dismisses it without letting window errors
 * escape. Every show path ends in showDropDownWithOffset or showAtGravity. Each of those refuses a
 * detached anchor, shows the popup, then binds a listener so that detaching the anchor dismisses
 * the popup. The listener is kept in the anchor's tag under R.id.dismissListener so the next bind
 * can remove it, and the popup's dismiss callback unregisters it again.
 */
package com.telretec.triple.util

import android.view.View
import android.widget.PopupWindow
import app.logging.Logger
import pp.R

object PopupHelper {

    /**
     * PopupWindow를 안전하게 dismiss
     */
    fun dismissPopup(popupWindow: PopupWindow?): Boolean {
        // Returns true only when the popup was showing and dismiss returned normally; a null
        // popup, one not showing, or any exception gives false.
        return try {
            if (popupWindow?.isShowing == true) {
                popupWindow.dismiss()
                true
            } else {
                false
            }
        } catch (e: IllegalArgumentException) {
            // View가 이미 detach된 경우
            Logger.warn(e, "Failed to dismiss PopupWindow: already detached from window")
            false
        } catch (e: Exception) {
            Logger.error(e, "Unexpected error while dismissing PopupWindow")
            false
        }
    }

    /**
     * PopupWindow를 anchor 아래에 표시
     */
    fun showDropDown(
        popupWindow: PopupWindow,
        anchor: View,
    ) {
        showDropDownWithOffset(
            popupWindow = popupWindow,
            anchor = anchor,
            xOff = 0,
            yOff = 0
        )
    }

    /**
     * PopupWindow를 anchor 아래에 표시 (offset 지정)
     */
    fun showDropDownWithOffset(
        popupWindow: PopupWindow,
        anchor: View,
        xOff: Int,
        yOff: Int
    ) {
        try {
            // anchor가 attach되어 있는지 확인
            if (!anchor.isAttachedToWindow) {
                Logger.warn("Cannot show PopupWindow: anchor view is not attached to window")
                return
            }

            // Offsets are measured from the anchor's bottom-start corner; any exception here or in
            // binding is logged and swallowed, and the listener is bound only after the show call
            // returns.
            popupWindow.showAsDropDown(anchor, xOff, yOff)

            // anchor가 window에서 detach되면 PopupWindow 자동 dismiss
            bindDismissListener(
                popupWindow = popupWindow,
                anchor = anchor
            )
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * PopupWindow를 측정 후 anchor 아래에 표시
     */
    fun showMeasuredDropDown(
        popupWindow: PopupWindow,
        anchor: View,
        offsetX: Int = 0,
        offsetY: Int = 0
    ) {
        // Measuring with two zero specs (UNSPECIFIED) lets the content report its natural size
        // before it is shown.
        popupWindow.contentView.measure(0, 0)

        showDropDownWithOffset(
            popupWindow = popupWindow,
            anchor = anchor,
            xOff = offsetX,
            yOff = offsetY
        )
    }

    /**
     * PopupWindow를 anchor 아래에 중앙 정렬하여 표시
     */
    fun showDropDownCentered(
        popupWindow: PopupWindow,
        anchor: View
    ) {
        popupWindow.contentView.measure(0, 0)

        val measuredW = popupWindow.contentView.measuredWidth
        // Example: content 200 wide under a 100-wide anchor gives -(100)/2 = -50, so the popup
        // overhangs 50 on each side; an odd difference is truncated toward zero.
        val xOff = -(measuredW - anchor.width) / 2  // center under anchor

        showDropDownWithOffset(
            popupWindow = popupWindow,
            anchor = anchor,
            xOff = xOff,
            yOff = 0
        )
    }

    /**
     * PopupWindow를 anchor 위에 표시
     */
    fun showDropDownAbove(
        popupWindow: PopupWindow,
        anchor: View,
        offsetX: Int,
    ) {
        popupWindow.contentView.measure(0, 0)

        val h = popupWindow.contentView.measuredHeight
        // Moves up by the anchor height to reach its top, then by the popup height so the popup's
        // bottom meets the anchor's top: content 80 tall on a 40-tall anchor gives -120.
        val yOff = -(h + anchor.height)

        showDropDownWithOffset(
            popupWindow = popupWindow,
            anchor = anchor,
            xOff = offsetX,
            yOff = yOff
        )
    }

    /**
     * PopupWindow를 anchor 위, 끝부분에 정렬하여 표시
     */
    fun showDropDownAboveEnd(
        popupWindow: PopupWindow,
        anchor: View,
        offsetX: Int = 0
    ) {
        popupWindow.contentView.measure(0, 0)

        val measuredW = popupWindow.contentView.measuredWidth
        val measuredH = popupWindow.contentView.measuredHeight

        // Aligns the right edges: content 200 wide on a 50-wide anchor gives -150 before offsetX
        // is added.
        val xOff = -(measuredW - anchor.width) + offsetX  // end
        val yOff = -(measuredH + anchor.height)

        showDropDownWithOffset(
            popupWindow = popupWindow,
            anchor = anchor,
            xOff = xOff,
            yOff = yOff
        )
    }

    /**
     * PopupWindow를 anchor 위치에서 gravity 기준으로 표시
     */
    fun showAtGravity(
        popupWindow: PopupWindow,
        anchor: View,
        gravity: Int,
        xOff: Int,
        yOff: Int
    ) {
        try {
            // anchor가 attach되어 있는지 확인
            if (!anchor.isAttachedToWindow) {
                Logger.warn("Cannot show PopupWindow: anchor view is not attached to window")
                return
            }

            // Unlike showAsDropDown, this positions by gravity within the anchor's window rather
            // than relative to the anchor itself.
            popupWindow.showAtLocation(
                anchor,
                gravity,
                xOff,
                yOff
            )

            // anchor가 window에서 detach되면 PopupWindow 자동 dismiss
            bindDismissListener(
                popupWindow = popupWindow,
                anchor = anchor
            )

        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * 기존 listener가 있다면 제거 후 dismissListener 등록
     */
    private fun bindDismissListener(
        popupWindow: PopupWindow,
        anchor: View
    ) {
        // 기존 listener가 있다면 제거
        (anchor.getTag(R.id.dismissListener) as? View.OnAttachStateChangeListener)?.let {
            // Without this, a listener from an earlier bind would stay registered on the anchor
            // and keep its popup referenced.
            anchor.removeOnAttachStateChangeListener(it)
        }

        // 새 listener 생성
        val listener = DismissOnDetachListener(popupWindow)

        // PopupWindow dismiss 될 때 listener 제거
        popupWindow.setOnDismissListener {
            // This replaces any dismiss listener the caller set on the popup; dismissal by any
            // route unregisters this bind's listener.
            unbindDismissListener(anchor, listener)
        }

        // 등록하고 tag 저장
        anchor.addOnAttachStateChangeListener(listener)
        anchor.setTag(R.id.dismissListener, listener)
    }

    /**
     * dismissListener 제거
     */
    private fun unbindDismissListener(view: View, listener: DismissOnDetachListener) {
        view.removeOnAttachStateChangeListener(listener)
        view.setTag(R.id.dismissListener, null)
    }

    /**
     * Holds the popup for as long as it stays registered on the anchor; only detachment acts.
     */
    class DismissOnDetachListener(private val popupWindow: PopupWindow) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            // Goes through dismissPopup so a popup already gone or a window error does not throw
            // during detach dispatch.
            dismissPopup(popupWindow)
        }
    }
}
