package jalteno.marketing

import com.google.gson.annotations.SerializedName

/**
 * 일정 마케팅/알림 유도 다이얼로그 유형
 */
enum class InduceMarketingDialogType {
    /** 마케팅 푸시 수신 동의 유도 다이얼로그 */
    @SerializedName("MARKETING") MARKETING,

    /** 푸시 알림 수신 허용 유도 다이얼로그 */
    @SerializedName("NOTIFICATION") NOTIFICATION,
}
