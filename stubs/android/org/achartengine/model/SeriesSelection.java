// Stand-in for the chart renderer's SeriesSelection: the point of a chart that was touched.
package org.achartengine.model;

public class SeriesSelection {

	private final int seriesIndex;
	private final int pointIndex;

	public SeriesSelection(int seriesIndex, int pointIndex) {
		this.seriesIndex = seriesIndex;
		this.pointIndex = pointIndex;
	}

	public int getPointIndex() {
		return pointIndex;
	}
}
