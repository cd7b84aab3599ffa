/*
 * Article detail screen: it gives the shared detail base the ARTICLE document type and an id taken
 * from the required "articleId" intent extra.
 */
package com.telretec.triple.view

import android.content.Intent
import androidx.annotation.StringRes
import com.telretec.triple.api.model.response.DocumentType
import dagger.hilt.android.AndroidEntryPoint
import app.extras.ExtrasReader
import res.R

@AndroidEntryPoint
internal class ArticleDetailActivity : InjectingArticleDetailBase() {

    lateinit var id: String

    override fun getDocumentId() = id

    override fun getDocumentType() = DocumentType.ARTICLE

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)
        // super runs first so the base reads its own extras; getDocumentId fails until this
        // assignment has run.
        id = ExtrasReader.getRequiredStringExtra(intent, "articleId")
    }

    @get:StringRes
    override val code: Int get() = R.string.all_article_detail_title
}
