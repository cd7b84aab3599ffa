// Stand-in for app indexing's AndroidAppUri (com.google.android.gms.appindexing): reads an
// android-app://package/scheme/host/path URI into its package name and deep link.
package com.google.android.gms.appindexing

import android.net.Uri

class AndroidAppUri private constructor(private val uri: Uri) {
    val packageName: String get() = uri.host!!

    val deepLinkUri: Uri?
        get() {
            val segments = uri.pathSegments
            if (segments.size < 2) return null
            return Uri.Builder().scheme(segments[0]).authority(segments[1])
                .apply { segments.drop(2).forEach { appendPath(it) } }
                .encodedQuery(uri.encodedQuery).encodedFragment(uri.encodedFragment).build()
        }

    override fun toString() = uri.toString()

    companion object {
        @JvmStatic
        fun newAndroidAppUri(uri: Uri): AndroidAppUri {
            require(uri.scheme == "android-app" && !uri.host.isNullOrEmpty()) { "not an android-app URI: $uri" }
            return AndroidAppUri(uri)
        }
    }
}
