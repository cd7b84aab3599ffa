package feed.integrity

import app.cache.AppHolder
import appcheck.AppCheckFactory
import appcheck.AppCheckToken
import kotlinx.coroutines.tasks.await

class AppIntegrityLogic {
    suspend fun getLimitedUseAppCheckToken2(): AppCheckToken {
        // await suspends until the task completes and rethrows the task's failure, so callers must
        // catch it.
        return AppCheckFactory.getInstance(AppHolder.instance).getLimitedUseAppCheckToken().await()
    }
}
