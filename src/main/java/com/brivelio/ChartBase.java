/*
 * Holds an achartengine dataset and renderer shared with subclasses, plus default colors and
 * stroke width. It also gives helpers that widen a y-range and apply common renderer styling.
 * Subclasses add series to data and renderer, then track extremes with max and min. They pad those
 * extremes with roundUp and roundDown and finally pass the range to applyStyle.
 */
package com.brivelio;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer.Orientation;

import android.graphics.Color;
import android.graphics.Paint;

public class ChartBase {
	
	/**
	 * Created once per instance, so every series a subclass adds over several calls accumulates
	 * here.
	 */
	protected XYMultipleSeriesDataset data = new XYMultipleSeriesDataset();

	protected XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
	
	protected float strokeWidth;
	
	protected int backgroundColor;
	
	protected int labelColor;
	
	protected int lineColor;
	
	protected int highlightColor;
	
	protected int accentColor;
	
	protected int axisColor;
	
	public ChartBase() {
		strokeWidth = 1.7f;
		backgroundColor = Color.WHITE;
		labelColor = Color.BLACK;
		lineColor = Color.BLUE;
		highlightColor = Color.MAGENTA;
		accentColor = Color.parseColor("#a6424a");
		axisColor = Color.BLACK;
	}
	
	/**
	 * Pads a value upward by half of its decade tier so the top point sits below the chart edge: 7
	 * becomes 7.5, 37 becomes 42 and 850 becomes 900. Tier bounds belong to the lower tier, so 10
	 * becomes 10.5, and values above ten million are returned unchanged.
	 */
	protected double roundUp(double maxY) {
		double result;
		if (maxY <= 10) {
			result = maxY + 0.5;
		} else if (10 < maxY && maxY <= 100) {
			result = maxY + 5.0;
		} else if (100 < maxY && maxY <= 1000) {
			result = maxY + 50.0;
		} else if (1000 < maxY && maxY <= 10000) {
			result = maxY + 500.0;
		} else if (10000 < maxY && maxY <= 100000) {
			result = maxY + 5000.0;
		} else if (100000 < maxY && maxY <= 1000000) {
			result = maxY + 50000.0;
		} else if (1000000 < maxY && maxY <= 10000000) {
			result = maxY + 500000.0;
		} else {
			result = maxY;
		}
		return result;
	}
	
	/**
	 * Returns the larger of the two, or the current max when they are equal.
	 */
	protected double max(double y, double max) {
		return !(max < y) ? max : y;
	}
	
	/**
	 * Meant to be called last, once the range is known; range holds x-min, x-max, y-min and y-max
	 * in that order.
	 */
	protected void applyStyle(double[] range, boolean yLabels, int xLabelsCount) {
		// Fewer than 10 points still get 12 y-axis labels: a count of 6 gives 12, while 15 gives
		// 15.
		int xLabels = xLabelsCount < 10 ? 12 : xLabelsCount;
		renderer.setOrientation(Orientation.HORIZONTAL);
		// Zero turns off numeric x labels, so only text labels added with addXTextLabel appear.
		renderer.setXLabels(0);
		renderer.setYLabels(xLabels);
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setXLabelsAlign(Paint.Align.CENTER);
		renderer.setApplyBackgroundColor(true);
		renderer.setShowGrid(true);
		renderer.setClickEnabled(true);
		renderer.setGridColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);
		renderer.setAxesColor(axisColor);
		renderer.setRange(range);
		renderer.setZoomRate(1.0f);
		renderer.setLegendTextSize(10.0f);
		renderer.setAxisTitleTextSize(20.0f);
		renderer.setChartTitleTextSize(22.0f);
		renderer.setLabelsTextSize(22.0f);
		// background color
		renderer.setBackgroundColor(backgroundColor);
		// label color
		renderer.setLabelsColor(labelColor);
		renderer.setShowLabels(yLabels);
	}
	
	/**
	 * Returns the smaller of the two, or the current min when they are equal.
	 */
	protected double min(double y, double min) {
		return !(min > y) ? min : y;
	}
	
	/**
	 * Mirrors roundUp but pads downward, and negatives use tiers by magnitude: 37 becomes 32, 3
	 * becomes 2.5 and -37 becomes -42.
	 */
	protected double roundDown(double maxY) {
		double result;
		if (0 <= maxY) {
			if (maxY <= 10) {
				result = maxY - 0.5;
			} else if (10 < maxY && maxY <= 100) {
				result = maxY - 5.0;
			} else if (100 < maxY && maxY <= 1000) {
				result = maxY - 50.0;
			} else if (1000 < maxY && maxY <= 10000) {
				result = maxY - 500.0;
			} else if (10000 < maxY && maxY <= 100000) {
				result = maxY - 5000.0;
			} else if (100000 < maxY && maxY <= 1000000) {
				result = maxY - 50000.0;
			} else if (1000000 < maxY && maxY <= 10000000) {
				result = maxY - 500000.0;
			} else {
				result = maxY;
			}
		} else {
			if (-10 <= maxY) {
				result = maxY - 0.5;
			} else if (maxY < -10 && -100 <= maxY) {
				result = maxY - 5.0;
			} else if (maxY < -100 && -1000 <= maxY) {
				result = maxY - 50.0;
			} else if (maxY < -1000 && -10000 <= maxY) {
				result = maxY - 500.0;
			} else if (maxY < -10000 && -100000 <= maxY) {
				result = maxY - 5000.0;
			} else if (maxY < -100000 && -1000000 <= maxY) {
				result = maxY - 50000.0;
			} else if (maxY < -1000000 && -10000000 <= maxY) {
				result = maxY - 500000.0;
			} else {
				result = maxY;
			}
		}
		return result;
	}
	
}
