/*
 * Suspends on Firebase App Check's limited-use token task and returns the token; if the task
 * fails, await throws.
 */
package feed.integrity

import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.FirebaseAppCheck
import kotlinx.coroutines.tasks.await

class AppIntegrityLogic {
    suspend fun getLimitedUseAppCheckToken(): AppCheckToken {
        return FirebaseAppCheck.getInstance().getLimitedUseAppCheckToken().await()
    }
}
