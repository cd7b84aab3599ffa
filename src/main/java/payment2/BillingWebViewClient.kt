/*
 * Controls navigation inside the billing WebView. Each URL the page tries to open goes through
 * handleUrl, which decides whether the WebView loads it itself or whether it is handed to
 * Navigator as an external intent. If no app can handle that intent, the client looks up a known
 * card app by scheme, or otherwise sends the user to the store. Page start and finish show and
 * hide one shared loading dialog and update the activity's toolbar. Load errors replace the page
 * with a short message.
 */
package payment2

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.di2.AppResources
import app.feature.image.CommonAlertDialog
import app.helper.Navigator
import com.telretec.triple.view.BillingActivity
import java.net.URISyntaxException
import app.logging.Logger

internal class BillingWebViewClient(
    private val activity: BillingActivity,
    private val navigator: Navigator,
) : WebViewClient() {

    /**
     * Lazy, so the dialog is created on the first page start rather than when the client is built.
     */
    private val progressDialog: Dialog by lazy {
        buildLoadingDialog()
    }

    private fun handleUrl(url: String?): Boolean {
        if (url == null) return false

        val uri = Uri.parse(url)

        when (uri.scheme) {
            "mailto" -> {
                return navigator.handleSchemeUri(uri)
            }

            "about", "javascript" -> {
                return true
            }

            "http", "https" -> {
                return false
            }

            "tel" -> {
                return navigator.handleSchemeUri(uri)
            }
        }

        try {
            val clickIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)

            try {
                navigator.startIntent(clickIntent)
            } catch (e: ActivityNotFoundException) {
                val scheme = clickIntent.data?.scheme
                // A missing app is matched against the known card apps by the intent's data
                // scheme; a null or unknown scheme falls through to the store branch.
                val app = PaymentApp.findByScheme(scheme)

                if (app != null) {
                    buildInstallDialog(app, clickIntent).create()
                } else {
                    // This is a plain substring check on the whole URL; store redirection needs a
                    // non-empty package on the intent.
                    if (url.contains("intent")) {
                        if (!clickIntent.getPackage().isNullOrEmpty()) {
                            navigator.toPlayStore(clickIntent.getPackage())
                        } else {
                            showToast("설치 url이 올바르지 않습니다")
                        }
                    }
                }
            }

            // Returns true even when launching failed, so the WebView never tries to load a
            // non-web URL itself.
            return true
        } catch (e: URISyntaxException) {
            // An unparsable URL is left for the WebView to handle.
            return false
        }
    }

    private fun buildInstallDialog(app: PaymentApp, intent: Intent): CommonAlertDialog {
        // Install opens the store for the intent's package; cancel only shows a cancellation
        // toast.
        return CommonAlertDialog(activity)
            .setTitle("알림")
            .setMessage("${app.displayName} 어플리케이션이 설치되어 있지 않습니다.\n설치를 눌러 진행 해 주십시요.\n취소를 누르면 결제가 취소 됩니다.")
            .setPositiveButtonCallback(AppResources.install) { openPackageInStore(intent) }
            .setNegativeButtonCallback(android.R.string.cancel) { onPaymentCancelled() }
    }

    private fun openPackageInStore(intent: Intent) {
        navigator.toPlayStore(intent.getPackage())
    }

    private fun onPaymentCancelled() {
        showToast("결제를 취소 하셨습니다.")
    }

    private fun createLoadingDialog(): Dialog {
        return ProgressDialog(activity).apply {
            setMessage("로딩중입니다. \n잠시만 기다려주세요.")
            isIndeterminate = true
            setCancelable(true)
        }
    }

    private fun buildLoadingDialog(): Dialog {
        return createLoadingDialog()
    }

    private fun showToast(message: String) = Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

    // region Implementation - WebViewClient
    // -------------------------------------------------------------------------------------------------------------------------------------------------

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return this.handleUrl(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        try {
            // Skipped while the activity finishes, and IllegalArgumentException from dialog
            // handling is only logged.
            if (activity.isFinishing.not()) {
                progressDialog.show()
                activity.updateToolbarVisibility(url)
            }
        } catch (e: IllegalArgumentException) {
            Logger.warn(e)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        try {
            if (activity.isFinishing.not()) {
                progressDialog.dismiss()
            }
        } catch (e: IllegalArgumentException) {
            Logger.warn(e)
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Replaces the failed page with inline HTML that shows the error code followed by the
        // description.
        view?.loadData("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/></head><body>" + "요청실패 : (" + errorCode + ")" + description + "</body></html>", "text/html", "utf-8")
    }

    // endregion -----------------------------------------------------------------------------------------------------------------------------------------------------------------
}
