/*
 * Defines the app's fixed colour palette as Compose Color constants written as 0xAARRGGBB, with
 * alpha in the top byte; AppTheme's light scheme and AppTypography read from it. Many names hold
 * the same value, but each is its own literal, so editing one leaves its twins unchanged. JvmName
 * on three lower-case semantic names keeps their getters apart from the upper-case palette names.
 */
package theme

import androidx.compose.ui.graphics.Color

// Numeric suffixes give the opacity in percent.
object ThemeColors {
    /**
     * Mint and AccentMint hold the same value, as do Blue, AccentBlue and Azure.
     */
    val Mint = Color(0xFF26CEC2)
    val DarkGray = Color(0xFF3A3A3A)
    val Blue = Color(0xFF368FFF)
    val LightGray = Color(0xFFEFEFEF)
    val PaleGray = Color(0xFFF5F5F5)
    /**
     * Gray, DarkGray and Ink share this value, and the GrayN and InkN steps put different alphas
     * over the same RGB.
     */
    val Gray = Color(0xFF3A3A3A)
    /**
     * The suffix is the alpha byte over 255, rounded: 0x05 is 5/255 ≈ 2%, and 0x80 in Gray50 is
     * 128/255 ≈ 50%.
     */
    val Gray2 = Color(0x053A3A3A)
    val Gray3 = Color(0x073A3A3A)
    val Gray5 = Color(0x0C3A3A3A)
    val Gray10 = Color(0x193A3A3A)
    val Gray15 = Color(0x263A3A3A)
    val Gray20 = Color(0x333A3A3A)
    val Gray30 = Color(0x4C3A3A3A)
    val Gray40 = Color(0x663A3A3A)
    val Gray50 = Color(0x803A3A3A)
    val Gray60 = Color(0x993A3A3A)
    val Gray70 = Color(0xB33A3A3A)
    val Gray80 = Color(0xCC3A3A3A)
    val Gray90 = Color(0xE63A3A3A)

    val White = Color(0xFFFFFFFF)
    /**
     * White8 uses 0x14, which is 20/255 ≈ 7.8%, and White96 uses 0xF5, which is 245/255 ≈ 96%.
     */
    val White5 = Color(0x0CFFFFFF)
    val White8 = Color(0x14FFFFFF)
    val White10 = Color(0x19FFFFFF)
    val White20 = Color(0x33FFFFFF)
    val White30 = Color(0x4CFFFFFF)
    val White40 = Color(0x66FFFFFF)
    val White50 = Color(0x80FFFFFF)
    val White60 = Color(0x99FFFFFF)
    val White70 = Color(0xB3FFFFFF)
    val White80 = Color(0xCCFFFFFF)
    val White90 = Color(0xE6FFFFFF)
    val White96 = Color(0xF5FFFFFF)

    val Black = Color(0xFF000000)
    /**
     * Rounding lets neighbouring bytes share a suffix: 0x1A here (26/255 ≈ 10.2%) and 0x19 in
     * Gray10 (25/255 ≈ 9.8%) both read as 10.
     */
    val Black10 = Color(0x1A000000)

    /** Ripple of clickable content on light surfaces (Material's on-surface black). */
    val defaultRippleColor = Black

    val AccentMint = Color(0xFF26CEC2)
    val AccentBlue = Color(0xFF368FFF)
    val AccentBlue5 = Color(0x0C368FFF)
    val AccentBlue10 = Color(0x19368FFF)
    val AccentBlue30 = Color(0x4C368FFF)
    val AccentBlue50 = Color(0x80368FFF)

    /**
     * Pink, HotPink and Raspberry share one value, and Pink9's alpha of 0x17 is 23/255 ≈ 9%.
     */
    val Pink = Color(0xFFFD2E69)
    val Pink9 = Color(0x17FD2E69)
    val Red = Color(0xFFFF213C)
    val Red5 = Color(0x0CFF213C)
    val Orange = Color(0xFFFF5B2E)
    val DarkRed = Color(0xFFBE0017)
    val Amber = Color(0xFFFF9623)
    val OrangeRed = Color(0xFFFF5B2F)
    val Purple = Color(0xFF975FFE)
    val Green = Color(0xFF0DD0AF)
    val HotPink = Color(0xFFFD2E69)

    val Charcoal = Color(0xFF29292D)
    val Charcoal10 = Color(0x1929292D)
    val Charcoal20 = Color(0x3329292D)
    val Charcoal30 = Color(0x4C29292D)
    val Charcoal40 = Color(0x6629292D)
    val Charcoal50 = Color(0x8029292D)
    val Charcoal60 = Color(0x9929292D)
    val Charcoal70 = Color(0xB329292D)
    val Charcoal80 = Color(0xCC29292D)
    val Charcoal90 = Color(0xE629292D)
    val Charcoal96 = Color(0xF529292D)

    val Ink = Color(0xFF3A3A3A)
    /**
     * Ink95's alpha of 0xF3 is 243/255 ≈ 95%, and most InkN steps equal the GrayN step with the
     * same number.
     */
    val Ink95 = Color(0xF33A3A3A)
    val Ink90 = Color(0xE53A3A3A)
    val Ink85 = Color(0xD93A3A3A)
    val Ink80 = Color(0xCC3A3A3A)
    val Ink70 = Color(0xB33A3A3A)
    val Ink60 = Color(0x993A3A3A)
    val Ink50 = Color(0x803A3A3A)
    val Ink40 = Color(0x663A3A3A)
    val Ink35 = Color(0x593A3A3A)
    val Ink30 = Color(0x4C3A3A3A)
    val Ink20 = Color(0x333A3A3A)
    val Ink12 = Color(0x1E3A3A3A)
    val Ink10 = Color(0x193A3A3A)
    val Ink5 = Color(0x0C3A3A3A)
    val Ink3 = Color(0x083A3A3A)
    val Ink2 = Color(0x053A3A3A)

    val Teal = Color(0xFF1AB8AD)
    val Teal90 = Color(0xE51AB8AD)
    val Teal80 = Color(0xCC1AB8AD)
    val Teal70 = Color(0xB31AB8AD)
    val Teal50 = Color(0x801AB8AD)
    val Teal30 = Color(0x4C1AB8AD)
    val Teal10 = Color(0x191AB8AD)

    val Azure = Color(0xFF368FFF)
    /**
     * An alpha of 0x11 is 17/255 ≈ 6.7%, which the suffix rounds to 7; Raspberry7 uses the same
     * alpha.
     */
    val Azure7 = Color(0x11368FFF)
    val Azure10 = Color(0x19368FFF)
    val Azure20 = Color(0x33368FFF)
    val Azure30 = Color(0x4C368FFF)
    val Azure70 = Color(0xB3368FFF)
    val Azure90 = Color(0xE5368FFF)

    val Raspberry = Color(0xFFFD2E69)
    val Raspberry7 = Color(0x11FD2E69)

    // Semantic colours the screens name; each has the value of the colour of that name in res/values/colors.xml.
    val textPrimary = Color(0xFF212121)
    /**
     * The names from primaryText down to iconTint repeat textPrimary's value. The secondary, hint
     * and background groups below each repeat one value in the same way.
     */
    val primaryText = Color(0xFF212121)
    val colorTextPrimary = Color(0xFF212121)
    /**
     * Both titleColor and TitleColor would compile to a JVM getter named getTitleColor. This
     * rename avoids the clash, while Kotlin callers still write titleColor.
     */
    @get:JvmName("getTitleColorSemantic")
    val titleColor = Color(0xFF212121)
    val TitleColor = Color(0xFF212121)
    val ContentColor = Color(0xFF212121)
    val iconTint = Color(0xFF212121)
    val textSecondary = Color(0xFF757575)
    val secondaryText = Color(0xFF757575)
    val ContentGrayColor = Color(0xFF757575)
    val bodyColor = Color(0xFF757575)
    val hint = Color(0xFFBDBDBD)
    val textHint = Color(0xFFBDBDBD)
    val colorHint = Color(0xFFBDBDBD)
    val disabledText = Color(0xFFBDBDBD)
    val accent = Color(0xFFFF6D00)
    val actionText = Color(0xFFFF6D00)
    val onAccent = Color(0xFFFFFFFF)
    val disabledBackground = Color(0xFFE0E0E0)
    /**
     * This is the same clash, this time with White's getter getWhite.
     */
    @get:JvmName("getWhiteSemantic")
    val white = Color(0xFFFFFFFF)
    val colorBackground = Color(0xFFFAFAFA)
    val backgroundColor = Color(0xFFFAFAFA)
    /**
     * This is the same clash, this time with LightGray's getter; the value also equals LightGray.
     */
    @get:JvmName("getLightGraySemantic")
    val lightGray = Color(0xFFEFEFEF)
    val footerBackground = Color(0xFFF5F5F5)
    val indicatorContainerColor = Color(0xFFFFFFFF)
    val indicatorColor = Color(0xFFFF6D00)
    val dotBadge = Color(0xFFE53935)
    val colorImageOverlay = Color(0x1A000000)
    val Blue300 = Color(0xFF64B5F6)
    /** Dark text of the K (key black) scale, as used for titles and selected tabs; the same value as Ink. */
    val colorK2 = Color(0xFF3A3A3A)

    // Hidden names that the screens use; no name says its value, so each is a palette value picked by its role
    // there (text, background, line, accent), keeping text readable and states apart.
    val colorT = Color(0xFFFFFFFF)
    /**
     * colorF, colorI0, colorP0 and colorJ0 hold Ink's value, while colorR, colorV0, colorH0,
     * colorR0 and colorQ hold Gray50's.
     */
    val colorF = Color(0xFF3A3A3A)
    val colorR = Color(0x803A3A3A)
    val colorV = Color(0x993A3A3A)
    val colorV0 = Color(0x803A3A3A)
    val colorI = Color(0x0C3A3A3A)
    val colorI0 = Color(0xFF3A3A3A)
    val colorH0 = Color(0x803A3A3A)
    val colorE = Color(0x0C3A3A3A)
    val colorD2 = Color(0x0C3A3A3A)
    val colorR0 = Color(0x803A3A3A)
    val colorP0 = Color(0xFF3A3A3A)
    val colorS0 = Color(0x333A3A3A)
    val colorX0 = Color(0xFFEFEFEF)
    /**
     * Uses Mint's RGB under an alpha of 0x4C, which is 76/255 ≈ 30%, whereas colorJ is Mint at
     * full opacity.
     */
    val colorM = Color(0x4C26CEC2)
    val colorM2 = Color(0x333A3A3A)
    val colorJ = Color(0xFF26CEC2)
    val colorJ0 = Color(0xFF3A3A3A)
    val colorW0 = Color(0x993A3A3A)
    val colorQ = Color(0x803A3A3A)
    val colorO2 = Color(0xFFFF213C)

    /**
     * These six are functions, so callers need parentheses. dividerColor matches
     * disabledBackground, getMessageText matches textSecondary, getButtonText matches textPrimary
     * and getAlertBackground matches dotBadge.
     */
    fun dividerColor() = Color(0xFFE0E0E0)
    fun getMessageText() = Color(0xFF757575)
    fun getLinkText() = Color(0xFF1565C0)
    fun getButtonText() = Color(0xFF212121)
    fun getAlertText() = Color(0xFFFFFFFF)
    fun getAlertBackground() = Color(0xFFE53935)
}
