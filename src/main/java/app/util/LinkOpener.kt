package app.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/** Hands links and texts to other apps. */
object LinkOpener {

    /**
     * Shares message as plain text through the system chooser titled title; the chooser reports the
     * chosen app to resultIntent (its IntentSender).
     */
    fun showChooser(context: Context, title: String?, message: String?, resultIntent: PendingIntent) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, message)
        val chooser = Intent.createChooser(send, title, resultIntent.intentSender)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
