// Stand-in for the charting library's Placement (com.ixvevio, outside this tree): where a
// modifier's marker sits relative to the finger.
package com.ixvevio.charting.modifiers;

public enum Placement {
    Top
}
