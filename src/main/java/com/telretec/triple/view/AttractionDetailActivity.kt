/*
 * Attraction detail screen: it gives the shared detail base the ATTRACTION document type and an id
 * taken from the required "attractionId" intent extra.
 */
package com.telretec.triple.view

import android.content.Intent
import androidx.annotation.StringRes
import com.telretec.triple.api.model.response.DocumentType
import dagger.hilt.android.AndroidEntryPoint
import app.extras.ExtrasReader
import res.R

@AndroidEntryPoint
internal class AttractionDetailActivity : InjectingAttractionDetailBase() {

    lateinit var id: String

    override fun getDocumentId() = id

    override fun getDocumentType() = DocumentType.ATTRACTION

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)
        // super runs first; id stays uninitialized, and getDocumentId throws, until this line
        // runs.
        id = ExtrasReader.getRequiredStringExtra(intent, "attractionId")
    }

    @get:StringRes
    override val code: Int get() = R.string.all_atraction_detail_title
}
