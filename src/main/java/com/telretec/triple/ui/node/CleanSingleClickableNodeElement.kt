package com.telretec.triple.ui.node

import ui.clickable.SingleClickableNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp

/**
 * debounce 간격, 드래그 임계값, ripple 설정을 가진 `SingleClickableNode`를 생성하고 갱신하는 Modifier 엘리먼트.
 */
internal data class CleanSingleClickableNodeElement(
    val debounceInterval: Long,
    val dragThresholdDp: Dp,
    val enabled: Boolean,
    val enableRipple: Boolean,
    val bounded: Boolean,
    val rippleColor: Color,
    val onClick: () -> Unit,
): ModifierNodeElement<SingleClickableNode>() {

    /**
     * Builds a new node from the current values.
     */
    override fun create(): SingleClickableNode {

        return SingleClickableNode(
            debounceInterval = debounceInterval,
            dragThresholdDp = dragThresholdDp.value,
            enabled = enabled,
            enableRipple = enableRipple,
            bounded = bounded,
            rippleColor = rippleColor,
            onClick = onClick,
        )
    }

    /**
     * Passes the same seven values as create(), so an updated node matches a newly built one. Both
     * lists must change together. Being a data class, equality includes onClick, so a new lambda
     * makes elements unequal.
     */
    override fun update(node: SingleClickableNode) {

        node.update(
            debounceInterval = debounceInterval,
            dragThresholdDp = dragThresholdDp.value,
            enabled = enabled,
            enableRipple = enableRipple,
            bounded = bounded,
            rippleColor = rippleColor,
            onClick = onClick,
        )
    }
}
