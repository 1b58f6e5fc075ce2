// Stand-in for CircleDialog's TextParams (com.mylhyl.circledialog.params, not served): how the
// dialog's message is shown. Field names as the obfuscated library: a padding (left, top, right,
// bottom), b text, c minimum height, e text colour, f text size, g gravity; sizes in px of a
// 1080-px-wide design.
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TextParams {
    public int[] a = {0, 0, 0, 0};
    public String b = "";
    public int c = 96;
    public int e = 0xFF333333;
    public int f = 32;
    public int g = Gravity.CENTER;
}
