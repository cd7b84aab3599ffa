package app.calendar;

import androidx.annotation.ColorInt;

/**
 * The marks of one calendar day: a label under the number with its colour, and the background
 * colours of a single-day span, the start and end of a span and a day inside one. 0 means no colour.
 */
public class DayDecoration {
    private String label;
    @ColorInt private int labelColor;
    @ColorInt private int singleDayColor;
    @ColorInt private int startColor;
    @ColorInt private int endColor;
    @ColorInt private int middleColor;

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }

    public int getLabelColor() { return labelColor; }
    public void setLabelColor(@ColorInt int labelColor) { this.labelColor = labelColor; }

    public int getSingleDayColor() { return singleDayColor; }
    public void setSingleDayColor(@ColorInt int singleDayColor) { this.singleDayColor = singleDayColor; }

    public int getStartColor() { return startColor; }
    public void setStartColor(@ColorInt int startColor) { this.startColor = startColor; }

    public int getEndColor() { return endColor; }
    public void setEndColor(@ColorInt int endColor) { this.endColor = endColor; }

    public int getMiddleColor() { return middleColor; }
    public void setMiddleColor(@ColorInt int middleColor) { this.middleColor = middleColor; }
}
