// Stand-in for the chart renderer's PointStyle: how a series marks its points.
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
