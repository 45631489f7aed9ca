// Stands in for AChartEngine's BarChart: only its Type.
package org.achartengine.chart;

public class BarChart {
	public enum Type {
		DEFAULT
	}
}
