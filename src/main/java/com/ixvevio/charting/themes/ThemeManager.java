/*
 * Caches one IThemeProvider per style resource id in a static map shared by all callers. A
 * ThemeColorProvider is built the first time an id is added or applied and is reused afterwards;
 * addTheme does nothing for an id already cached.
 */
package com.ixvevio.charting.themes;

import android.content.Context;
import android.support.annotation.StyleRes;

import com.ixvevio.charting.R;

import java.util.HashMap;
import java.util.Map;

public class ThemeManager {
	public static final int DEFAULT_THEME = R.style.IxveVio_SciChartv4DarkStyle;
    private static final Map<Integer, IThemeProvider> themeProviders = new HashMap<Integer, IThemeProvider>();
    
	/**
	 * Returns null for an id that was never added or applied, or was removed.
	 */
	public static IThemeProvider getThemeProvider(@StyleRes int themeResId) {
		return themeProviders.get(themeResId);
	}
	
	public static void removeTheme(@StyleRes int themeResId) {
		if(themeProviders.containsKey(themeResId)) {
			themeProviders.remove(themeResId);
		}
	}
	
	public static void addTheme(Context context, @StyleRes int themeResId) {
		if(!themeProviders.containsKey(themeResId)) {
			final ThemeColorProvider themeProvider = new ThemeColorProvider(context, themeResId);
			themeProviders.put(themeResId, themeProvider);
		}
	}
	
	/**
	 * The context is used only on a cache miss; a cached provider keeps the values read with the
	 * earlier context.
	 */
	public static void applyTheme(IThemeable themeable, @StyleRes int themeResId, Context context) {
		final IThemeProvider themeProvider;
		if(themeProviders.containsKey(themeResId)) {
			themeProvider = themeProviders.get(themeResId);
		} else {
			themeProvider = new ThemeColorProvider(context, themeResId);
			themeProviders.put(themeResId, themeProvider);
		}
		
		themeable.applyThemeProvider(themeProvider);
	}
	
	public static void applyDefaultTheme(IThemeable themeable, Context context) {
		applyTheme(themeable, DEFAULT_THEME, context);
	}
}
