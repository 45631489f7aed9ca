// Stands in for AChartEngine's ChartFactory: its chart intents open the stand-in GraphicalActivity.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
	public static Intent getBarChartIntent(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		return getChartIntent(context, dataset, renderer).putExtra("type", type);
	}

	public static Intent getPieChartIntent(Context context, CategorySeries dataset, DefaultRenderer renderer,
			String activityTitle) {
		return getChartIntent(context, dataset, renderer).putExtra("title", activityTitle);
	}

	/**
	 * AChartEngine throws when the dataset or renderer is null or their series counts differ; this
	 * stub checks neither.
	 */
	private static Intent getChartIntent(Context context, Serializable dataset, DefaultRenderer renderer) {
		return new Intent(context, GraphicalActivity.class).putExtra("dataset", dataset).putExtra("renderer",
				renderer);
	}
}
