/*
 * Helpers for achartengine bar charts. One builds a renderer with one series renderer per color,
 * one sets titles, axis range and colors on that renderer, and one builds a dataset with one
 * series per title.
 */
package braralor.member47754.alldata.chart;

import java.util.List;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public abstract class AbstractDemoChart implements IDemoChart
{
	/**
	 * Series renderer i takes colors[i], so list the colors in the same order as the titles given
	 * to buildBarDataset.
	 */
	protected XYMultipleSeriesRenderer buildBarRenderer(int[] colors)
	{
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		for (int color : colors)
		{
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	protected void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle, String yTitle,
			double xMin, double xMax, double yMin, double yMax, int axesColor, int labelsColor)
	{
		renderer.setChartTitle(title);
		renderer.setXTitle(xTitle);
		renderer.setYTitle(yTitle);
		// achartengine reads this array as x minimum, x maximum, y minimum, y maximum, in that
		// order.
		renderer.setRange(new double[] { xMin, xMax, yMin, yMax });
		renderer.setAxesColor(axesColor);
		renderer.setLabelsColor(labelsColor);
	}

	/**
	 * Value k of each array goes at x = k + 1, where BarChart puts its text labels.
	 */
	protected XYMultipleSeriesDataset buildBarDataset(String[] titles, List<double[]> values)
	{
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// titles and values are paired by index, so values needs at least one array per title.
		for (int i = 0; i < titles.length; i++)
		{
			XYSeries series = new XYSeries(titles[i]);
			double[] v = values.get(i);
			for (int k = 0; k < v.length; k++)
				series.add(k + 1, v[k]);
			dataset.addSeries(series);
		}
		return dataset;
	}
}
