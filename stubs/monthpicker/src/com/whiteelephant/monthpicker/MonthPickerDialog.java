// Stand-in for the whiteelephant MonthPickerDialog, written from this app's callers (not the real library).
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

/**
 * A dialog with two pickers built in code: the month (left, values 0-11 shown as short month names)
 * and the year (right, from the minimum to the maximum year). It starts at the activated month and
 * year. OK calls onDateSet(month, year) with a 0-based month; Cancel just closes it. Each change of
 * a picker calls the month or year listener: a change by the user, or setValue on the picker (so a
 * test can turn a picker with setValue).
 */
public class MonthPickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;

    private MonthPickerDialog(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        int minYear = builder.minYear;
        int maxYear = Math.max(builder.minYear, builder.maxYear);

        Picker month = new Picker(context);
        month.setMinValue(0);
        month.setMaxValue(11);
        month.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        month.setValue(Math.max(0, Math.min(11, builder.month)));
        month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        Picker year = new Picker(context);
        year.setMinValue(minYear);
        year.setMaxValue(maxYear);
        year.setWrapSelectorWheel(false);
        year.setValue(Math.max(minYear, Math.min(maxYear, builder.year)));
        year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        month.report((picker, oldValue, newValue) -> {
            if (builder.monthListener != null) {
                builder.monthListener.onMonthChanged(newValue);
            }
        });
        year.report((picker, oldValue, newValue) -> {
            if (builder.yearListener != null) {
                builder.yearListener.onYearChanged(newValue);
            }
        });
        monthPicker = month;
        yearPicker = year;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (16 * context.getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        layout.addView(monthPicker, params);
        layout.addView(yearPicker, params);
        setView(layout);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (builder.dateSetListener != null) {
                builder.dateSetListener.onDateSet(monthPicker.getValue(), yearPicker.getValue());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> {
        });
    }

    /** A NumberPicker that also reports changes made with setValue, once report() is called. */
    private static final class Picker extends NumberPicker {

        private OnValueChangeListener listener;

        Picker(Context context) {
            super(context);
        }

        void report(OnValueChangeListener listener) {
            this.listener = listener;
            setOnValueChangedListener(listener);
        }

        /**
         * Android's NumberPicker does not call its value-change listener from setValue, but this
         * one does whenever the value actually changes.
         */
        @Override
        public void setValue(int value) {
            int old = getValue();
            super.setValue(value);
            if (listener != null && getValue() != old) {
                listener.onValueChange(this, old, getValue());
            }
        }
    }

    public static class Builder {

        private final Context context;
        private final OnDateSetListener dateSetListener;
        private int year;
        private int month;
        private int minYear = 1900;
        private int maxYear = 2100;
        private OnMonthChangedListener monthListener;
        private OnYearChangedListener yearListener;

        /** year and month (0-based) are where the pickers start unless activated values are set. */
        public Builder(Context context, OnDateSetListener onDateSetListener, int year, int month) {
            this.context = context;
            this.dateSetListener = onDateSetListener;
            this.year = year;
            this.month = month;
        }

        public Builder setActivatedMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setActivatedYear(int year) {
            this.year = year;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener listener) {
            monthListener = listener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener listener) {
            yearListener = listener;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
