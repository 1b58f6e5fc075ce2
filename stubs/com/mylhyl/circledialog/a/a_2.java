// Stand-in for CircleDialog's button config callback (com.mylhyl.circledialog.a.a_2, not served).
package com.mylhyl.circledialog.a;

import com.mylhyl.circledialog.params.ButtonParams;

public interface a_2 {
    void a(ButtonParams params);
}
