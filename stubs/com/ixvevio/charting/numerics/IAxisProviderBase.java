// Stand-in for the charting library's IAxisProviderBase (com.ixvevio, outside this tree): a
// provider attached to one axis.
package com.ixvevio.charting.numerics;

import com.ixvevio.core.framework.IAttachable;

public interface IAxisProviderBase<T> extends IAttachable<T> {
}
