// Stand-in for the charting library's IContextProvider (com.ixvevio, outside this tree): an element
// that knows its Android context.
package com.ixvevio.core.framework;

import android.content.Context;

public interface IContextProvider {
    Context getContext();
}
