/*
 * Shows a grid of chart choices and opens the matching chart screen. OPERATIONS gives the grid
 * labels in a fixed order. The click listener maps each position to a builder activity and passes
 * a "chartBy" extra that names the grouping column.
 */
package braralor.member47754.alldata.chart;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;

public class ChartMainActivity extends BaseActivity
{

	private GridView gridView;
	/**
	 * Static, so every instance shares it, and each onCreate rebuilds it with the current labels.
	 */
	static String[] OPERATIONS;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_chart);
		setActionBarTitle(braralorLabels.get("charts") , R.layout.titleview);
		OPERATIONS = new String[] { 
				braralorLabels.get("by_last_name")
				, braralorLabels.get("by_color")
				, braralorLabels.get("sex") 
				};
		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new ImageAdapter(this, OPERATIONS));
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id)
			{
				// Positions must follow the order of OPERATIONS: 0 is last name on
				// BarChartBuilder, and 1 (colour) and 2 (sex) go to PieChartBuilder. Any other
				// position does nothing.
				if (position == 0)
				{
					Intent i = new Intent();
					i.putExtra("chartBy", "last_name");
					i.setClass(getApplicationContext(), BarChartBuilder.class);
					startActivity(i);
				} 
				else if (position == 1)
				{
					Intent i = new Intent();
					i.putExtra("chartBy", "color");
					i.setClass(getApplicationContext(), PieChartBuilder.class);
					startActivity(i);
				}
				else if (position == 2)
				{
					Intent i = new Intent();
					i.putExtra("chartBy", "sex");
					i.setClass(getApplicationContext(), PieChartBuilder.class);
					startActivity(i);
				}
			}
		});

	}
	/**
	 * Builds the bar chart intent directly with BarChart instead of going through a builder
	 * activity, then uses the slide animations for the transition.
	 */
	protected void startChartByActivity(String chartby,String chartType)
	{
		
    	Intent intent = new BarChart(chartby,chartType).execute(getApplicationContext());
    	startActivity(intent);
    	overridePendingTransition(R.anim.slide_out, R.anim.slide_in); 
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
}
