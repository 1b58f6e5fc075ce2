// Stand-in for CircleDialog's text config callback (com.mylhyl.circledialog.a.c, not served).
package com.mylhyl.circledialog.a;

import com.mylhyl.circledialog.params.TextParams;

public interface c {
    void a(TextParams params);
}
