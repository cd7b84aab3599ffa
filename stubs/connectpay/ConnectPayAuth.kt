// Stand-in for the ConnectPay payment-authentication SDK (connectpay.ConnectPayAuth), which no registry serves.
// A plain stand-in: it authenticates no payment. The bridge object it hands to the WebView exposes no methods,
// so a page's calls to window.ConnectPayAuth find nothing and no script is ever sent back.
package connectpay

import androidx.fragment.app.FragmentActivity

class ConnectPayAuth(@Suppress("UNUSED_PARAMETER") activity: FragmentActivity) {

    interface ScriptLoader {
        fun load(script: String)
    }

    /** Nothing is authenticated, so no script is ever sent to the loader. */
    @Suppress("UNUSED_PARAMETER")
    fun setScriptLoader(loader: ScriptLoader) {
    }

    fun javascriptInterface(): Any = Any()
}
