/*
 * Handles SMS Retriever broadcasts and passes the message text to the most recently set listener.
 * Broadcasts with any other action are ignored.
 */
package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import app.logging.Logger

class SmsReceiver : BroadcastReceiver() {

    interface SmsListener {
        fun onSmsReceived(message: String)
    }

    /**
     * Stays null until setListener is called. With no listener, a successfully received message is
     * dropped.
     */
    private var listener: SmsListener? = null

    fun setListener(listener: SmsListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            // A missing status, or one that is not a Status, makes statusCode null and matches no
            // branch. Codes other than SUCCESS and TIMEOUT are ignored as well.
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // A success that carries no message string returns without notifying the
                    // listener.
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String ?: return
                    listener?.onSmsReceived(message)
                }

                CommonStatusCodes.TIMEOUT -> Logger.log("SmsBroadcastReceiver.onReceive: CommonStatusCodes.TIMEOUT")
            }
        }
    }
}
