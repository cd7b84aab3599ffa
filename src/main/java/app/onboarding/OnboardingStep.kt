package app.onboarding

/**
 * Numbers rise strictly in declaration order. Give a new step a number in the gap between its
 * neighbours so the sent numbers keep the flow order.
 */
enum class OnboardingStep(val number: Int) {
    OPEN_APP(10), // 앱 실행

    START_APP_GUIDE(15), // 앱 사용 방법 가이드 시작
    COMPLETE_APP_GUIDE(20), // 앱 사용 방법 가이드 완료

    REACH_AUTHENTICATION_PAGE(21), // 인증 페이지 도달

    TRY_OUT_WITHOUT_LOGIN(24), // 로그인 없이 둘러보기
    START_AUTHENTICATE(25), // 로그인/회원가입 시작
    CANCEL_AUTHENTICATE(27), // 로그인 회원가입 취소
    SUCCESS_AUTHENTICATE(30), // 로그인 회원가입 성공
    USE_CASE_LOGIN(32), // 로그인 시도 후 로그인 (기존 회원)
    USE_CASE_REGISTER(33), // 로그인 시도 후 회원가입 (신규 회원)

    START_ACCEPT_TERMS(35), // 약관 동의 시작
    COMPLETE_ACCEPT_TERMS(40), // 약관 동의 완료

    START_CREATE_PROFILE(42), // 프로필 생성 시작
    COMPLETE_CREATE_PROFILE(45), // 프로필 생성 완료

    START_SMS_VERIFICATION(47), // SMS 인증 시작
    REQUEST_SMS_VERIFICATION(50), // SMS 인증 요청
    CANCEL_SMS_VERIFICATION(52), // SMS 인증 취소
    COMPLETE_SMS_VERIFICATION(55), // SMS 인증 완료

    REQUEST_LOCATION_PERMISSION(57), // 사용자 위치 권한 요청
    SELECT_LOCATION_PERMISSION(60), // 사용자 위치 권한 설정
    SELECT_BACKGROUND_LOCATION_PERMISSION(61), // 사용자 백그라운드 위치 권한 설정
    SELECT_NOTIFICATION_PERMISSION(62), // 알림 권한 설정

    COMPLETE_APP_PERMISSION_GUIDE(65), // 앱 권한 설정 완료

    COMPLETE_LOGIN(95), // 로그인 완료
    COMPLETE_SIGN_UP(99), // 회원가입 완료
}
