// Stand-in for the charting library's IModifierGroup (com.ixvevio, outside this tree): a modifier
// made of child modifiers.
package com.ixvevio.charting.modifiers;

import com.ixvevio.charting.model.ChartModifierCollection;

public interface IModifierGroup extends IChartModifier {
    ChartModifierCollection getChildModifiers();

    void setChildModifiers(ChartModifierCollection childModifiers);

    IChartModifier getChildModifierByTag(String tag);
}
