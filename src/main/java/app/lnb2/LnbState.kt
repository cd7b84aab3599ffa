/*
 * Describes how the LNB should appear when a screen opens: which tab is selected, how it is laid
 * out, and whether it starts visible. The five data objects fix all three values per tab. The
 * three classes take the tab from TabRegistry.last() when they are constructed, and fall back to
 * HOME when nothing is registered.
 */
package app.lnb2

import app.config.TripContextViewModel
import java.io.Serializable

sealed class LnbState(
    val lnbTapType: TabType,
    val lnbLayoutMode: LnbLayoutMode,
    val visibleAtStart: Boolean
) : Serializable {

    data object SCRAP : LnbState(
        lnbTapType = TabType.SCRAP,
        visibleAtStart = true,
        lnbLayoutMode = LnbLayoutMode.DIVIDED,
    )

    data object PLAN : LnbState(
        lnbTapType = TabType.PLAN,
        visibleAtStart = true,
        lnbLayoutMode = LnbLayoutMode.OVERLAPPED,
    )

    data object HOME : LnbState(
        lnbTapType = TabType.HOME,
        visibleAtStart = false,
        lnbLayoutMode = LnbLayoutMode.OVERLAPPED,
    )

    data object TOOLBOX : LnbState(
        lnbTapType = TabType.TOOLBOX,
        visibleAtStart = true,
        lnbLayoutMode = LnbLayoutMode.DIVIDED,
    )

    data object COMMUNITY : LnbState(
        lnbTapType = TabType.COMMUNITY,
        visibleAtStart = true,
        lnbLayoutMode = LnbLayoutMode.DIVIDED,
    )

    /**
     * Visibility is forced on, and only the layout mode can be chosen, defaulting to DIVIDED.
     */
    class VisibleState(
        lnbLayoutMode: LnbLayoutMode = LnbLayoutMode.DIVIDED,
    ) : LnbState(
        lnbTapType = TabRegistry.last() ?: TabType.HOME,
        visibleAtStart = true,
        lnbLayoutMode = lnbLayoutMode,
    )

    /**
     * Starts visible only if the current trip context has a non-null tripId, read once when the
     * instance is built.
     */
    class DefaultState : LnbState(
        lnbTapType = TabRegistry.last() ?: TabType.HOME,
        lnbLayoutMode = LnbLayoutMode.DIVIDED,
        visibleAtStart = TripContextViewModel.currentState?.tripId != null,
    )

    /**
     * The lambda runs once during construction, so later changes in its answer are not reflected.
     */
    class CallbackVisibleState(
        visibleAtStart: () -> Boolean
    ) : LnbState(
        lnbTapType = TabRegistry.last() ?: TabType.HOME,
        lnbLayoutMode = LnbLayoutMode.DIVIDED,
        visibleAtStart = visibleAtStart(),
    )

    open fun isVisibleAtStart(): Boolean {
        return visibleAtStart
    }
}
