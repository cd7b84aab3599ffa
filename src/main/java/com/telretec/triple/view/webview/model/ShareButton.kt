/*
 * Immutable share button with an optional title, web URL and app URL.
 */
package com.telretec.triple.view.webview.model

class ShareButton(
    val title: String? = null,
    val webUrl: String? = null,
    val appUrl: String? = null
)
