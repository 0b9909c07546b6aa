/*
 * A NumberPicker that reads its upper bound from the layout and shows and returns every value
 * zero-padded to two digits.
 */
package com.syvolin.timeswip.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A two-digit picker from 0 to android:max (59 when the layout gives none).
 */
public class TextConfigNumberPicker extends NumberPicker {

    public TextConfigNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:max is requested, so index 0 is that attribute; 59 is used when the layout
        // leaves it out.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max});
        setMinValue(0);
        setMaxValue(a.getInt(0, 59));
        a.recycle();
        setFormatter(new Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
    }

    // 显示数值，如 "07"
    public void showValue(String value) {
        // Takes "07" and "7" alike; text that is not a whole number throws NumberFormatException.
        setValue(Integer.parseInt(value));
    }

    public String getNowValue() {
        // Returns e.g. "05" for 5, matching what the formatter displays.
        return String.format(Locale.US, "%02d", getValue());
    }
}
