/*
 * Fetches reCAPTCHA tokens on the device and checks them through an assessment REST call. The SDK
 * client is created asynchronously at construction, and fetchToken suspends on that Deferred until
 * it is ready. If creation fails, each await rethrows that failure. verifyToken does not use the
 * client; it only sends string resources with the token.
 */
package app.recaptcha4

import android.app.Application
import android.content.Context
import app.api.AssessmentApi
import com.telretec.triple.R.string as ResourceIds2
import app.recaptcha3.ReCaptchaRequest
import app.recaptcha3.ReCaptchaRequestEvent
import app.recaptcha3.ReCaptchaResponse
import app.recaptchaclient.RecaptchaService
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import recaptcha2.RecaptchaClient2

class RecaptchaRepositoryImpl(
    private val context: Context,
    private val restClient: AssessmentApi,
) : RecaptchaClient2 {

    /**
     * Holds the recaptchaApiKey resource, read once on first use and sent as apiKey.
     */
    private val siteKey by lazy { loadSiteKey() }
    private val projectId by lazy { loadProjectId() }
    /**
     * Holds the recaptchaSiteKey resource, sent as the event's siteKey.
     */
    private val packageName by lazy { loadPackageName() }
    private val recaptchaClient: Deferred<RecaptchaClient>

    /**
     * Client creation starts on Dispatchers.IO as soon as the object exists. The cast requires
     * context to be an Application, or it throws ClassCastException.
     */
    init {
        val siteKey = context.getString(ResourceIds2.recaptchaSiteKey)
        recaptchaClient = CoroutineScope(Dispatchers.IO).async(CoroutineExceptionLogger()) {
            RecaptchaService.createClient(context as Application, siteKey).getOrThrow()
        }
    }

    private fun loadSiteKey(): String {
        return context.getString(ResourceIds2.recaptchaApiKey)
    }

    private fun loadProjectId(): String {
        return context.getString(ResourceIds2.recaptchaProjectId)
    }

    private fun loadPackageName(): String {
        return context.getString(ResourceIds2.recaptchaSiteKey)
    }

    private class CoroutineExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception != null) {
                timber.log.Timber.i(exception)
                return
            }
            // Without a throwable, log the current call stack instead
            val builder = StringBuilder()
            for (element in Thread.currentThread().stackTrace) {
                builder.append(element.toString())
                builder.append("\n")
            }
            timber.log.Timber.i("${Throwable::class.java.name} : $exception} \n$builder")
        }
    }

    /**
     * Sends the action as text so the assessment can compare it with the action the token was
     * issued for.
     */
    override suspend fun verifyToken(action: RecaptchaAction, token: String): ReCaptchaResponse {
        return restClient.createAssessment(
            projectName = projectId,
            apiKey = siteKey,
            request = ReCaptchaRequest(
                event = ReCaptchaRequestEvent(
                    token = token,
                    expectedAction = action.toString(),
                    siteKey = packageName,
                )
            )
        )
    }

    /**
     * Suspends until client creation finishes, and rethrows its failure if there was one; token
     * errors surface through getOrThrow.
     */
    override suspend fun fetchToken(action: RecaptchaAction): String {
        val client = recaptchaClient.await()
        return RecaptchaService.executeToken(context, client, action).getOrThrow()
    }
}
