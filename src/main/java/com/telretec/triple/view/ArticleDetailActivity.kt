package com.telretec.triple.view

import android.content.Intent
import androidx.annotation.StringRes
import com.telretec.triple.api.model.response.DocumentType
import dagger.hilt.android.AndroidEntryPoint
import app.extras.ExtrasReader
import res.R

@AndroidEntryPoint
internal class ArticleDetailActivity : InjectingArticleDetailBase() {

    override lateinit var id: String

    override val documentType = DocumentType.ARTICLE

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)
        // This must be set here because id is lateinit and would throw if read first. The extra
        // key is "articleId".
        id = ExtrasReader.getRequiredStringExtra(intent, "articleId")
    }

    @StringRes
    override fun getTrackingKey() = R.string.all_article_detail_title
}
