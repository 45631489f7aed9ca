// Stands in for AChartEngine's DefaultRenderer: the chart title and the series renderers.
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;

public class DefaultRenderer implements Serializable {
	private String chartTitle = "";
	private ArrayList<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();

	public String getChartTitle() {
		return chartTitle;
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}
}
