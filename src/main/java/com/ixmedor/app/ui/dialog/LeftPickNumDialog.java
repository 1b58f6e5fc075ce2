/*
 * A bottom-sheet dialog edits six digit slots, each of which may be a dash or 0–9. It presets six
 * pickers from the "number" argument and writes their choices back when the dialog is dismissed.
 * onCreateDialog binds the views, loads the position and Numbers arguments, configures the pickers
 * from them, and attaches per-digit listeners. onDismiss copies every picker's displayed value
 * into the same Numbers object and reports it, with the original position, to the
 * NumberChangeListener.
 */
package com.ixmedor.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.Numbers;
import com.ixmedor.app.ui.widget.CustomNumberPicker;

public class LeftPickNumDialog extends RxDialogFragment {
    @BindView(R.id.numberPicker1)
    CustomNumberPicker numberPicker1;
    @BindView(R.id.numberPicker2)
    CustomNumberPicker numberPicker2;
    @BindView(R.id.numberPicker3)
    CustomNumberPicker numberPicker3;
    @BindView(R.id.numberPicker4)
    CustomNumberPicker numberPicker4;
    @BindView(R.id.numberPicker5)
    CustomNumberPicker numberPicker5;
    @BindView(R.id.numberPicker6)
    CustomNumberPicker numberPicker6;
    /**
     * Picker index 0 shows the dash and index d+1 shows digit d. Both setupPickers and onDismiss
     * rely on this offset.
     */
    String[] pickerValues = {"—", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    Unbinder binder;
    /**
     * When no listener has been set, bindListeners takes the host activity as the listener.
     */
    private NumberChangeListener listener;

    /**
     * Not used here except to be passed back unchanged, so the caller can tell which row was
     * edited.
     */
    private int position;
    /**
     * Edited in place on dismiss, so the caller's listener receives this same instance.
     */
    private Numbers numbers;

    public interface NumberChangeListener {
        void onNumbersChanged(int position, Numbers numbers);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_left_pick_num, null);
        binder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.style_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        loadArguments();
        setupPickers();
        bindListeners();
        return dialog;
    }


    private void loadArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            position = bundle.getInt("position");
            numbers = bundle.getParcelable("number");
        }

    }

    /**
     * Each picker spans indices 0 to 10 over pickerValues. The "number" argument must be present,
     * because with numbers null the first getNum1 call throws.
     */
    private void setupPickers() {
        numberPicker1.setMinValue(0);
        numberPicker1.setMaxValue(pickerValues.length - 1);
        numberPicker1.setDisplayedValues(pickerValues);
        numberPicker1.setDividerColor(numberPicker1, "#D8D8D8");
        numberPicker1.setDividerHeight(numberPicker1, 2);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change by scrolling only.
        numberPicker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        numberPicker2.setMinValue(0);
        numberPicker2.setMaxValue(pickerValues.length - 1);
        numberPicker2.setDisplayedValues(pickerValues);
        numberPicker2.setDividerColor(numberPicker2, "#D8D8D8");
        numberPicker2.setDividerHeight(numberPicker2, 2);
        numberPicker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        numberPicker3.setMinValue(0);
        numberPicker3.setMaxValue(pickerValues.length - 1);
        numberPicker3.setDisplayedValues(pickerValues);
        numberPicker3.setDividerColor(numberPicker3, "#D8D8D8");
        numberPicker3.setDividerHeight(numberPicker3, 2);
        numberPicker3.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        numberPicker4.setMinValue(0);
        numberPicker4.setMaxValue(pickerValues.length - 1);
        numberPicker4.setDisplayedValues(pickerValues);
        numberPicker4.setDividerColor(numberPicker4, "#D8D8D8");
        numberPicker4.setDividerHeight(numberPicker4, 2);
        numberPicker4.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        numberPicker5.setMinValue(0);
        numberPicker5.setMaxValue(pickerValues.length - 1);
        numberPicker5.setDisplayedValues(pickerValues);
        numberPicker5.setDividerColor(numberPicker5, "#D8D8D8");
        numberPicker5.setDividerHeight(numberPicker5, 2);
        numberPicker5.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        numberPicker6.setMaxValue(pickerValues.length - 1);
        numberPicker6.setDisplayedValues(pickerValues);
        numberPicker6.setDividerColor(numberPicker6, "#D8D8D8");
        numberPicker6.setDividerHeight(numberPicker6, 2);
        numberPicker6.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Example: "—" selects index 0, and "7" selects index 8, which displays pickerValues[8],
        // "7".
        if (numbers.getNum1().equals("—")) {
            numberPicker1.setValue(0);
        } else {
            int numer1 = Integer.parseInt(numbers.getNum1()) + 1;
            numberPicker1.setValue(numer1);
        }

        if (numbers.getNum2().equals("—")) {
            numberPicker2.setValue(0);
        } else {
            int numer2 = Integer.parseInt(numbers.getNum2()) + 1;
            numberPicker2.setValue(numer2);
        }

        if (numbers.getNum3().equals("—")) {
            numberPicker3.setValue(0);
        } else {
            int numer3 = Integer.parseInt(numbers.getNum3()) + 1;
            numberPicker3.setValue(numer3);
        }

        if (numbers.getNum4().equals("—")) {
            numberPicker4.setValue(0);
        } else {
            int numer4 = Integer.parseInt(numbers.getNum4()) + 1;
            numberPicker4.setValue(numer4);
        }

        if (numbers.getNum5().equals("—")) {
            numberPicker5.setValue(0);
        } else {
            int numer5 = Integer.parseInt(numbers.getNum5()) + 1;
            numberPicker5.setValue(numer5);
        }

        if (numbers.getNum6().equals("—")) {
            numberPicker6.setValue(0);
        } else {
            int numer6 = Integer.parseInt(numbers.getNum6()) + 1;
            numberPicker6.setValue(numer6);
        }

    }


    private void bindListeners() {
        if (listener == null) {
            // The host activity must implement NumberChangeListener, otherwise this cast throws
            // ClassCastException.
            listener = (NumberChangeListener) getActivity();
        }
        numberPicker1.setOnValueChangedListener(LeftPickNumFirstDigitValueListener.lambdaFactory$(this));
        numberPicker2.setOnValueChangedListener(LeftPickNumSecondDigitValueListener.lambdaFactory$(this));
        numberPicker3.setOnValueChangedListener(LeftPickNumThirdDigitValueListener.lambdaFactory$(this));
        numberPicker4.setOnValueChangedListener(LeftPickNumFourthDigitValueListener.lambdaFactory$(this));
        numberPicker5.setOnValueChangedListener(LeftPickNumFifthDigitValueListener.lambdaFactory$(this));
        numberPicker6.setOnValueChangedListener(LeftPickNumSixthDigitValueListener.lambdaFactory$(this));

    }

    /**
     * The selections are reported on dismiss, so closing the dialog in any way commits the current
     * picker values.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The views are null once onDestroy has unbound them, and then nothing is written or
        // reported.
        if (numberPicker1 != null) {
            // Each picker index maps straight back through pickerValues. Index 0 yields the dash
            // and index 8 yields "7".
            numbers.setNum1(pickerValues[numberPicker1.getValue()]);
            numbers.setNum2(pickerValues[numberPicker2.getValue()]);
            numbers.setNum3(pickerValues[numberPicker3.getValue()]);
            numbers.setNum4(pickerValues[numberPicker4.getValue()]);
            numbers.setNum5(pickerValues[numberPicker5.getValue()]);
            numbers.setNum6(pickerValues[numberPicker6.getValue()]);
            listener.onNumbersChanged(position, numbers);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second unbind would throw, so this is the only place here that calls it.
        binder.unbind();
    }
}
