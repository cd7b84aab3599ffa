package app.servicemain

import com.telretec.triple.api.model.response.Clip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import timber.log.Timber

/**
 * Loads the ad clip; a failure is logged and yields null.
 *
 * 광고 클립을 로딩하며, 실패하면 로그를 남기고 null을 돌려줍니다.
 */
class AdClipLoader(
    private val viewModel: ServiceMainViewModel,
    private val scope: CoroutineScope
) {
    /**
     * Errors from getAd are logged and become null, so awaiting this does not throw for a load
     * error.
     */
    fun loadAd(): Deferred<Clip.Ad?> = scope.async {
        try {
            viewModel.content.getAd()
        } catch (t: Throwable) {
            Timber.i(t)
            null
        }
    }
}
