/*
 * Exposes the named text styles, each a copy of DefaultStyles.defaultTextStyle with its font
 * family, weight, size, line height and letter spacing taken from the matching ItemModel values.
 * Because each style starts from that copy, it keeps the centred, untrimmed line-height style and
 * the platform style unless they are overridden here. All values are computed once, when the
 * object is first accessed.
 */
package ui.typography

import androidx.compose.ui.text.TextStyle

object TextStyles {

    /**
     * Fields not passed to copy, such as colour and text alignment, keep the values of the base
     * style.
     */
    val headline1: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.headline1FontFamily,
        fontWeight = ItemModel.headline1FontWeight,
        fontSize = ItemModel.headline1FontSize,
        lineHeight = ItemModel.headline1LineHeight,
        letterSpacing = ItemModel.headline1LetterSpacing,
    )

    val headline2: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.headline2FontFamily,
        fontWeight = ItemModel.headline2FontWeight,
        fontSize = ItemModel.headline2FontSize,
        lineHeight = ItemModel.headline2LineHeight,
        letterSpacing = ItemModel.headline2LetterSpacing,
    )

    /**
     * Each style reads its own five ItemModel values, so changing one of them affects only that
     * style.
     */
    val headline3: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.headline3FontFamily,
        fontWeight = ItemModel.headline3FontWeight,
        fontSize = ItemModel.headline3FontSize,
        lineHeight = ItemModel.headline3LineHeight,
        letterSpacing = ItemModel.headline3LetterSpacing,
    )

    val headline4: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.headline4FontFamily,
        fontWeight = ItemModel.headline4FontWeight,
        fontSize = ItemModel.headline4FontSize,
        lineHeight = ItemModel.headline4LineHeight,
        letterSpacing = ItemModel.headline4LetterSpacing,
    )

    /**
     * The line height set here works with the base style's centred alignment to place the glyphs
     * vertically in each line.
     */
    val subtitle1: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.subtitle1FontFamily,
        fontWeight = ItemModel.subtitle1FontWeight,
        fontSize = ItemModel.subtitle1FontSize,
        lineHeight = ItemModel.subtitle1LineHeight,
        letterSpacing = ItemModel.subtitle1LetterSpacing,
    )

    val subtitle2: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.subtitle2FontFamily,
        fontWeight = ItemModel.subtitle2FontWeight,
        fontSize = ItemModel.subtitle2FontSize,
        lineHeight = ItemModel.subtitle2LineHeight,
        letterSpacing = ItemModel.subtitle2LetterSpacing,
    )

    /**
     * Body styles follow the same pattern. A style that needs an extra attribute would add it as a
     * further argument to copy, not edit the shared base.
     */
    val body1: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.body1FontFamily,
        fontWeight = ItemModel.body1FontWeight,
        fontSize = ItemModel.body1FontSize,
        lineHeight = ItemModel.body1LineHeight,
        letterSpacing = ItemModel.body1LetterSpacing,
    )

    val body2: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.body2FontFamily,
        fontWeight = ItemModel.body2FontWeight,
        fontSize = ItemModel.body2FontSize,
        lineHeight = ItemModel.body2LineHeight,
        letterSpacing = ItemModel.body2LetterSpacing,
    )

    /**
     * Editing DefaultStyles changes this style and every other one here, because all of them
     * derive from it.
     */
    val button: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.buttonFontFamily,
        fontWeight = ItemModel.buttonFontWeight,
        fontSize = ItemModel.buttonFontSize,
        lineHeight = ItemModel.buttonLineHeight,
        letterSpacing = ItemModel.buttonLetterSpacing,
    )

    val caption: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.captionFontFamily,
        fontWeight = ItemModel.captionFontWeight,
        fontSize = ItemModel.captionFontSize,
        lineHeight = ItemModel.captionLineHeight,
        letterSpacing = ItemModel.captionLetterSpacing,
    )

    val overline: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.overlineFontFamily,
        fontWeight = ItemModel.overlineFontWeight,
        fontSize = ItemModel.overlineFontSize,
        lineHeight = ItemModel.overlineLineHeight,
        letterSpacing = ItemModel.overlineLetterSpacing,
    )

    /**
     * The remaining styles are built the same way, each from its own ItemModel values.
     */
    val label: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.labelFontFamily,
        fontWeight = ItemModel.labelFontWeight,
        fontSize = ItemModel.labelFontSize,
        lineHeight = ItemModel.labelLineHeight,
        letterSpacing = ItemModel.labelLetterSpacing,
    )

    val description: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.descriptionFontFamily,
        fontWeight = ItemModel.descriptionFontWeight,
        fontSize = ItemModel.descriptionFontSize,
        lineHeight = ItemModel.descriptionLineHeight,
        letterSpacing = ItemModel.descriptionLetterSpacing,
    )

    /**
     * The letter spacing comes from ItemModel, not from the base style, so changing the base does
     * not alter this spacing.
     */
    val price: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.priceFontFamily,
        fontWeight = ItemModel.priceFontWeight,
        fontSize = ItemModel.priceFontSize,
        lineHeight = ItemModel.priceLineHeight,
        letterSpacing = ItemModel.priceLetterSpacing,
    )

    /**
     * As the last property, this is initialised after all the others when the object is first
     * accessed.
     */
    val link: TextStyle = DefaultStyles.defaultTextStyle.copy(
        fontFamily = ItemModel.linkFontFamily,
        fontWeight = ItemModel.linkFontWeight,
        fontSize = ItemModel.linkFontSize,
        lineHeight = ItemModel.linkLineHeight,
        letterSpacing = ItemModel.linkLetterSpacing,
    )
}
