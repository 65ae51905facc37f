// Stand-in for the chart renderer's XYMultipleSeriesRenderer: the look of a whole chart. The
// stand-in chart draws with the range, margins, background and axes colours, the series renderers
// and the click buffer; the titles, switches, labels, text sizes and the rest are kept only.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {

	public enum Orientation {
		HORIZONTAL
	}

	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
	private final Map<Double, String> xTextLabels = new LinkedHashMap<Double, String>();
	private double[] range;
	private int[] margins = { 20, 30, 10, 20 };
	private int backgroundColor = Color.WHITE;
	private boolean applyBackgroundColor;
	private int axesColor = Color.LTGRAY;
	private int selectableBuffer = 15;

	Orientation orientation = Orientation.HORIZONTAL;
	String chartTitle = "";
	String xTitle = "";
	String yTitle = "";
	int xLabels = 5;
	int yLabels = 5;
	int xLabelsColor = Color.LTGRAY;
	int yLabelsColor = Color.LTGRAY;
	int labelsColor = Color.LTGRAY;
	int gridColor = Color.argb(75, 200, 200, 200);
	Paint.Align xLabelsAlign = Paint.Align.CENTER;
	Paint.Align yLabelsAlign = Paint.Align.CENTER;
	float xLabelsAngle;
	float labelsTextSize = 10f;
	float axisTitleTextSize = 12f;
	float chartTitleTextSize = 15f;
	float legendTextSize = 12f;
	float zoomRate = 1.5f;
	boolean showGrid;
	boolean showLegend = true;
	boolean showLabels = true;
	boolean showAxes = true;
	boolean panEnabledX = true;
	boolean panEnabledY = true;
	boolean clickEnabled;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return seriesRenderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	/** xMin, xMax, yMin, yMax; null until set. */
	public void setRange(double[] range) {
		this.range = range.clone();
	}

	public double[] getRange() {
		return range;
	}

	/** top, left, bottom, right, in pixels. */
	public void setMargins(int[] margins) {
		this.margins = margins.clone();
	}

	public int[] getMargins() {
		return margins;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public int getAxesColor() {
		return axesColor;
	}

	/** How far from a point, in pixels, a touch still selects it. */
	public void setSelectableBuffer(int buffer) {
		selectableBuffer = buffer;
	}

	public int getSelectableBuffer() {
		return selectableBuffer;
	}

	public void setClickEnabled(boolean enabled) {
		clickEnabled = enabled;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public void setXLabels(int count) {
		xLabels = count;
	}

	public void setYLabels(int count) {
		yLabels = count;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	public void setYLabelsColor(int scale, int color) {
		yLabelsColor = color;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public void setGridColor(int color) {
		gridColor = color;
	}

	public void setXLabelsAlign(Paint.Align align) {
		xLabelsAlign = align;
	}

	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	public void setXLabelsAngle(float angle) {
		xLabelsAngle = angle;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public void setLegendTextSize(float size) {
		legendTextSize = size;
	}

	public void setZoomRate(float rate) {
		zoomRate = rate;
	}

	public void setShowGrid(boolean show) {
		showGrid = show;
	}

	public void setShowLegend(boolean show) {
		showLegend = show;
	}

	public void setShowLabels(boolean show) {
		showLabels = show;
	}

	public void setShowAxes(boolean show) {
		showAxes = show;
	}

	public void setPanEnabled(boolean enabledX, boolean enabledY) {
		panEnabledX = enabledX;
		panEnabledY = enabledY;
	}
}
