/*
 * Draws a line chart of values keyed by position, around a horizontal middle line that stands for
 * the value at key 0. setValues or a size change rebuilds the pixel points from the map. onDraw
 * then resets the paths, draws the middle line and joins the points. It marks the last point with
 * a small circle and its value to two decimals.
 */
package com.ixmedor.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.ixmedor.app.utils.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 模拟涨跌幅控件 点模式
 */
public class SimulateChartPoint extends View {

	// 画布（图标）宽度
	private float chartWidth;

	// 画布（图标）高度
	private float chartHeight;

	// x,y轴笔刷
	private Paint axisPaint;

	private Paint curvePaint;
	// 曲线
	private Path curvePath;

	// x,y轴
	private Path axisPath;

	// 值Map
	private Map<Integer, Double> values;

	// 坐标轴线粗细
	private float axisStrokeWidth = 0.5f;

	// 点的缩放比例
	private float pointScale = 0.5f;

	//曲线的粗细
	private float curveStrokeWidth = 1f;
	
	// 时间数据点数
	private int Ruler = 121;
	
	private float textSize = 8;

	

	private Paint textPaint;

	/**
	 * Value at key 0; larger values plot above the middle line and smaller ones below it.
	 */
	private double baseValue = 0;

	/**
	 * Pixels per hundredth of a value unit; it is 0 when every value equals the base, which keeps
	 * all points on the middle line.
	 */
	private double verticalScale = 0;

	private List<Point> points = new ArrayList<Point>();

	/**
	 * 构造函数
	 */
	public SimulateChartPoint(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	* ●  maxValue(获取Map最大的值)   
	* ●  minValue(获取Map最小的值)   
	* ●  maxKey（获取Map最大的key值）   
	*/
	public static Object maxValue(Map<Integer, Double> map) {
		Object max = null;
		if (map == null) {
			return max;
		}
		// Arrays.sort throws on null elements, so the map must hold no null values; an empty map
		// fails on index -1, which buildPoints avoids by requiring key 0.
		Object[] obj = map.values().toArray();
		Arrays.sort(obj);
		max = obj[obj.length - 1];
		return max;
	}

	public static Object minValue(Map<Integer, Double> map) {
		Object min = null;
		if (map == null) {
			return min;
		}
		Object[] obj = map.values().toArray();
		Arrays.sort(obj);
		min = obj[0];
		return min;
	}

	public static Object maxKey(Map<Integer, Double> map) {
		Object maxKey = null;
		if (map == null) {
			return maxKey;
		}
		Object obj[] = map.keySet().toArray();
		Arrays.sort(obj);
		maxKey = obj[obj.length - 1];
		return maxKey;
	}

	/**
	 * 初始化MAP
	 */
	private void buildPoints() {
		points.clear();
		if (values == null || values.get(0) == null) {
			return;
		}
		baseValue = values.get(0);
		double maxData = (Double) maxValue(values);
		double minData = (Double) minValue(values);
		int maxKey = (Integer) maxKey(values);
		// The larger deviation on either side of the base sets the scale. For example, with height
		// 220, base 1.0, max 1.5 and min 0.8, maxScale is 0.5 and verticalScale is 180 / 100 =
		// 1.8. The 1.5 point then lands at 100 - 50 × 1.8 = 10, so the largest deviation reaches y
		// 10 above the line or h - 30 below it.
		double maxScale = Math.abs(maxData-baseValue)>=Math.abs(minData-baseValue)?Math.abs(maxData-baseValue):Math.abs(minData-baseValue);
		// 两侧偏移值
		verticalScale = maxScale == 0 ? 0 : (chartHeight - 40) / (maxScale * 100 * 2);
		// Builds keys 0 to maxKey, one point per key.
		for (int i = 0; i <= maxKey; i++) {
			Point point = new Point();
			// x steps by chartWidth / 120, so key 120 reaches the right edge and larger keys fall
			// past it; before the first layout chartWidth is 0 and every x is 0.
			point.x = (int) (chartWidth / (Ruler - 1) * i);
			// 初始化最开始的点
			if (i == 0) {
				point.y = (int) ((chartHeight - 20) / 2f);
			} else {
				if(values.get(i) == null){
					// A missing key repeats the previous point's height, which draws a flat
					// segment.
					point.y = points.get(i-1).y;
				}else if (values.get(i) >= baseValue) {
					point.y = (int) ((((chartHeight - 20) / 2f)
							- ((values.get(i) - baseValue) * 100) * verticalScale));
				} else {
					point.y = (int) ((((chartHeight - 20) / 2f)
							+ (baseValue - values.get(i)) * 100 * verticalScale));
				}
			}
			LogUtils.log("map key:"+i+"map value:"+values.get(i));
			LogUtils.log("point x:"+point.x+"y:"+point.y);
			points.add(point);
		}
	}

	/**
	 * 构造函数
	 */
	public SimulateChartPoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	/**
	 * 构造函数
	 */
	public SimulateChartPoint(Context context) {
		super(context);
		initPaints();
	}

	/**
	 * 初始化笔刷
	 */
	private void initPaints() {
		// x,y轴笔刷
		axisPaint = new Paint();
		axisPaint.setAntiAlias(true);
		axisPaint.setStyle(Paint.Style.STROKE);
		axisPaint.setStrokeWidth(dpToPx(axisStrokeWidth));
		axisPaint.setStrokeCap(Paint.Cap.ROUND);
		axisPath = new Path();
		// 曲线笔刷
		curvePaint = new Paint();
		curvePaint.setAntiAlias(true);
		curvePaint.setStyle(Paint.Style.STROKE);
		curvePaint.setStrokeWidth(dpToPx(curveStrokeWidth));
		curvePaint.setStrokeCap(Paint.Cap.ROUND);
		curvePaint.setColor(Color.WHITE);
		curvePath = new Path();

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(dpToPx(textSize));
	}

	/**
	 * 控件尺寸改变
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		chartWidth = w;
		chartHeight = h;
		// Rebuilt here because point positions depend on the size, and values may have been set
		// before layout.
		buildPoints();
	}

	/**
	 * 重绘
	 */
	protected void onDraw(Canvas canvas) {
		// Paths are reset before drawing because drawCurve appends to curvePath, which would
		// otherwise keep every earlier frame's lines.
		super.onDraw(canvas);
		// 重置路径
		resetPaths();
		// 图标ｙ中轴
		drawAxis(canvas, 0, (chartHeight - 20) / 2f, chartWidth,
				(chartHeight - 20) / 2f);
		// 曲线
		drawCurve(canvas);

		drawLabel(canvas);
	}

	/**
	 * 绘制曲线
	 */
	private void drawCurve(Canvas canvas) {
		if (values == null || points.isEmpty()) {
			return;
		}
		// 画曲线
		curvePath.moveTo(points.get(0).x, points.get(0).y);
		for (int i = 0; i < points.size(); i++) {
			curvePath.lineTo(points.get(i).x, points.get(i).y);
		}
		canvas.drawPath(curvePath, curvePaint);
	}

	/**
	 * 在given x, y位置绘制直线
	 */
	private void drawAxis(Canvas canvas, float x1, float y1, float x2, float y2) {
		axisPaint.setColor(Color.parseColor("#FF9B9B9B"));
		axisPath.reset();
		axisPath.moveTo(x1, y1);
		axisPath.lineTo(x2, y2);
		canvas.drawPath(axisPath, axisPaint);
	}

	protected void drawLabel(Canvas canvas) {
		if (values == null || values.isEmpty() || points.isEmpty()) {
			return;
		}
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// points holds keys 0 through maxKey, so pointKey - 1 is the last key.
		int pointKey = points.size();
		paint.setStrokeWidth(dpToPx(pointScale * 4));
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		Random rnd = new Random();
		// nextInt(1) returns only 0, so curRand is always 2 and the dot's radius is dpToPx(1).
		final int curRand = rnd.nextInt(1) + 2;
		canvas.drawCircle(points.get(pointKey - 1).x,
				points.get(pointKey - 1).y, dpToPx((float)(curRand*0.5)), paint);
		textPaint.reset();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(dpToPx(textSize));
		textPaint.setTextAlign(Paint.Align.CENTER);
		String str = "";
		if(pointKey > 1){
			if(values.get(pointKey - 1) == null){
				// Falls back to the nearest earlier key that has a value.
				for(int i = pointKey-2;i>=0;i--){
					if(values.get(i) != null){
						// BigDecimal.valueOf takes the double's decimal text, and DOWN truncates
						// toward zero: 0.29 shows as 0.29, and -1.239 as -1.23.
						BigDecimal bd = BigDecimal.valueOf(values.get(i));
						str = bd.setScale(2, RoundingMode.DOWN).toString();
						break;
					}	
				}
			}else{
				BigDecimal bd = BigDecimal.valueOf(values.get(pointKey - 1));
				str = bd.setScale(2, RoundingMode.DOWN).toString();
			}
			
			// With exactly two points the text goes right of and above the last point. Otherwise
			// it goes left and above when the last point is below the first, and left and below
			// when it is not. Each offset is twice the text size.
			if (pointKey == 2) {
				canvas.drawText(str, points.get(pointKey - 1).x
						+ dpToPx(textSize) * 2, points.get(pointKey - 1).y
						- dpToPx(textSize) * 2, textPaint);
			}
			else if (points.get(pointKey - 1).y > points.get(0).y) {
				canvas.drawText(str, points.get(pointKey - 1).x
						- dpToPx(textSize) * 2, points.get(pointKey - 1).y
						- dpToPx(textSize) * 2, textPaint);
			} else {
				canvas.drawText(str, points.get(pointKey - 1).x
						- dpToPx(textSize) * 2, points.get(pointKey - 1).y
						+ dpToPx(textSize) * 2, textPaint);
			}
		}
		
	}

	/**
	 * Returns the map given to setValues itself; changing it moves no points until setValues or a
	 * size change rebuilds them.
	 */
	public Map<Integer, Double> getMapValue() {
		return values;
	}

	/**
	 * 设置图表值
	 */
	public void setValues(Map<Integer, Double> values) {
		this.values = values;
		buildPoints();
		postInvalidate();
	}

	/**
	 * dp 转换为 px
	 */
	private int dpToPx(float dp) {
		// Rounds half away from zero: 0.5 dp at density 2.625 gives 1.3125 + 0.5, which truncates
		// to 1 pixel.
		return (int) (dp
				* getContext().getResources().getDisplayMetrics().density
				+ ((dp >= 0) ? 0.5f : -0.5f));
	}

	/**
	 * 重置路径
	 */
	private void resetPaths() {
		if (curvePath != null) {
			curvePath.reset();
		}
		if (axisPath != null) {
			axisPath.reset();
		}
	}

}
