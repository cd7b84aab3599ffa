/*
 * Pairs each media layout variant with a layout resource id from ResourceIdTable, exposed through
 * resId.
 */
package app.feature.image

import app.di2.ResourceIdTable

enum class MediaLayoutType(val resId: Int) {
    /**
     * The first three constants use video layouts and the remaining six use image layouts.
     */
    TYPE_1_VIDEO(ResourceIdTable.item_media_modular_video_type_1),
    TYPE_2_VIDEO(ResourceIdTable.item_media_modular_video_type_2),
    TYPE_3_VIDEO(ResourceIdTable.item_media_modular_video_type_more),
    TYPE_1(ResourceIdTable.item_media_modular_type_1),
    TYPE_1_FIT_SIZE(ResourceIdTable.item_media_modular_type_1_fix_width),
    TYPE_2(ResourceIdTable.item_media_modular_type_2),
    TYPE_3(ResourceIdTable.item_media_modular_type_3),
    TYPE_4(ResourceIdTable.item_media_modular_type_4),
    TYPE_MORE(ResourceIdTable.item_media_modular_type_more)
}
