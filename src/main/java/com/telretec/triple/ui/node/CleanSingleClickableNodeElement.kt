package com.telretec.triple.ui.node

import ui.clickable.SingleClickableNode
import d2.j1_2
import t3.h_2
import v2.x0_2

/**
 * debounce 간격, 드래그 임계값, ripple 설정을 가진 `SingleClickableNode`를 생성하고 갱신하는 Modifier 엘리먼트.
 */
internal data class CleanSingleClickableNodeElement(
    val debounceInterval: Long,
    val dragThresholdDp: h_2,
    val enabled: Boolean,
    val enableRipple: Boolean,
    val bounded: Boolean,
    val rippleColor: j1_2,
    val onClick: () -> Unit,
): x0_2<SingleClickableNode>() {

    /**
     * Builds a new node from the current values.
     */
    override fun a(): SingleClickableNode {

        return SingleClickableNode(
            debounceInterval = debounceInterval,
            dragThresholdDpDefault = dragThresholdDp,
            enabledDefault = enabled,
            enableRippleDefault = enableRipple,
            boundedDefault = bounded,
            rippleColor = rippleColor,
            onClick = onClick,
        )
    }

    /**
     * Passes the same seven values as a(), so an updated node matches a newly built one. Both
     * lists must change together. Being a data class, equality includes onClick, so a new lambda
     * makes elements unequal.
     */
    override fun b(node: SingleClickableNode) {

        node.update(
            debounceInterval = debounceInterval,
            dragThresholdDp = dragThresholdDp,
            enabled = enabled,
            enableRipple = enableRipple,
            bounded = bounded,
            rippleColor = rippleColor,
            onClick = onClick,
        )
    }
}
