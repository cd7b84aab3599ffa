// Stand-in for play-services-awareness (com.google.android.gms.awareness): Awareness and its FenceClient. No fence
// is ever registered: queries find none and updates succeed without doing anything.
package com.google.android.gms.awareness

import android.content.Context
import com.google.android.gms.awareness.fence.FenceQueryRequest
import com.google.android.gms.awareness.fence.FenceQueryResponse
import com.google.android.gms.awareness.fence.FenceStateMap
import com.google.android.gms.awareness.fence.FenceUpdateRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FenceClient internal constructor() {
    fun queryFences(request: FenceQueryRequest): Task<FenceQueryResponse> =
        Tasks.forResult(FenceQueryResponse(FenceStateMap(emptySet())))

    fun updateFences(request: FenceUpdateRequest): Task<Void> = Tasks.forResult(null)
}

object Awareness {
    @JvmStatic
    fun getFenceClient(context: Context) = FenceClient()
}
