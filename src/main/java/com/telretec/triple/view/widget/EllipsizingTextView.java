/*
 * Shows text cut to a line limit, ending with an ellipsis and a clickable suffix that expands the
 * view to its full text when tapped. Text set from outside is kept in fullText and flagged as
 * pending; the next onDraw runs ellipsizeText. That method measures candidate strings with
 * StaticLayout at the current width and writes the shortened result back through setText, while
 * isUpdatingText stops onTextChanged from overwriting fullText. The logical limit lives in
 * maxLines, and the platform limit is raised when the suffix gets its own line. Listeners hear of
 * expansion, of ellipsis state changes and of the first layout.
 */
package com.telretec.triple.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.feature.image.StringRes;
import app.feature.image.StyleableAttrs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

@SuppressWarnings("unused")
public class EllipsizingTextView extends AppCompatTextView {

	/**
	 * Matches a trailing run of periods, commas, ellipsis characters, semicolons, colons and
	 * whitespace at the end of the text.
	 */
	private static final Pattern DEFAULT_END_PUNCTUATION_PATTERN = Pattern.compile("[.,\u2026;:\\s]*$", Pattern.DOTALL);

	private static final String ELLIPSIS_STRING = "\u2026";

	private final List<EllipsizeListener> listeners = new ArrayList<>();
	private float lineSpacingMultiplier = 1f;
	private float lineSpacingExtra = 0f;

	private boolean expandable = true;

	private CharSequence suffix;

	private int suffixColor;

	private float suffixTextSize = 0f;

	private int suffixLineSpacing = 0;

	private boolean fillLastLine = true;

	private boolean addSuffixLine = false;

	/**
	 * Logical line limit as callers see it; Integer.MAX_VALUE means expanded. The value given to
	 * the superclass may be higher, see updateMaxLines.
	 */
	private int maxLines;

	private CharSequence fullText;
	/**
	 * Set while this class writes its own shortened text, so onTextChanged can tell that text
	 * apart from text set by callers.
	 */
	private boolean isUpdatingText;
	private Pattern endPunctuationPattern;
	private boolean pendingUpdate;
	private boolean isEllipsized;
	/**
	 * Flips to true on the first ellipsizeText run, so onInitialLayout fires once per view.
	 */
	private AtomicBoolean listenersNotified = new AtomicBoolean(false);

	public EllipsizingTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Turns off platform truncation, which the no-op setEllipsize override keeps off, so only
		// ellipsizeText shortens the text.
		super.setEllipsize(null);

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ELLIPSIZING_TEXT_VIEW);

		suffix       = a.getString(StyleableAttrs.SUFFIX);
		suffixColor  = a.getColor (StyleableAttrs.SUFFIX_COLOR, 0xFF368FFF);
		suffixTextSize = a.getDimension(StyleableAttrs.SUFFIX_TEXT_SIZE, 0f);
		expandable    = a.getBoolean (StyleableAttrs.EXPANDABLE, true);

		fillLastLine    = a.getBoolean(StyleableAttrs.FILL_LAST_LINE, false);

		addSuffixLine    = a.getBoolean(StyleableAttrs.ADD_SUFFIX_LINE, false);
		suffixLineSpacing = a.getDimensionPixelSize(StyleableAttrs.SUFFIX_LINE_SPACING, 0);

		a.recycle();

		setEndPunctuationPattern(DEFAULT_END_PUNCTUATION_PATTERN);

		if (suffix == null) {
			suffix = context.getResources().getString(StringRes.DEFAULT_SUFFIX);
		}

		if(expandable) {
			setOnClickListener(this::onViewClick);
		}

		// Reads the XML limit before updateMaxLines may raise the superclass value, so maxLines
		// holds the count without suffix lines.
		maxLines = super.getMaxLines();
		updateMaxLines();
	}

	public void addListener(EllipsizeListener listener) {
		listeners.add(Objects.requireNonNull(listener));
	}

	public boolean isExpanded() {
		return maxLines == Integer.MAX_VALUE;
	}

	public boolean isEllipsized() {
		return isEllipsized;
	}

	public void removeListener(EllipsizeListener listener) {
		listeners.remove(listener);
	}

	
	@Override
	public int getMaxLines() {
		return maxLines;
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		// The work waits until drawing so the view has its final width and height, which
		// createWorkingLayout and getFullyVisibleLinesCount read.
		if (pendingUpdate) {
			ellipsizeText();
		}
		
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Only expanded views depend on height, because getLinesCount then derives the limit from
		// it.
		if (isExpanded()) {
			pendingUpdate = true;
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		
		if (!isUpdatingText) {
			fullText      = text;
			pendingUpdate = true;
		}
	}
	
	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		// Ellipsize settings are not respected
	}

	public void setEndPunctuationPattern(Pattern pattern) {
		endPunctuationPattern  = pattern;
	}
	
	@Override
	public void setLineSpacing(float add, float mult) {
		lineSpacingExtra      = add;
		lineSpacingMultiplier = mult;
		
		super.setLineSpacing(add, mult);
	}
	
	@Override
	public void setMaxLines(int maxlines) {
		maxLines = maxlines;
		
		updateMaxLines();
		
		pendingUpdate = true;
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top, right, bottom);
		
		if (isExpanded()) {
			pendingUpdate = true;
		}
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	/**
	 * onExpand fires on every call, even when expandable is false and nothing changes. setText
	 * here re-enters onTextChanged with the guard off, so fullText is stored again and a new pass
	 * fits the text to the view height.
	 */
	private void expand() {
		for (EllipsizeListener listener: listeners) {
			listener.onExpand(this);
		}

		if(expandable) {
			setMaxLines(Integer.MAX_VALUE);
			setText(fullText);

			if(isEllipsized) {
				isEllipsized = false;
				for (EllipsizeListener listener : listeners) {
					listener.onEllipsizeChanged(false);
				}
			}
		}
	}

	private void onViewClick(View v) {
		expand();
	}

	private void ellipsizeText() {
		CharSequence workingText = fullText;
		boolean ellipsized = false;
		
		Layout layout = createWorkingLayout(workingText);
		int linesCount = getLinesCount();
		
		// Example: fullText lays out in 5 lines with a limit of 3, so the cut falls at the end
		// offset of line index 2.
		if (layout.getLineCount() > linesCount) {
			workingText = fullText.subSequence(0, layout.getLineEnd(linesCount - 1));

			// A cut at a hard line break would leave a trailing newline that lays out as an extra
			// empty line.
			if (workingText.charAt(workingText.length() - 1) == '\n') {
				workingText = workingText.subSequence(0, workingText.length() - 1);
			}

			if(addSuffixLine && !TextUtils.isEmpty(suffix)) {
				StringBuilder builder = new StringBuilder(workingText);
				// Trims one character at a time until the body alone fits the limit; the suffix
				// then goes on the lines that updateMaxLines has already added.
				while (createWorkingLayout(builder).getLineCount() > linesCount && builder.length() > 0) {
					builder.deleteCharAt(builder.length() - 1);
				}

				workingText = builder.toString();

				if (suffixLineSpacing > 0) {
					workingText = new SpannableStringBuilder(workingText)
							.append("\n")
							.append(" ")
							.append("\n")
							.append(suffix);
					// Points at the spacer space: for body length L and suffix length S the text
					// has L+3+S characters, so start is L+1. A 1 px size span and a line height
					// span with ascent 0 and descent suffixLineSpacing make that line
					// suffixLineSpacing pixels tall.
					int start = workingText.length() - suffix.length() - 2;
					((SpannableStringBuilder) workingText).setSpan(new AbsoluteSizeSpan(0x1), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					((SpannableStringBuilder) workingText).setSpan(new LineHeightSpan() {
						@Override
						public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
							fm.ascent = 0;
							fm.top = 0;
							fm.descent = suffixLineSpacing;
							fm.bottom = suffixLineSpacing;
						}
					}, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					workingText = new SpannableStringBuilder(workingText)
							.append("\n")
							.append(suffix);
				}
			} else {
				String ellipsisStringPlusSuffix = ELLIPSIS_STRING + " " + suffix;
				int ellipsisAndSuffixLength = ellipsisStringPlusSuffix.length();

				StringBuilder builder = new StringBuilder(workingText);
				builder.append(ellipsisStringPlusSuffix);

				// Deletes the body character just before the ellipsis until the whole string fits
				// or only the ellipsis and suffix remain. Example: with suffix "more" the tail is
				// 6 characters, so for a builder of length 106 index 99 is removed.
				while (createWorkingLayout(builder).getLineCount() > linesCount && builder.length() > ellipsisAndSuffixLength) {
					builder.deleteCharAt(builder.length() - ellipsisAndSuffixLength - 1);
				}

				// Cuts the original text to the body length the loop settled on.
				workingText = workingText.subSequence(0, builder.length() - ellipsisAndSuffixLength);

				SpannableStringBuilder b = new SpannableStringBuilder(workingText)
						.append(ELLIPSIS_STRING + " ");

				// Pads with spaces while text plus suffix still lays out in exactly linesCount
				// lines, stopping at the first space that changes the count, so the suffix is
				// pushed toward the end of the last line.
				if (!fillLastLine && !TextUtils.isEmpty(suffix)) {
					do {
						b.append(' ');
					} while (createWorkingLayout(b + suffix.toString()).getLineCount() == linesCount );
				}

				// Drops b's last character: the padding space that broke the line count or, with
				// no padding, the space after the ellipsis, so the suffix then follows the
				// ellipsis directly.
				workingText = new SpannableStringBuilder(b.subSequence(0, b.length() - 1)).append(suffix);
			}
			ellipsized = true;
		}

		// An unchanged result skips setText and the re-layout it would cause.
		if (!workingText.equals(getText())) {
			isUpdatingText = true;

			try {
				if (ellipsized) {
					// The clickable span covers the final suffix.length() characters, which is
					// where every ellipsized branch places the suffix.
					SpannableStringBuilder b = new SpannableStringBuilder(workingText);

					// Makes the suffix clickable so that it expands the text
					b.setSpan(new ClickableSpan() {
						@Override
						public void onClick(View widget) {
							// A disabled view still shows the suffix but does not expand.
							if(isEnabled()) {
								expand();
							}
						}

						@Override
						public void updateDrawState(TextPaint ds) {
							super.updateDrawState(ds);
							ds.setColor(suffixColor);
							ds.setUnderlineText(false);
							// A size of 0 from the attribute keeps the text size of the view.
							if(suffixTextSize>0) {
								ds.setTextSize(suffixTextSize);
							}
						}
					}, workingText.length() - suffix.length(), workingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					// A ClickableSpan receives taps only when a link movement method is installed.
					setMovementMethod(LinkMovementMethod.getInstance());

					setText(b);
				} else {
					setText(workingText);
				}
			}
			finally {
				// Cleared in finally so an exception from setText does not leave later caller text
				// ignored.
				isUpdatingText = false;
			}
		}

		pendingUpdate = false;

		// Listeners hear only transitions; expand reports false itself and clears isEllipsized, so
		// the next pass does not repeat it.
		if (ellipsized != isEllipsized) {
			isEllipsized = ellipsized;
			for (EllipsizeListener listener: listeners) {
				listener.onEllipsizeChanged(ellipsized);
			}
		}

		// Listeners added after the first pass never receive onInitialLayout.
		if (listenersNotified.compareAndSet(false, true)) {
			for (EllipsizeListener listener : listeners) {
				listener.onInitialLayout(ellipsized);
			}
		}
	}

	/**
	 * Example: maxLines 3 with a suffix line gives the superclass 4, or 5 when suffixLineSpacing
	 * adds the spacer line; Integer.MAX_VALUE is passed unchanged because adding to it would
	 * overflow.
	 */
	private void updateMaxLines() {
		if(addSuffixLine && !TextUtils.isEmpty(suffix)) {
			super.setMaxLines(maxLines == Integer.MAX_VALUE ? maxLines : maxLines + (suffixLineSpacing > 0 ? 2 : 1));
		} else {
			super.setMaxLines(maxLines);
		}
	}

	/**
	 * Divides the inner height by the bottom of the first line of an empty layout, rounding down:
	 * 80 px of inner height over 20 px lines gives 4.
	 */
	private int getFullyVisibleLinesCount() {
		Layout layout = createWorkingLayout("");
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		return height / layout.getLineBottom(0);
	}

	private int getLinesCount() {
		if (isExpanded()) {
			int fullyVisibleLinesCount = getFullyVisibleLinesCount();
			return fullyVisibleLinesCount == -1 ? 1 : fullyVisibleLinesCount;
		} else {
			return maxLines;
		}
	}
	
	private Layout createWorkingLayout(CharSequence workingText) {
		// Measures with the view's own paint, inner width and line spacing, so the trial layouts
		// wrap like the drawn text; font padding is left out.
		return new StaticLayout(workingText, getPaint(), 
				getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
	}
	
	/**
	 * onExpand fires on each expansion attempt, onInitialLayout once after the first ellipsize
	 * pass, and onEllipsizeChanged when the ellipsized state flips.
	 */
	public interface EllipsizeListener {
		void onExpand(EllipsizingTextView view);
		void onInitialLayout(boolean ellipsized);
		void onEllipsizeChanged(boolean ellipsized);
	}

}
