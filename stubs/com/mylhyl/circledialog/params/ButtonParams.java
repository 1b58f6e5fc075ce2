// Stand-in for CircleDialog's ButtonParams (com.mylhyl.circledialog.params, not served): f text size,
// g height, in px of a 1080-px-wide design.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public int f = 32;
    public int g = 96;
}
