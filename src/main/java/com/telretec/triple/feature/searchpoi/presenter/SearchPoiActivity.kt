package com.telretec.triple.feature.searchpoi.presenter

import androidx.lifecycle.Observer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapstate.MapState
import region.RegionEvent
import spot.Spot

class SearchPoiActivity {
    // Logs the failure and hands it to the error handler with a retry that reloads the map data.
    class ExceptionHandler(
        private val activity: SearchPoiActivity
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) {
                Bl.a_2.a.j(exception)
                // Each failure gets a new retry bound to this activity, and the retry reloads all
                // map data rather than only the failed step.
                activity.errorHandler().handleError(
                    exception,
                    RetryAction(activity),
                    activity.errorEvent()
                )
            }
        }

    private class RetryAction(
        private val activity: SearchPoiActivity
    ) : Function0<Unit> {
        fun retry() {
            SearchPoiActivity.loadMapDataStatic(activity)
        }

        /**
         * Lets the error handler call the retry as a plain function with no arguments.
         */
        override fun invoke() {
            retry()
        }
    }

    private class LoadMapDataCombiner {
        suspend fun combine(
            list: List<Spot>,
            mapState: MapState
        ): Pair<List<Spot>, MapState> {
            return Pair<List<Spot>, MapState>(list, mapState)
        }
    }

    private class LoadMapDataPairCombiner {
        suspend fun combineWithFlag(
            pairValue: Pair<List<Spot>, MapState>,
            flag: Boolean
        ): Pair<List<Spot>, MapState> {
            return Pair<List<Spot>, MapState>(
                pairValue.first,
                pairValue.second
            )
        }
    }

    private class LoadMapDataCollector(
        private val activity: SearchPoiActivity
    ) {
        suspend fun collect(
            value: Pair<List<Spot>, MapState>
        ) {
            val list = value.first
            val mapState = value.second
            // Markers come from both the listed spots and the spots held in the map state.
            SearchPoiActivity.showSpotMarkersStatic(activity, list, mapState.spots())
        }
    }

    // Passes on only the values that are true.
    class FilterFlowA(
        private val upstream: Flow<Boolean>
    ) : Flow<Boolean> {
        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            upstream.collect(
                collector = FilterFlowACollector(
                    downstream = collector
                )
            )
        }

        class FilterFlowACollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // False values are dropped, not forwarded, so downstream sees only true.
                if (value) {
                    downstream.emit(value)
                }
            }
        }
    }

    // Passes on only the values that are true.
    class FilterFlowB(
        private val upstream: Flow<Boolean>
    ) : Flow<Boolean> {
        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            upstream.collect(
                collector = FilterFlowBCollector(
                    downstream = collector
                )
            )
        }

        class FilterFlowBCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) {
                    downstream.emit(value)
                }
            }
        }
    }

    // Emits whether each map state holds any spots.
    class MapNotEmptyFlow(
        private val upstream: Flow<MapState>
    ) : Flow<Boolean> {
        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            upstream.collect(
                collector = MapNotEmptyCollector(
                    downstream = collector
                )
            )
        }

        class MapNotEmptyCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<MapState> {
            /**
             * Emits one value for every map state, false when it has no spots, so callers must
             * filter to react only to non-empty maps.
             */
            override suspend fun emit(value: MapState) {
                downstream.emit(
                    value = !value.spots().isEmpty()
                )
            }
        }
    }

    private class MapReadyAndFlag {
        suspend fun and(
            first: Boolean,
            second: Boolean
        ): Boolean {
            // Short-circuits, so the result is true only when both inputs are true.
            return first && second
        }
    }

    private class MapReadyBothFlag {
        suspend fun and(
            first: Boolean,
            second: Boolean
        ): Boolean {
            return first && second
        }
    }

    private class RegionReadyAction(
        private val activity: SearchPoiActivity
    ) {
        suspend fun invoke(
            value: RegionEvent
        ) {
            // The event value is ignored; any region event reruns the search with the current
            // search text.
            SearchPoiActivity.getSearchViewModelStatic(activity).search(
                SearchPoiActivity.getSearchTextStatic(activity)
            )
        }
    }

    // Observer backed by a function; equality and hash follow the wrapped function.
    private class FunctionObserver(
        private val function: Function1<Any?, Unit>
    ) : Observer<Any?>, FunctionAdapter {

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override val functionDelegate: Function<*>
            get() = function

        /**
         * Equal to any observer that also wraps a function and holds an equal function, so a fresh
         * wrapper around the same function still matches one already registered.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*> || other !is FunctionAdapter) {
                return false
            } else {
                return functionDelegate == other.functionDelegate
            }
        }

        /**
         * Hashes the wrapped function, matching equals, so two wrappers that are equal also share
         * a hash.
         */
        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }
    }
}
