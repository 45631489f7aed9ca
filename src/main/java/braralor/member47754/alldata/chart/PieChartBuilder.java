/*
 * Asks VoterDao.getCountBy for voter counts grouped by the "chartBy" column over all voters. Each
 * distinct value becomes one slice with its own renderer, and the series and renderer go to
 * ChartFactory's pie chart intent, titled with the column's label.
 */
package braralor.member47754.alldata.chart;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.CountByBean;

/**
 * Opens a pie chart of voter counts grouped by the "chartBy" column and closes, so back returns
 * to the chart grid.
 */
public class PieChartBuilder extends Activity
{
	/**
	 * Colors cycle: slice i takes COLORS[i % 6], so the seventh slice (i = 6) is blue again.
	 */
	private static final int[] COLORS = new int[] { Color.BLUE, Color.GREEN, Color.MAGENTA, Color.YELLOW, Color.CYAN, Color.RED };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String chartBy = getIntent().getStringExtra("chartBy");
		String title = BaseActivity.braralorLabels.get(chartBy);
		// An empty constraint covers all voters; false, false orders by count, largest first, and
		// reads the plain column rather than a language one.
		ArrayList<CountByBean> data = new VoterDao(this).getCountBy(chartBy, "", false, false);
		CategorySeries series = new CategorySeries(title);
		DefaultRenderer renderer = new DefaultRenderer();
		for (int i = 0; i < data.size(); i++)
		{
			series.add(data.get(i).getDisplayValue(), data.get(i).getVoterCount());
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(COLORS[i % COLORS.length]);
			renderer.addSeriesRenderer(r);
		}
		startActivity(ChartFactory.getPieChartIntent(this, series, renderer, title));
		finish();
	}
}
