package talvevex

/**
 * Derived from editable and editor. Another user's editor also maps to Unknown.
 */
enum class PermissionStatus {
    Unknown,        // 여행 생성 정보가 응답으로 오지 않은 케이스
    Empty,          // 여행 생성 가능한 케이스 (권한 없음)
    Granted,        // 여행 생성 권한이 있는 케이스: 본인이 편집 가능한 상태
    Denied          // 여행 생성 불가능한 케이스: 편집 불가능한 상태
}
