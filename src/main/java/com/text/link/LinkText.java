/*
 * Keeps one process-wide list of pending links and turns the ones made for a given text into
 * clickable spans when that text is put into a view. addLink and the loop in apply lock the same
 * class monitor, so links may be added from other threads while apply runs. Each link is taken off
 * the list by the first apply of its text, whether or not its range fits.
 */
package com.text.link;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Makes ranges of a text clickable. Links are added first, each naming the text it belongs to;
 * apply then shows a text in a view with the links added for that text, in the given colour, and
 * drops them from the waiting list.
 */
public final class LinkText {

    private static final List<LinkItem> links = new ArrayList<>();

    private LinkText() {
    }

    public static synchronized void addLink(LinkItem link) {
        links.add(link);
    }

    public static void apply(TextView view, CharSequence text, final int color) {
        // A text that is already Spannable gets the spans on that same object; any other text is
        // wrapped in a new SpannableString.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        boolean linked = false;
        synchronized (LinkText.class) {
            for (Iterator<LinkItem> it = links.iterator(); it.hasNext(); ) {
                final LinkItem link = it.next();
                // Compared with !=, so only links made for this very CharSequence object match; an
                // equal but distinct string does not.
                if (link.getText() != text) {
                    continue;
                }
                it.remove();
                // The link was already removed above, so a bad range drops it for good. For a
                // 10-character text, [3,7) is spanned, while [8,12) and [5,5) are skipped.
                if (link.getStart() < 0 || link.getEnd() > spannable.length() || link.getStart() >= link.getEnd()) {
                    continue;
                }
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (link.getListener() != null) {
                            link.getListener().onLinkClick(link);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);
                    }
                }, link.getStart(), link.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                linked = true;
            }
        }
        view.setText(spannable);
        if (linked) {
            // The view passes taps on to ClickableSpans only with this movement method, so it is
            // set only when at least one span was added.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
