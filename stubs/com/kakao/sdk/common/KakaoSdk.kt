// Stand-in for the Kakao SDK common module (com.kakao.sdk.common.KakaoSdk): initialising it does nothing.
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    fun init(context: Context, appKey: String) {}
}
