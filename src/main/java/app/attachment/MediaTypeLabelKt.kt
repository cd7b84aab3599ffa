package app.attachment

import app.media.MediaType2

/**
 * MediaType2를 화면에 보여줄 라벨로 변환한다.
 * @receiver 미디어 타입
 * @return 타입에 맞는 한글 문자열 (예: "사진", "비디오"). 매핑되지 않은 타입은 null.
 */
fun MediaType2?.toDisplayName(): String? = when (this) {
    // A null receiver and any unmapped type fall through to null.
    MediaType2.IMAGE -> "사진"
    MediaType2.VIDEO -> "비디오"
    else -> null
}
