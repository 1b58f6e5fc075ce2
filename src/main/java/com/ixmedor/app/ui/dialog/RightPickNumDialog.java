/*
 * Lets the user pick one of four open/close up-or-down combinations, or a dash for none, for one
 * entry in a list, and reports the choice to the hosting activity when the dialog closes.
 * readArguments takes the list position and a Numbers item, setupPicker maps the item's greenNum
 * to a picker row, and onDismiss maps the chosen row back to greenNum by its last character. The
 * host must implement OnNumberPickedListener.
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

import com.ixmedor.app.R;
import com.ixmedor.app.bean.Numbers;
import com.ixmedor.app.ui.widget.CustomNumberPicker;

public class RightPickNumDialog extends com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment {

    @BindView(R.id.numberPicker1)
    CustomNumberPicker numberPicker1;
    Unbinder unbinder;
    /**
     * Row 0 is a dash line, and row i from 1 to 4 ends in the digit i−1; onDismiss depends on that
     * last character.
     */
    String[] displayValues = new String[]{"————————————", "开盘跌&收盘跌        0", "开盘涨(平)&收盘跌        1", "开盘跌&收盘涨(平)        2", "开盘涨(平)&收盘涨(平)       3"};
    private int position;
    private Numbers number;
    private OnNumberPickedListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_right_pick_num, null);
        unbinder = ButterKnife.bind(this, contentView);

        Dialog dialog = new Dialog(getActivity(), R.style.style_dialog);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置长宽
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        readArguments();
        setupPicker();
        setListener();

        return dialog;
    }

    private void readArguments() {
        if (getArguments() != null) {
            Bundle arg = getArguments();
            position = arg.getInt("position");
            number = arg.getParcelable("number");
        }
    }

    private void setupPicker() {
        numberPicker1.setMinValue(0);
        numberPicker1.setMaxValue(displayValues.length - 1);
        numberPicker1.setDisplayedValues(displayValues);

        numberPicker1.setDividerColor(numberPicker1, "#D8D8D8");
        numberPicker1.setDividerHeight(numberPicker1, 2);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // wheel cannot be edited by keyboard.
        numberPicker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // A missing item or a greenNum of "—" selects row 0; otherwise, for example, "2" selects
        // row 3. A non-numeric greenNum makes parseInt throw.
        if (number != null && !number.getGreenNum().equals("—")) {
            int currentPos = Integer.parseInt(number.getGreenNum());
            numberPicker1.setValue(currentPos + 1);
        } else {
            numberPicker1.setValue(0);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The picker is null after unbind, so nothing is reported then.
        if (numberPicker1 != null) {
            // Takes the last character of the chosen row, for example row 2 gives "1" and row 0
            // gives "—", which setupPicker reads back as no choice.
            String s = displayValues[numberPicker1.getValue()].substring(displayValues[numberPicker1.getValue()].length() - 1, displayValues[numberPicker1.getValue()].length());
            number.setGreenNum(s);
            listener.onNumberPicked(position, number);
        }
    }

    private void setListener() {
        if (listener == null) {
            // The hosting activity must implement OnNumberPickedListener, or the cast throws
            // ClassCastException.
            listener = (OnNumberPickedListener) getActivity();
        }
        // Value changes go to a listener object built around this dialog.
        numberPicker1.setOnValueChangedListener(RightPickNumValueListener.create(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public interface OnNumberPickedListener {
        void onNumberPicked(int pos, Numbers number);
    }
}
