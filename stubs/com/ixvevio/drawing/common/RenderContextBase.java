// Stand-in for the charting library's RenderContextBase (com.ixvevio, outside this tree): the base
// of render contexts.
package com.ixvevio.drawing.common;

import com.ixvevio.core.framework.DisposableBase;

public abstract class RenderContextBase extends DisposableBase {
}
