package com.telretec.triple.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One row of the flight schedule forms: a title above the value the user picked (airport, date,
 * time or airline). The flight bindings set both through the static binding methods.
 */
public class FlightScheduleFormItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView textView;

    public FlightScheduleFormItemView(@NonNull Context context) {
        this(context, null);
    }

    public FlightScheduleFormItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        textView = new TextView(context);
        addView(titleView);
        addView(textView);
    }

    /** Binding adapter for the row's title. */
    public static void setTitle(@NonNull FlightScheduleFormItemView view, @Nullable String title) {
        view.titleView.setText(title);
    }

    /** Binding adapter for the row's value; a null value leaves the row empty. */
    public static void bindText(@NonNull FlightScheduleFormItemView view, @Nullable String text) {
        view.textView.setText(text);
    }
}
