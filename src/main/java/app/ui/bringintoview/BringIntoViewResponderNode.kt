/*
 * A Compose modifier node handles a descendant's bring-into-view request by running two jobs at
 * once. One lets the responder bring the child's rect into view inside this node. The other
 * forwards the responder-adjusted rect to ancestors through the relocation bringIntoView. Both
 * rects are recomputed lazily through lambdas that map the source rect into this node's
 * coordinates. They yield null when the node is detached or not yet placed, or when the source or
 * its rect is gone. hasCoordinates is set by onPlaced, so no rect is produced before the first
 * placement.
 */
package app.ui.bringintoview

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.relocation.bringIntoView

/**
 * responder is a var read at use time, so replacing it changes what computeTargetRect calls the
 * rect lambdas of requests still running make.
 */
internal class BringIntoViewResponderNode(
    var responder: BringIntoViewResponder
) : Modifier.Node(), BringIntoViewModifierNode, LayoutAwareModifierNode {

    /**
     * This is a constant false, so shouldAutoInvalidate always returns false.
     */
    private val autoInvalidate = false

    /**
     * Stays false until the first onPlaced and is never reset in this class, so after detaching it
     * is the isAttached check that stops rect computation.
     */
    private var hasCoordinates = false

    override val shouldAutoInvalidate: Boolean get() = autoInvalidate

    /**
     * Recording placement lets computeLocalRectOrNull reach requireLayoutCoordinates only after
     * this node has been laid out.
     */
    override fun onPlaced(coordinates: LayoutCoordinates) {
        hasCoordinates = true
    }

    private companion object {
        // Maps the source rect into this node's coordinates; null while detached or not yet placed.
        fun computeLocalRectOrNull(
            node: BringIntoViewResponderNode,
            source: LayoutCoordinates,
            localRect: () -> Rect?
        ): Rect? {
            // Both guards come before requireLayoutCoordinates, which needs an attached node that
            // has coordinates.
            if (!node.isAttached) return null
            if (!node.hasCoordinates) return null

            val currentBounds = node.requireLayoutCoordinates()
            // A source that has since detached yields null rather than a stale position.
            val sourceLayoutCoordinates = source
                .takeIf(LayoutCoordinates::isAttached) ?: return null

            // The caller's lambda is called on every evaluation, so the rect can change between
            // calls; null from it means there is nothing to show.
            val currentRect = localRect() ?: return null

            // For example, if the source's bounding box sits at (0,120) in this node and the rect
            // is (5,5,45,25) in the source, the result is (5,125,45,145).
            return currentBounds.localRectOf(
                sourceCoordinates = sourceLayoutCoordinates,
                rect = currentRect
            )
        }

        // The local rect as adjusted by the responder, passed on to the parent.
        fun computeResponderRect(
            node: BringIntoViewResponderNode,
            source: LayoutCoordinates,
            localRect: () -> Rect?
        ): Rect? {
            // A null local rect short-circuits, so the responder's computeTargetRect only ever
            // sees real rects.
            return computeLocalRectOrNull(
                node = node,
                source = source,
                localRect = localRect
            )?.let { localBounds ->
                node.responder.computeTargetRect(localBounds)
            }
        }
    }

    /**
     * coroutineScope waits for both launches, so bringIntoView returns only when both finish; a failure in
     * one cancels the other.
     */
    override suspend fun bringIntoView(
        source: LayoutCoordinates,
        localRect: () -> Rect?
    ): Unit = coroutineScope {

        // A lambda, not a value, so the rect is recomputed whenever the responder asks and follows
        // layout changes during a scroll.
        val localRectWrapper = {
            computeLocalRectOrNull(
                node = this@BringIntoViewResponderNode,
                source = source,
                localRect = localRect
            )
        }

        // The same computation with the responder's adjustment applied; this is the version
        // ancestors receive.
        val nodeRectWrapper = {
            computeResponderRect(
                node = this@BringIntoViewResponderNode,
                source = source,
                localRect = localRect
            )
        }

        // Runs the responder's own bring-into-view inside this node with the unadjusted local
        // rect.
        launch {
            responder.bringChildIntoView(
                localRect = localRectWrapper
            )
        }

        // Runs alongside the responder's work; the single-argument call resolves to the relocation
        // bringIntoView extension, which passes the adjusted rect to ancestors, not to this
        // two-argument override.
        launch {
            this@BringIntoViewResponderNode.bringIntoView(nodeRectWrapper)
        }
    }
}
