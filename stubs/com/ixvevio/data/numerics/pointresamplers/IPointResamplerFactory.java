// Stand-in for the charting library's IPointResamplerFactory (com.ixvevio, outside this tree): the
// resampler for x and y value types.
package com.ixvevio.data.numerics.pointresamplers;

public interface IPointResamplerFactory {
    IPointResampler get(Object xType, Object yType);
}
