// Stand-in for EasyGuideView's state listener (com.yuyh.library.b.a_2, not served): a() when the
// guide shows, b() when it closes, a(View) when a highlighted view is tapped.
package com.yuyh.library.b;

import android.view.View;

public interface a_2 {
    void a();

    void b();

    void a(View view);
}
