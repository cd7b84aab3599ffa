// Stand-in for the Kakao ad tracker (com.kakao.ad.tracker.KakaoAdTracker): it records and sends nothing.
package com.kakao.ad.tracker

import android.content.Context
import com.kakao.ad.common.json.Event

object KakaoAdTracker {
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    fun init(context: Context, trackId: String) {
        initialized = true
    }

    fun sendEvent(event: Event) {}
}
