package app.feature.image

import app.di2.ResourceIdTable

/**
 * Each constant carries a layout resource id from ResourceIdTable; declaration order fixes the
 * ordinals.
 */
enum class MediaLayoutType(val resId: Int) {
    TYPE_1_VIDEO(ResourceIdTable.mediaLayoutType1Video),
    TYPE_2_VIDEO(ResourceIdTable.mediaLayoutType2Video),
    TYPE_3_VIDEO(ResourceIdTable.mediaLayoutType3Video),
    TYPE_1(ResourceIdTable.mediaLayoutType1),
    TYPE_1_FIT_SIZE(ResourceIdTable.mediaLayoutType1FitSize),
    TYPE_2(ResourceIdTable.mediaLayoutType2),
    TYPE_3(ResourceIdTable.mediaLayoutType3),
    TYPE_4(ResourceIdTable.mediaLayoutType4),
    TYPE_MORE(ResourceIdTable.mediaLayoutTypeMore)
}
