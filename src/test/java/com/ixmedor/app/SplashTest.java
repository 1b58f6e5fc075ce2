/*
 * Starts SplashActivity with the app pointed at a closed port, so every load fails, then checks
 * what the splash shows and how back behaves. The first test calls onKeyDown directly, records
 * each text the tips view receives across a reload and confirms the exit dialog. The second sends
 * back as a real down and up pair and checks that the dialog waits for an answer. Both wait for
 * the failure text before the later back press, because during loading back is consumed with no
 * dialog.
 */
package com.ixmedor.app;

import android.app.Dialog;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ixmedor.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash screen loads, and offers a reload and the exit dialog after a failure. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void withNoServerTheSplashOffersReloadAndTheExitDialog() throws Exception {
        TestSupport.noServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView tips = splash.findViewById(R.id.splash_tips);
        // while loading, back is swallowed and no dialog shows
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Polls up to 30 s for the failure text, which also serves as the reload prompt.
        assertTrue(TestSupport.runUntil(() -> "网络异常，点击重新加载".equals(tips.getText().toString()), 30000));

        // a tap on the text loads again, and fails again
        List<String> shown = new ArrayList<>();
        // The watcher is added only after the first failure, so it records just the texts set by
        // the reload.
        tips.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged gets the new text on every change, so each setText adds one entry.
                shown.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tips.performClick();
        // Waiting for a second entry and for the view to take taps again means the reload has
        // ended, not just begun.
        assertTrue(TestSupport.runUntil(() -> shown.size() >= 2 && tips.isClickable(), 30000));
        // Exactly two entries: the loading text, then the failure text, with nothing in between.
        assertEquals(Arrays.asList("正在加载数据", "网络异常，点击重新加载"), shown);

        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The result is not asserted; a missing dialog ends the test on the next lines.
        TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null, 30000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = TestSupport.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(splash.getString(R.string.exit_application)));
        assertTrue(texts.toString(), texts.contains("取消"));
        // Confirming the exit must finish the splash.
        TestSupport.click(dialog.getWindow().getDecorView(), "确定");
        assertTrue(splash.isFinishing());
    }

    /** A back press after a failed load asks first: the splash stays until the dialog's answer. */
    @Test
    public void aBackPressAfterAFailedLoadAsksBeforeLeaving() throws Exception {
        TestSupport.noServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView tips = splash.findViewById(R.id.splash_tips);
        assertTrue(TestSupport.runUntil(() -> "网络异常，点击重新加载".equals(tips.getText().toString()), 30000));

        // the back key pressed and let go, as the phone sends it
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // One idle runs what the key events posted, without moving the looper's clock as runUntil
        // does.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        List<String> texts = TestSupport.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(splash.getString(R.string.exit_application)));
        assertTrue(dialog.isShowing());
        // The splash must stay open while the dialog is up.
        assertFalse(splash.isFinishing());
    }
}
