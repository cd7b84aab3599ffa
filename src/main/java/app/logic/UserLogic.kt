package app.logic

import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MultipartBody

class UserLogic(
) {
    private suspend fun registerPart(part: String?): MultipartBody.Part {
        return coroutineScope {
            // Resumes at once with createPart's result, so nothing here runs asynchronously.
            suspendCancellableCoroutine { continuation ->
                continuation.resume(createPart(part))
            }
        }
    }
}
