/*
 * Dispatches each web-to-app message to the handler registered for its command, then reports the
 * outcome through the page's JavaScript callback. An unknown command or a domain that differs from
 * the handler's category is rejected at once. Otherwise the work is launched on the activity's
 * lifecycle scope, where the page origin is checked before the handler runs. Every outcome goes
 * through invokeCallback.
 */
package app.zenravik.bridge

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.exception.MessageException
import app.extension2.safelyLaunch
import app.logging.Logger
import app.settings.linkage.LinkageConfig

/**
 * Web -> Native 호출에 대해 처리하는 메소드
 */
class ZenraVikToAppExecutor(handlers: Set<ZenraVikHandler>, context: Context, linkageConfig: LinkageConfig) {

    /**
     * The cast throws ClassCastException at construction unless the context is a FragmentActivity,
     * and execute needs its lifecycleScope.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    /**
     * When two handlers share a commandName, associateBy keeps whichever comes last in the set's
     * iteration order.
     */
    private val handlers: Map<String, ZenraVikHandler> = handlers.associateBy { it.commandName }

    // Commands run only for a page on one of the partner's hosts that the app opens (scheme, host and port).
    private val trustedOrigins: Set<String> = linkageConfig.run { listOf(webHost, pointHost, authHost, loginBaseUrl) }.mapNotNull(::originOf).toSet()

    private fun originOf(url: String?): String? =
        url?.let(Uri::parse)?.takeIf { it.host != null }?.let { "${it.scheme}://${it.host}:${it.port}".lowercase() }

    fun execute(message: ZenraVikMessage, interactor: ZenraVikInteractor) {

        val handler = handlers[message.command]

        val evaluateJavaScript = interactor.evaluator

        if (handler == null) {
            invokeFailure(message, "handler not found", evaluateJavaScript)
            Logger.warn(MessageException("ZenraVikToAppExecutor: handler not found, command=${message.command}"))
            return
        }

        if (handler.category.value != message.domain) {
            invokeFailure(message, "domain mismatch", evaluateJavaScript)
            Logger.warn(MessageException("ZenraVikToAppExecutor: domain mismatch, handler=${handler::class.java.simpleName}, domain=${handler.category.value}, message=${message.domain}"))
            return
        }

        activity.lifecycleScope.safelyLaunch {
            // The page's own url, read on the main thread, decides; the message cannot name it.
            if (originOf(interactor.url) !in trustedOrigins) {
                invokeFailure(message, "origin mismatch", evaluateJavaScript)
                Logger.warn(MessageException("ZenraVikToAppExecutor: origin mismatch, command=${message.command}, url=${interactor.url}"))
                return@safelyLaunch
            }

            // runCatching turns any exception, such as a handler's failed require, into a failure
            // whose message becomes the callback data.
            val result = runCatching {
                handler.handle(message, interactor)
            }

            Logger.debug("ZenraVikToAppExecutor: domain=${message.domain}, command=${message.command}, handler=${handler::class.java.simpleName}, success=${result.isSuccess}, url=${interactor.url}")

            if (result.isSuccess) {
                invokeSuccess(message, result.getOrNull(), evaluateJavaScript)
            } else {
                invokeFailure(message, result.exceptionOrNull()?.message, evaluateJavaScript)
                Logger.warn(result.exceptionOrNull())
            }
        }
    }

    fun buildCallbackScript(callback: String, result: Boolean, data: String?): String {
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled. ("cb", true, null) gives cb(true, null), and data a"b gives cb(true,
        // "a\"b").
        return "${callback}($result, ${data?.let { "\"${it.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")}\"" } ?: "null"})"
    }

    private fun invokeFailure(message: ZenraVikMessage, data: String?, evaluateJavaScript: (script: String) -> Unit) {
        invokeCallback(message, false, data, evaluateJavaScript)
    }

    private fun invokeSuccess(message: ZenraVikMessage, data: String?, evaluateJavaScript: (script: String) -> Unit) {
        invokeCallback(message, true, data, evaluateJavaScript)
    }

    private fun invokeCallback(
        message: ZenraVikMessage,
        result: Boolean,
        data: String?,
        evaluateJavaScript: (script: String) -> Unit,
    ) {
        // When the message names no callback, no script runs and the outcome reaches only the
        // logs.
        message.callback?.let { method ->
            val script = buildCallbackScript(method, result, data)
            Logger.debug("invokeCallback: $script")
            evaluateJavaScript(script)
        }
    }
}
