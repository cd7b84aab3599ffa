// Stand-in for the play-services-awareness fence classes (com.google.android.gms.awareness.fence): fences,
// requests, responses and FenceState, which reads its values from the broadcast's extras.
package com.google.android.gms.awareness.fence

import android.app.PendingIntent
import android.content.Intent

abstract class AwarenessFence internal constructor()

/**
 * Each factory below returns this empty fence and ignores its arguments, unlike the library, whose
 * fences hold their conditions.
 */
private class Fence : AwarenessFence()

object LocationFence {
    @JvmStatic
    fun `in`(latitude: Double, longitude: Double, radius: Double, dwellTimeMillis: Long): AwarenessFence = Fence()

    @JvmStatic
    fun exiting(latitude: Double, longitude: Double, radius: Double): AwarenessFence = Fence()
}

object TimeFence {
    const val TIME_INSTANT_SUNRISE = 1
    const val TIME_INSTANT_SUNSET = 2

    @JvmStatic
    fun aroundTimeInstant(timeInstant: Int, startOffsetMillis: Long, stopOffsetMillis: Long): AwarenessFence = Fence()
}

class FenceQueryRequest private constructor() {
    companion object {
        @JvmStatic
        fun all() = FenceQueryRequest()
    }
}

class FenceStateMap internal constructor(val fenceKeys: Set<String>)

class FenceQueryResponse internal constructor(val fenceStateMap: FenceStateMap)

class FenceUpdateRequest private constructor() {
    class Builder {
        /**
         * Fences added or removed are not recorded, unlike the library's builder.
         */
        fun addFence(fenceKey: String, fence: AwarenessFence, pendingIntent: PendingIntent) = this
        fun removeFence(fenceKey: String) = this
        fun build() = FenceUpdateRequest()
    }
}

class FenceState private constructor(val fenceKey: String?, val previousState: Int, val currentState: Int) {
    companion object {
        @JvmStatic
        fun extract(intent: Intent) = FenceState(
            intent.getStringExtra("fenceKey"),
            intent.getIntExtra("previousState", 0),
            intent.getIntExtra("currentState", 0),
        )
    }
}
