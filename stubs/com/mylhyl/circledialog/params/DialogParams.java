// Stand-in for CircleDialog's DialogParams (com.mylhyl.circledialog.params, not served): b closes the
// dialog on a touch outside it, c lets the back key close it.
package com.mylhyl.circledialog.params;

public class DialogParams {
    public boolean b = true;
    public boolean c = true;
}
