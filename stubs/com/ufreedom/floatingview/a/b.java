// Stand-in for FloatingView's translate transition (com.ufreedom.floatingview.a.b, not served): the
// floating view moves by translateY px and fades out over duration ms.
package com.ufreedom.floatingview.a;

import android.view.View;

public class b {
    private final float translateY;
    private final long duration;

    public b(float translateY, long duration) {
        this.translateY = translateY;
        this.duration = duration;
    }

    /** Runs the move on the view, then the end action. */
    public void run(View view, Runnable end) {
        view.animate().translationYBy(translateY).alpha(0f).setDuration(duration).withEndAction(end).start();
    }
}
