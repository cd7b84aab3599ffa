/*
 * Shows a restaurant document whose id comes from the restaurantId extra, reporting
 * DocumentType.RESTAURANT to the base screen.
 */
package com.telretec.triple.view

import android.content.Intent
import com.telretec.triple.api.model.response.DocumentType
import app.extras.ExtrasReader
import res.R

class RestaurantDetailActivity : ComponentRestaurantDetailActivity() {

    /**
     * Because it is lateinit, getDocumentId throws UninitializedPropertyAccessException if it runs
     * before readIntentExtras sets it.
     */
    lateinit var id: String

    override fun getDocumentId(): String {
        return id
    }

    override fun getDocumentType(): DocumentType = DocumentType.RESTAURANT

    override val code: Int get() {
        return R.string.screen_restaurant_detail
    }

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)

        id = ExtrasReader.getRequiredStringExtra(intent, "restaurantId")
    }
}
