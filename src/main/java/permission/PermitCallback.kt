package permission

/**
 * 권한 요청 결과를 처리하는 콜백
 */
interface PermitCallback {
    /**
     * 권한이 거부되었고 권한 설명을 보여줄 수 있는 경우 호출된다.
     */
    fun onRationale()

    /**
     * 권한이 거부되었고 더 이상 권한 설명을 보여줄 수 없는 경우 호출된다.
     */
    fun onRequestFinished()

    /**
     * 필수 권한이 모두 허용된 경우 호출된다.
     */
    fun onGranted()

    /**
     * 권한 요청의 최종 결과를 전달한다. 다른 콜백이 호출된 뒤에 호출된다.
     */
    fun onResult(permissions: Array<String>, result: PermitResult)
}
