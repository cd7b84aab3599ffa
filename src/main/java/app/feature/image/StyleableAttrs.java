/*
 * Re-exports the app's styleable arrays and attribute indices as constants, grouped per widget.
 * Each int[] is the attribute set passed to obtainStyledAttributes, and each int beside it is an
 * index into the resulting TypedArray that is valid only against that same array.
 */
package app.feature.image;

import com.telretec.triple.R;

/**
 * Styleable arrays and attribute indices under the names the widgets use; each member is the app's R.styleable entry.
 */
public final class StyleableAttrs {
    /**
     * The index constants in this group are positions in this array. Using them with a TypedArray
     * obtained from another array reads a different attribute.
     */
    public static final int[] RoundedStrokeImageView = R.styleable.RoundedStrokeImageView;
    public static final int RoundedStrokeImageView_strokeWidth = R.styleable.RoundedStrokeImageView_strokeWidth;
    public static final int RoundedStrokeImageView_cornerRadius = R.styleable.RoundedStrokeImageView_cornerRadius;
    public static final int RoundedStrokeImageView_strokeColor = R.styleable.RoundedStrokeImageView_strokeColor;

    public static final int[] RoundedImageView = R.styleable.RoundedImageView;
    /**
     * Unlike the group above, this index drops its widget prefix. It belongs to the
     * RoundedImageView array only, and is not interchangeable with
     * RoundedStrokeImageView_cornerRadius.
     */
    public static final int cornerRadius = R.styleable.RoundedImageView_cornerRadius;

    public static final int[] SquareMediaImageView = R.styleable.SquareMediaImageView;
    public static final int SquareMediaImageView_maxHeight = R.styleable.SquareMediaImageView_maxHeight;

    public static final int[] SquareMediaFrameLayout = R.styleable.SquareMediaFrameLayout;
    public static final int SquareMediaFrameLayout_maxHeight = R.styleable.SquareMediaFrameLayout_maxHeight;

    public static final int[] BounceNestedScrollView = R.styleable.BounceNestedScrollView;
    public static final int BounceNestedScrollView_minBounceHeight = R.styleable.BounceNestedScrollView_minBounceHeight;

    public static final int[] DividerView = R.styleable.DividerView;
    public static final int DividerView_color = R.styleable.DividerView_color;
    public static final int DividerView_dashGap = R.styleable.DividerView_dashGap;
    public static final int DividerView_dashLength = R.styleable.DividerView_dashLength;
    public static final int DividerView_orientation = R.styleable.DividerView_orientation;
    public static final int DividerView_strokeWidth = R.styleable.DividerView_strokeWidth;

    public static final int[] StrokeTextView = R.styleable.StrokeTextView;
    public static final int StrokeTextView_enableTextStroke = R.styleable.StrokeTextView_enableTextStroke;
    public static final int StrokeTextView_textStrokeWidth = R.styleable.StrokeTextView_textStrokeWidth;
    public static final int StrokeTextView_textStrokeColor = R.styleable.StrokeTextView_textStrokeColor;

    /**
     * These indices use upper-case names of their own, and each is valid only with
     * ELLIPSIZING_TEXT_VIEW.
     */
    public static final int[] ELLIPSIZING_TEXT_VIEW = R.styleable.EllipsizingTextView;
    public static final int SUFFIX = R.styleable.EllipsizingTextView_suffix;
    public static final int SUFFIX_COLOR = R.styleable.EllipsizingTextView_suffixColor;
    public static final int SUFFIX_TEXT_SIZE = R.styleable.EllipsizingTextView_suffixTextSize;
    public static final int EXPANDABLE = R.styleable.EllipsizingTextView_expandable;
    public static final int FILL_LAST_LINE = R.styleable.EllipsizingTextView_fillLastLine;
    public static final int ADD_SUFFIX_LINE = R.styleable.EllipsizingTextView_addSuffixLine;
    public static final int SUFFIX_LINE_SPACING = R.styleable.EllipsizingTextView_suffixLineSpacing;

    /**
     * autoScroll, initDelay and pagingInterval carry no prefix but index the AutoScrollViewPager
     * array only.
     */
    public static final int[] AutoScrollViewPager = R.styleable.AutoScrollViewPager;
    public static final int autoScroll = R.styleable.AutoScrollViewPager_autoScroll;
    public static final int initDelay = R.styleable.AutoScrollViewPager_initDelay;
    public static final int pagingInterval = R.styleable.AutoScrollViewPager_pagingInterval;

    /**
     * pageMargin and pageMarginDrawable index the EmptySupportViewPager array only.
     */
    public static final int[] EmptySupportViewPager = R.styleable.EmptySupportViewPager;
    public static final int pageMargin = R.styleable.EmptySupportViewPager_pageMargin;
    public static final int pageMarginDrawable = R.styleable.EmptySupportViewPager_pageMarginDrawable;

    /**
     * The private constructor keeps the holder from being instantiated, so its members are reached
     * statically.
     */
    private StyleableAttrs() {}
}
