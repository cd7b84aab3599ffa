/*
 * Defines how a deep-link launch is reported. The NO_OP instance tracks each deep link as an
 * FaEvent through Analytics. The event carries the URL, the launching context's class, the target
 * component, an optional referrer token and the matched router pattern.
 */
package app.tracking2

import android.content.Context
import android.content.Intent
import app.analytics3.Analytics
import app.analytics3.TokenProvider
import analytics3.FaEvent
import analytics3.FaParam

interface NavigationTracker {

    companion object {
        val NO_OP: NavigationTracker = object : NavigationTracker {
            override fun trackDeepLink(context: Context, url: String, intent: Intent?) {

                Analytics.track(
                    FaEvent(
                        category = "실험",
                        action = "딥링크실행",
                        faParam = FaParam(
                            "url" to url,
                            "from" to context::class.java.name, // 딥링크로 이동한 클래스/엑티비티
                            "to" to intent?.component?.className?.substringAfterLast("."),
                            "referrer" to (context as? TokenProvider)?.token,
                            "pattern" to intent?.getStringExtra("router_matched_pattern")
                        )
                    )
                )
            }
        }
    }

    fun trackDeepLink(context: Context, url: String, intent: Intent?)
}
