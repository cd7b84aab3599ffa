/*
 * Lists the direction apps the user can pick, each with a name string resource, a
 * Context-to-Boolean selectability check and an event parameter string; the T_MAP check returns
 * false for any context, the other two true.
 */
package direction

import android.content.Context
import com.telretec.triple.R.string as ResourceIds2

enum class DirectionApp(
    val nameResId: Int,
    private val isSelectableCheck: Check,
    val eventParam: String
) {
    NAVER_MAP(ResourceIds2.naverMapName, Check@{ isNaverMapSelectable(it) }, "네이버지도"),
    KAKAO_MAP(ResourceIds2.kakaoMapName, Check@{ isKakaoMapSelectable(it) }, "카카오맵"),
    T_MAP(ResourceIds2.tMapName, Check@{ isTMapSelectable(it) }, "티맵"),
    ;

    /**
     * Exposes the private check as a read-only function value.
     */
    val isSelectable: Check by ::isSelectableCheck
}

internal typealias Check = (Context) -> Boolean

private fun isNaverMapSelectable(context: Context): Boolean {
    return true
}

private fun isKakaoMapSelectable(context: Context): Boolean {
    return true
}

private fun isTMapSelectable(context: Context): Boolean {
    return false
}
