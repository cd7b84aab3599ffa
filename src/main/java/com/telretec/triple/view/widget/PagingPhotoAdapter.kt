/*
 * Pager adapter whose only job is to create a zoomable PhotoItemView for each page of photo items.
 */
package com.telretec.triple.view.widget

import android.content.Context
import app.spot.PhotoItem
import app.pager.ViewPagerAdapter

class PagingPhotoAdapter internal constructor() : ViewPagerAdapter<PhotoItem.PhotoItemFromPhoto, PagingPhotoView.PhotoItemView>() {

    override fun createView(context: Context): PagingPhotoView.PhotoItemView {
        return PagingPhotoView.PhotoItemView(context)
    }
}
