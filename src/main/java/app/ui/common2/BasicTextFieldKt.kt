/*
 * Draws a single-line text field on top of the Compose foundation field, using the app's cursor
 * and selection colours. While the text is empty, a hint sits right after the cursor. Trailing
 * content appears only while the field is focused and holds text. BasicTextField keeps its own
 * TextFieldValue so the cursor and selection survive recomposition, and it passes only text
 * changes up to the caller. It also measures the trailing content so it can reserve matching
 * space. CursorFirstPlaceholderBox is its decoration box and lays out the inner field and the
 * hint.
 */
package app.ui.common2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField as BasicT
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import theme.AppColors

/**
 * Default for onFocusChanged; it discards the focus flag.
 */
private fun ignoreBoolean(b: Boolean) {}

@Composable
fun BasicTextField(
    focusRequester: FocusRequester, value: String, onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier, enabled: Boolean = true,
    textStyle: TextStyle = TextStyle.Default, hint: String = "", hintStyle: TextStyle = TextStyle.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default, keyboardActions: KeyboardActions = KeyboardActions.Default,
    onFocusChanged: (Boolean) -> Unit = ::ignoreBoolean, trailing: @Composable () -> Unit
) {
    // Rebuilt whenever the caller's value changes, with the cursor after the last character; for
    // example, "abc" gives selection 3..3.
    val text = remember(value) { TextFieldValue(value, TextRange(value.length)) }
    // Holds the latest edited value, including selection; it has no key, so it outlives changes to
    // value.
    val textState = remember { mutableStateOf(text) }
    val isFocused = remember { mutableStateOf(false) }
    // True only while focused with non-empty text; it gates the trailing content and the centring
    // spacer.
    val showHint = remember(isFocused.value, text.text) { isFocused.value && text.text.isNotEmpty() }

    val density = LocalDensity.current
    // Last measured size of the trailing box; it stays zero until the trailing content has been
    // shown once, then keeps its last size.
    val cursorOffset = remember {
        mutableStateOf(IntSize.Zero)
    }

    val cursorStartX = remember(cursorOffset.value, density) { with(density) { cursorOffset.value.width.toDp() } }
    val cursorStartY = remember(cursorOffset.value, density) { with(density) { cursorOffset.value.height.toDp() } }

    // Width given to the inner field while it is empty: 8% of the font size in dp, clamped to 1..3
    // dp. For example, 16sp gives 1.28dp and 40sp gives 3dp.
    val padding = remember(textStyle.fontSize, density) {
        (textStyle.fontSize.value * .08f).dp.coerceIn(1.dp, 3.dp)
    }
    val isCenter = remember(textStyle.textAlign) { textStyle.textAlign == TextAlign.Center }
    val alignment = remember(isCenter) { if (isCenter) Arrangement.Center else Arrangement.Start }
    val alignmentInner = remember(isCenter) { if (isCenter) Alignment.Center else Alignment.CenterStart }
    val isEmpty = remember(text.text) { text.text.isEmpty() }
    val interactionSource = remember { MutableInteractionSource() }
    // Hides the selection handles and uses the app's selection background for the field below.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = Color.Transparent,
            backgroundColor = AppColors.textSelection
        )
    ) {
        Box(modifier, contentAlignment = Alignment.Center) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // When centred, a spacer as wide as the trailing content balances it on the left,
                // so the text stays centred in the row.
                if (showHint && isCenter) {
                    Spacer(Modifier.width(cursorStartX).height(cursorStartY))
                }
                // If the caller sets value to something other than the last edit, the field shows
                // the new text with the cursor at its end and drops the old selection.
                BasicT(
                    // Keeps the edited selection while the caller's value still matches it
                    value = if (value == textState.value.text) textState.value else text,
                    onValueChange = {
                        textState.value = it
                        if (value != it.text) {
                            // Selection-only changes update textState but are not reported; only
                            // text changes reach the caller.
                            onValueChange(it.text)
                        }
                    },
                    modifier = Modifier.weight(1f).focusRequester(focusRequester).onFocusEvent {
                        // The stored flag drives showHint, and the callback gets the same flag on
                        // each focus event.
                        isFocused.value = it.isFocused
                        onFocusChanged(it.isFocused)
                    },

                    textStyle = textStyle,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    enabled = enabled,
                    singleLine = true,

                    visualTransformation = visualTransformation, interactionSource = interactionSource,
                    cursorBrush = SolidColor(AppColors.cursor),
                    decorationBox = { decoration ->
                        CursorFirstPlaceholderBox(
                            decoration, isEmpty,
                            hint, hintStyle, padding, alignment, alignmentInner
                        )
                    }
                )
                if (showHint) {
                    // Records the trailing content's size so the spacers can reserve the same
                    // width and height.
                    Box(Modifier.wrapContentSize().onSizeChanged { cursorOffset.value = it }) {
                        trailing()
                    }
                } else {
                    // Keeps the row as tall as the last measured trailing content, so hiding it
                    // does not change the height.
                    Spacer(Modifier.height(cursorStartY))
                }
            }
        }
    }
}

// While empty, the inner field is only as wide as the cursor so the cursor comes before the hint
@Composable
private fun CursorFirstPlaceholderBox(
    boxContent: @Composable () -> Unit,
    enabled: Boolean,
    hint: String,
    hintStyle: TextStyle,
    paddindTop: Dp,
    alignment: Arrangement.Horizontal,
    alignmentInner: Alignment
) {
    // Here enabled receives the caller's isEmpty flag, not the field's enabled state.
    if (enabled) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = alignment,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Squeezes the inner field to the paddindTop width, so the cursor comes first and the
            // hint follows right after it.
            Box(
                Modifier
                    .width(paddindTop)
            ) {
                boxContent.invoke()
            }

            // With an empty hint, the row holds only the narrow field.
            if (hint.isNotEmpty()) {
                Text(
                    text = hint,
                    style = hintStyle
                )
            }
        }
    } else {
        // With text present, the inner field takes the full width, centred or start-aligned to
        // match the text alignment.
        Box(
            Modifier.fillMaxWidth(),
            contentAlignment = alignmentInner
        ) {
            boxContent.invoke()
        }
    }
}
