// Stand-in for the charting library's ICoordinateCalculator (com.ixvevio, outside this tree): turns
// an axis's data values into pixel coordinates of the series area and back.
package com.ixvevio.charting.numerics.coordinateCalculators;

public interface ICoordinateCalculator {
    float getCoordinate(double dataValue);

    void getCoordinates(double[] dataValues, float[] coordinates, int count);

    Double getDataValue(float coordinate);

    double getMinAsDouble();

    double getMaxAsDouble();

    int getViewportDimension();

    int getCoordinatesOffset();

    boolean hasFlippedCoordinates();

    boolean isCategoryAxisCalculator();

    boolean isHorizontalAxisCalculator();
}
