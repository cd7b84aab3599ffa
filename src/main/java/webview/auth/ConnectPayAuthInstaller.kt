/*
 * Extension that wires a ConnectPayAuth bridge into a WebView: page JavaScript reaches it under
 * the name "ConnectPayAuth", and scripts the bridge emits are handed back to this WebView's
 * loadUrl.
 */
package webview.auth

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import connectpay.ConnectPayAuth

/**
 * WebView에서 ConnectPay 인증 브릿지를 쉽게 활성화하는 확장 함수.
 *
 * 사용법:
 * ```
 * webView.installConnectPayAuth(activity)
 * ```
 */
fun WebView.installConnectPayAuth(activity: FragmentActivity) {
    val connectPayAuth = ConnectPayAuth(activity)

    connectPayAuth.setScriptLoader(object : ConnectPayAuth.ScriptLoader {
        override fun load(script: String) {
            loadUrl(script)
        }
    })

    addJavascriptInterface(connectPayAuth.javascriptInterface(), "ConnectPayAuth")
}
