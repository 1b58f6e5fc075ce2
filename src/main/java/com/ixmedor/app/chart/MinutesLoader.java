/*
 * Loads one day of intraday prices: it fetches JSON through HttpHelper, reads date, prev_close and
 * line, and turns each line entry into a QuotePoint.
 */
package com.ixmedor.app.chart;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 分时数据加载
 */
public class MinutesLoader {
    private final Random random = new Random();

    private static final MinutesLoader instance = new MinutesLoader();

    private MinutesLoader() {
    }

    public static MinutesLoader getInstance() {
        return instance;
    }

    /**
     * Static, so the singleton is not needed to call it. Returns null when the fetch throws
     * IOException or yields no data.
     */
    public static MinuteSeries loadMinutes(Context context,String url) {
        MinuteSeries result = null;
        try {
            String json = HttpHelper.fetch(url);
            // Gson turns every number in an untyped Map into a Double, which is why the casts
            // below use Double; a null body parses to null.
            Map<String,Object> data = new Gson().fromJson(json, Map.class);
            if (data == null) {
                return null;
            }
            //date-日期 prev_close-前收 line-分时数据[时分秒,价格,量]
            ArrayList<ArrayList<Double>> lines = (ArrayList<ArrayList<Double>>) data.get("line");
            // Missing keys or another JSON shape throw NullPointerException or ClassCastException,
            // and these are not caught.
            String datestr = "" + ((Double) data.get("date")).longValue();
            Double preClose = (Double) data.get("prev_close");

            result = new MinuteSeries();
            result.setPreClose(preClose);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.getDefault());
            for (ArrayList<Double> line : lines) {
                try {
                    // 93000.0 becomes 93000, is padded to 093000, and is parsed with the date as
                    // 09:30:00.
                    String time = String.format(Locale.getDefault(), "%06d", line.get(0).intValue());
                    Double avg = line.get(1);
                    Long volume = line.get(2).longValue();
                    Date time1 = dateFormat.parse(datestr + " " + time);
                    // Open, high, low and close all take the one price. Price 10.5 with a previous
                    // close of 10 gives 0.5 / 10 * 100 = 5.0, and a previous close of 0 gives
                    // infinite or NaN values.
                    result.add(new QuotePoint(time1, avg, avg, avg, avg, volume, (avg - preClose) / preClose * 100D));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
