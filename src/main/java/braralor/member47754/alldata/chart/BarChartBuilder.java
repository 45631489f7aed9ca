package braralor.member47754.alldata.chart;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opens the bar chart for the "chartBy" extra and closes, so back returns to the chart grid.
 */
public class BarChartBuilder extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startActivity(new BarChart(getIntent().getStringExtra("chartBy"), "bar").execute(this));
		finish();
	}
}
