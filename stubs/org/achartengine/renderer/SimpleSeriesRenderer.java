// Stands in for AChartEngine's SimpleSeriesRenderer. The stand-in draws no chart, so it keeps none of these settings.
package org.achartengine.renderer;

import java.io.Serializable;

public class SimpleSeriesRenderer implements Serializable {

	public void setColor(int color) {
	}

	public void setDisplayChartValues(boolean display) {
	}
}
