// Stands in for AChartEngine's XYMultipleSeriesRenderer. It draws no chart, so it keeps only the x text labels.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.HashMap;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
	public enum Orientation {
		HORIZONTAL, VERTICAL
	}

	private HashMap<Double, String> xTextLabels = new HashMap<Double, String>();

	public void setOrientation(Orientation orientation) {
	}

	public void setXTitle(String title) {
	}

	public void setYTitle(String title) {
	}

	/**
	 * AChartEngine reads this array as x min, x max, y min and y max; this stub ignores it.
	 */
	public void setRange(double[] range) {
	}

	public void setAxesColor(int color) {
	}

	public void setLabelsColor(int color) {
	}

	public void setXLabels(int labels) {
	}

	public void setYLabels(int labels) {
	}

	public void setBarSpacing(double spacing) {
	}

	public void setPanEnabled(boolean x, boolean y) {
	}

	public void setZoomEnabled(boolean x, boolean y) {
	}

	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setApplyBackgroundColor(boolean apply) {
	}

	public void setBackgroundColor(int color) {
	}

	public void setYLabelsAlign(Paint.Align align) {
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public String getXTextLabel(Double x) {
		return xTextLabels.get(x);
	}
}
