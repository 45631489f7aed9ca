// Stands in for AChartEngine's XYMultipleSeriesRenderer: axis, label and interaction settings of an XY chart.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.HashMap;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
	public enum Orientation {
		HORIZONTAL, VERTICAL
	}

	private Orientation orientation;
	private String xTitle, yTitle;
	private double[] range;
	private int axesColor, labelsColor, backgroundColor, xLabels, yLabels;
	private double barSpacing;
	private boolean[] panEnabled, zoomEnabled;
	private boolean zoomButtonsVisible, applyBackgroundColor;
	private Paint.Align yLabelsAlign;
	private HashMap<Double, String> xTextLabels = new HashMap<Double, String>();

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public void setRange(double[] range) {
		this.range = range;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public void setXLabels(int labels) {
		xLabels = labels;
	}

	public void setYLabels(int labels) {
		yLabels = labels;
	}

	public void setBarSpacing(double spacing) {
		barSpacing = spacing;
	}

	public void setPanEnabled(boolean x, boolean y) {
		panEnabled = new boolean[] { x, y };
	}

	public void setZoomEnabled(boolean x, boolean y) {
		zoomEnabled = new boolean[] { x, y };
	}

	public void setZoomButtonsVisible(boolean visible) {
		zoomButtonsVisible = visible;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public String getXTextLabel(Double x) {
		return xTextLabels.get(x);
	}
}
