// Stand-in for ChatKeyboard's ChatKeyboardLayout (cn.hadcn.keyboard, not served): a chat bar (an
// emoticon button, the input, a send button) over a panel of the app's own emoticons, the GIFs in
// assets/gif/. Send hands the input to onSendButtonClicked; an emoticon hands its name and path to
// onUserDefEmoticonClicked. There is no voice recording here, so onRecordingAction never comes.
package cn.hadcn.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

public class ChatKeyboardLayout extends LinearLayout {

    public enum RecordingAction {
    }

    public interface OnChatKeyBoardListener {
        void onSendButtonClicked(String text);

        void onKeyboardHeightChanged(int height);

        void onRecordingAction(RecordingAction action);

        void onInputTextChanged(String input);

        boolean onLeftIconClicked(View leftIcon);

        boolean onRightIconClicked(View rightIcon);

        void onUserDefEmoticonClicked(String emoticonName, String emoticonPath);
    }

    private final EditText input;
    private final GridLayout panel;
    private OnChatKeyBoardListener listener;
    private boolean keyboardPopped;

    public ChatKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        panel = new GridLayout(context);
        panel.setColumnCount(4);
        panel.setVisibility(GONE);
        addEmoticons(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button emoticons = new Button(context);
        emoticons.setText("☺");
        emoticons.setOnClickListener(v -> {
            if (listener == null || !listener.onLeftIconClicked(v)) {
                if (isLayoutVisible()) {
                    hideLayout();
                } else {
                    hideKeyboard();
                    panel.setVisibility(VISIBLE);
                }
            }
        });
        input = new EditText(context);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onInputTextChanged(s.toString());
                }
            }
        });
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSendButtonClicked(input.getText().toString());
            }
        });
        bar.addView(emoticons);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addEmoticons(Context context) {
        String[] files;
        try {
            files = context.getAssets().list("gif");
        } catch (IOException e) {
            files = null;
        }
        if (files == null) {
            return;
        }
        for (String file : files) {
            if (!file.endsWith(".gif")) {
                continue;
            }
            String name = file.substring(0, file.length() - ".gif".length());
            TextView emoticon = new TextView(context);
            emoticon.setText(name);
            emoticon.setGravity(Gravity.CENTER);
            emoticon.setPadding(16, 16, 16, 16);
            emoticon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUserDefEmoticonClicked(name, "file:///android_asset/gif/" + file);
                }
            });
            panel.addView(emoticon);
        }
    }

    public void setOnChatKeyBoardListener(OnChatKeyBoardListener listener) {
        this.listener = listener;
    }

    public EditText getInputEditText() {
        return input;
    }

    public void clearInputContent() {
        input.setText("");
    }

    /** Shows the soft keyboard for the input and closes the emoticon panel. */
    public void popKeyboard() {
        hideLayout();
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        inputMethods().showSoftInput(input, 0);
        keyboardPopped = true;
    }

    public void hideKeyboard() {
        inputMethods().hideSoftInputFromWindow(input.getWindowToken(), 0);
        keyboardPopped = false;
    }

    public boolean isKeyboardPopped() {
        return keyboardPopped;
    }

    /** Closes the emoticon panel. */
    public void hideLayout() {
        panel.setVisibility(GONE);
    }

    public boolean isLayoutVisible() {
        return panel.getVisibility() == VISIBLE;
    }

    private InputMethodManager inputMethods() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
