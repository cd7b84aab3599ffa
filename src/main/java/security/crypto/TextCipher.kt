package security.crypto

/**
 * 텍스트 암호화/복호화를 담당하는 인터페이스
 *
 */
interface TextCipher {
    /**
     * 평문을 암호문으로 암호화합니다.
     *
     * @param plainText 암호화할 평문
     * @return 암호화된 문자열 (Base64 등 텍스트 형식)
     * @throws Exception 암호화 실패 시
     */
    fun encrypt(plainText: String): String

    /**
     * 암호문을 평문으로 복호화합니다.
     *
     * @param input 암호화된 문자열 (Base64 등 텍스트 형식)
     * @return 복호화된 평문
     * @throws Exception 복호화 실패 시 (잘못된 암호문 등)
     */
    fun decrypt(input: String): String
}
