// Stand-in for CircleDialog's dialog config callback (com.mylhyl.circledialog.a.b, not served).
package com.mylhyl.circledialog.a;

import com.mylhyl.circledialog.params.DialogParams;

public interface b {
    void a(DialogParams params);
}
