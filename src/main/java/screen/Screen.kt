package screen

/**
 * A dialog or prompt a screen may show once its rule matches. isEnabled is checked first, so a
 * disabled screen is never asked whether it matches.
 */
interface Screen {
    fun isEnabled(): Boolean

    suspend fun isMatched(): Boolean

    suspend fun show()
}
