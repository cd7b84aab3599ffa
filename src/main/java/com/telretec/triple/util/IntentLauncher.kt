/*
 * Launches outside activities such as Play Store pages, email composers and arbitrary intents, and
 * turns launch failures into a toast plus a logged error instead of a crash. openPlayStore and
 * sendEmail build an intent and hand it to startActivitySafely, which adds FLAG_ACTIVITY_NEW_TASK
 * for contexts that are not an Activity.
 */
package com.telretec.triple.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import annotations.Hidden
import app.logging.Logger
import resources.StringIds

object IntentLauncher {

    private fun canResolveIntent(context: Context, intent: Intent): Boolean {
        return intent.resolveActivity(context.packageManager) != null
    }

    @JvmStatic
    fun openPlayStore(context: Context, packageName: String) {

        val marketIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("market://details?id=$packageName")
        }

        // When nothing handles the market: scheme, the Play Store web URL is tried instead, and
        // startActivitySafely still guards that launch if it also fails to resolve.
        if (canResolveIntent(context, marketIntent)) {
            startActivitySafely(context, marketIntent)
        } else {
            // 마켓 사용 불가능한 기기 경우, https로 대체 시도
            val webIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            }

            startActivitySafely(context, webIntent)
        }
    }

    @JvmStatic
    fun openAppOnPlayStore(context: Context) {
        openPlayStore(context, "com.telretec.triple")
    }

    fun sendEmail(
        context: Context,
        address: String,
        subject: String? = null,
        body: String? = null,
    ) {
        val emailUri = buildString {
            append("mailto:$address")
            if (subject != null) {
                append("?subject=${Uri.encode(subject)}")
            }
            if (body != null) {
                append(if (subject != null) "&" else "?")
                append("body=${Uri.encode(body)}")
            }
        }

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(emailUri)
        }

        startActivitySafely(context, intent)
    }

    @Hidden
    fun startActivitySafely(context: Context?, intent: Intent) {

        // A null context makes the call do nothing. Any other non-Activity context gets
        // FLAG_ACTIVITY_NEW_TASK added to the caller's intent, because starting an activity from
        // such a context without it throws.
        context?.let { ctx ->
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            try {
                ctx.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ToastHelper.showToast(ctx, StringIds.ACTIVITY_NOT_FOUND)
                Logger.error(e)
            } catch (e: Exception) {
                ToastHelper.showToast(ctx, StringIds.UNKNOWN_ERROR)
                Logger.error(e)
            }
        }
    }

    @Hidden
    fun startActivityForResultSafely(activity: Activity, intent: Intent, requestCode: Int) {

        // This catches the same two failures as startActivitySafely and shows the same toasts, but
        // it adds no flags to the intent.
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.showToast(activity, StringIds.ACTIVITY_NOT_FOUND)
            Logger.error(e)
        } catch (e: Exception) {
            ToastHelper.showToast(activity, StringIds.UNKNOWN_ERROR)
            Logger.error(e)
        }
    }
}
