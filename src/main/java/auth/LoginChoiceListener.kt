/*
 * Callbacks through which the login choice dialog reports the user's selection or cancellation.
 */
package auth

interface LoginChoiceListener {
    fun onKakaoTalkSelected()
    fun onKakaoAccountSelected()
    fun cancel()
}
