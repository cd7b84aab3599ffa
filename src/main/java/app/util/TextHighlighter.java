/*
 * Wraps a string in a SpannableStringBuilder and colours the first case-insensitive occurrence of
 * a substring, optionally in fake bold. In space-insensitive mode the search runs on both strings
 * with spaces removed. toOriginalIndex then maps the found index back into the original text, and
 * measureMatchLength widens the span by the spaces it crosses. The blank checks treat the literal
 * text "null" like a blank string.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import java.util.Locale;

public class TextHighlighter {

    // Length of the match in fullString, widened by the whitespace that the space-insensitive search skipped.
    private static int measureMatchLength(String fullString, int startIndex, String subString) {
        // Each whitespace character in subString lowers the length by one, so endSubIndex starts
        // as the count of its other characters.
        int extra = 0;
        boolean fullStringContainsSpace = fullString.contains(" ");
        boolean subStringContainsSpace = false;
        for (int i = 0; i < subString.length(); i++) {
            if (Character.isWhitespace(subString.charAt(i))) {
                extra--;
                subStringContainsSpace = true;
            }
        }

        if (!fullStringContainsSpace && !subStringContainsSpace) {
            return subString.length();
        }

        Locale locale = Locale.getDefault();
        String fullTextWithoutSpaces = fullString.toLowerCase(locale).replace(" ", "");
        String subTextWithoutSpaces = subString.toLowerCase(locale).replace(" ", "");

        int startSubIndex = 0;
        int endSubIndex = 0;
        int strippedStart = fullString.substring(0, startIndex).toLowerCase(locale).replace(" ", "").length();

        endSubIndex += extra + subString.length();
        int length = fullString.length();
        // Walks the original text from the match start, adding one per space crossed. It stops
        // once the stripped prefixes stop agreeing or all of subString is matched. Example: "New
        // York City" with "yorkc" starts at 4, crosses the space after "York" and returns 6,
        // covering "York C".
        for (int index = startIndex; index < length; index++) {
            if (Character.isWhitespace(fullString.charAt(index))) {
                endSubIndex++;
                continue;
            }

            String fullSub = fullTextWithoutSpaces.substring(strippedStart, strippedStart + startSubIndex);
            String subSub = subTextWithoutSpaces.substring(0, startSubIndex);
            if (!fullSub.equals(subSub)) {
                break;
            }
            startSubIndex++;
            if (startSubIndex >= subTextWithoutSpaces.length()) {
                break;
            }
        }

        return endSubIndex;
    }

    private static int indexOfIgnoringSpaces(String fullText, String sub, boolean ignoreSpaces) {
        Locale locale = Locale.getDefault();
        // When spaces matter, or neither string has a space, the result is already an index into
        // the original text; otherwise it indexes the space-stripped text.
        if (!ignoreSpaces || (!fullText.contains(" ") && !sub.contains(" "))) {
            return fullText.toLowerCase(locale).indexOf(sub.toLowerCase(locale));
        }

        String fullTextWithoutSpaces = fullText.toLowerCase(locale).replace(" ", "");
        String subWithoutSpaces = sub.toLowerCase(locale).replace(" ", "");
        return fullTextWithoutSpaces.indexOf(subWithoutSpaces);
    }

    // Maps an index in the space-stripped text to the matching position in the original text.
    private static int toOriginalIndex(String text, int strippedIndex) {
        int seen = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != ' ') {
                if (seen == strippedIndex) {
                    return i;
                }
                seen++;
            }
        }
        // An index past the last non-space character maps to the text's length.
        return text.length();
    }

    /**
     * Case-insensitive match in which spaces count, with no space stripping.
     */
    public static CharSequence highlightText(String fullString, 
                                             String subString, 
                                             final int color, 
                                             final boolean makeItBold) {

        return highlightSubstring(fullString, subString, false, color, makeItBold);
    }

    public static CharSequence highlightSubstring(String fullString, 
                                                  String subString, 
                                                  boolean ignoreSpaces, 
                                                  int color, 
                                                  boolean makeItBold) {

        // Null text yields an empty builder; null subString yields the text with no span.
        if (fullString == null) {
            return new SpannableStringBuilder("");
        }
        if (subString == null) {
            return new SpannableStringBuilder(fullString);
        }

        SpannableStringBuilder str = new SpannableStringBuilder(fullString);

        int startIndex = indexOfIgnoringSpaces(fullString, subString, ignoreSpaces);
        if (startIndex < 0) {
            return str;
        }
        // With no spaces in the text, toOriginalIndex returns its input, so the mapping changes
        // nothing when the search used the original text.
        if (ignoreSpaces) {
            startIndex = toOriginalIndex(fullString, startIndex);
        }

        int endIndex = startIndex + (ignoreSpaces
            ? measureMatchLength(fullString, startIndex, subString)
            : subString.length());

        final int maxLen = str.length();
        // Clamping keeps 0 <= start <= end <= length before setSpan.
        startIndex = Math.max(0, Math.min(startIndex, maxLen));
        endIndex = Math.max(startIndex, Math.min(endIndex, maxLen));

        // The style applies the colour, and fake bold if asked, each time the text is drawn.
        CharacterStyle textHighlight = new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(color);
                if (makeItBold) {
                    tp.setFakeBoldText(true);
                }
            }
        };

        try {
            str.setSpan(
                textHighlight,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        } catch (IndexOutOfBoundsException e) {
            // A span that still fails to set is logged, and the text is returned without
            // highlight.
            timber.log.Timber.e(e, "Failed to set span for highlighting. fullString: '%s', subString: '%s', startIndex: %d, endIndex: %d", 
                    fullString, subString, startIndex, endIndex);
        }

        return str;
    }

    /**
     * True for null, empty, all-whitespace, or exactly "null"; the comparison is case-sensitive,
     * so "NULL" is not blank.
     */
    public static boolean isBlankOrNull(String fullString) {
        return isBlank(fullString) || "null".equals(fullString);
    }

    private static boolean isBlank(CharSequence sequence) {
        if (sequence == null) {
            return true;
        }
        int stringLength = sequence.length();
        if (stringLength == 0) {
            return true;
        }
        for (int i = 0; i < stringLength; i++) {
            if (!Character.isWhitespace(sequence.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlankOrNull(String fullString) {
        return !isBlankOrNull(fullString);
    }

}
