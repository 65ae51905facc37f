// Stand-in for the chart renderer's XYSeriesRenderer: the look of one series. The stand-in chart
// draws with the colour, line width, point style and fill; the value labels are kept only.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

	private int color = Color.BLUE;
	private float lineWidth = 1f;
	private PointStyle pointStyle;
	private boolean fillPoints;
	boolean displayChartValues;
	float chartValuesTextSize = 10f;
	float chartValuesSpacing = 5f;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}

	public void setFillPoints(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}

	public void setDisplayChartValues(boolean display) {
		displayChartValues = display;
	}

	public void setChartValuesTextSize(float textSize) {
		chartValuesTextSize = textSize;
	}

	public void setChartValuesSpacing(float spacing) {
		chartValuesSpacing = spacing;
	}
}
