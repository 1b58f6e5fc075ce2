// Stand-in for the charting library's IThemeable (com.ixvevio, outside this tree): an element that
// takes colours from a theme.
package com.ixvevio.charting.themes;

public interface IThemeable {
    void applyThemeProvider(IThemeProvider themeProvider);
}
