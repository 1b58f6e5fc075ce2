// Stand-in for the charting library's IReceiveMotionEvents (com.ixvevio, outside this tree): a
// receiver of touch events.
package com.ixvevio.core.utility.touch;

public interface IReceiveMotionEvents {
    String getName();

    boolean getReceiveHandledEvents();

    void onTouch(ModifierTouchEventArgs args);

    void onGenericMotion(ModifierTouchEventArgs args);
}
