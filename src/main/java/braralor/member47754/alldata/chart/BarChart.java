/*
 * Builds an AChartEngine intent for a single-series horizontal bar chart of voter counts, grouped
 * by the column given at construction. execute reads grouped counts from VoterDao, sizes the value
 * axis from the first entry and gives each entry one labelled bar. It then passes the dataset and
 * renderer to ChartFactory, and the caller starts the returned intent.
 */
package braralor.member47754.alldata.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import braralor.member47754.alldata.R;
import braralor.member47754.alldata.db.VoterDao;
import braralor.member47754.alldata.model.CountByBean;

/**
 * Horizontal bar chart of voter counts grouped by a column.
 */
public class BarChart extends AbstractDemoChart
{
	/**
	 * chartby is passed straight to VoterDao.getCountBy as the grouping argument.
	 */
	public BarChart(String chartby ,String chartType)
	{
		this.chartby = chartby;
		this.chartType = chartType;
	}
	private String chartby;
	private String chartType;
  /**
   * Returns the chart name.
   * @return the chart name
   */
  public String getName()
  {
    return "Sales horizontal bar chart";
  }

  /**
   * Returns the chart description.
   * @return the chart description
   */
  public String getDesc()
  {
    return "The monthly sales for the last 2 years (horizontal bar chart)";
  }

  /**
   * Builds the chart intent.
   * @param context the context
   * @return the built intent
   */
  public Intent execute(Context context)
  {
    
    String[] titles = new String[] { context.getResources().getString(R.string.label_chart_surname) };
    VoterDao dao = new VoterDao(context);
    
    
    ArrayList<CountByBean> data = dao.getCountBy( chartby , "", false ,true);
    
    List<double[]> values = new ArrayList<double[]>();
    int[] colors = new int[] {Color.CYAN};
    XYMultipleSeriesRenderer renderer = buildBarRenderer(colors);
    renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
    // Y axis upper bound: first entry's count plus 10%
    setChartSettings(renderer, "", "", "", 0.5, 12.5, 0,data.size() > 0 ? data.get(0).getVoterCount() + data.get(0).getVoterCount()*0.1 : 1000,-1, -1);
    renderer.setXLabels(1);
    renderer.setBarSpacing(0.5);
    // Pan and zoom work only along the category axis, so the user scrolls through bars while the
    // count scale stays fixed.
    renderer.setPanEnabled(true, false);
    renderer.setZoomEnabled(true, false);
    renderer.setZoomButtonsVisible(true);
    renderer.setApplyBackgroundColor(true);
    renderer.setBackgroundColor(Color.BLACK);
    renderer.setYLabelsAlign(Paint.Align.LEFT);
    renderer.setYLabels(10);
    
    double[] d = new double[data.size()];
    for(int i = 0 ; i < data.size() ; i++)
    {
    	// Labels go at positions 1 to n in the same order as the counts in d, so each value and
    	// its display name share one bar.
    	renderer.addXTextLabel(i+1, data.get(i).getDisplayValue());
    	d[i] = (data.get(i).getVoterCount());
    }
    values.add(d);
    
    int length = renderer.getSeriesRendererCount();
    for (int i = 0; i < length; i++)
    {
      SimpleSeriesRenderer r = renderer.getSeriesRendererAt(i);
      r.setDisplayChartValues(true);
    }
    context.setTheme(R.style.Theme_AppCompat_Light_DarkActionBar); 
    
    return ChartFactory.getBarChartIntent(context, buildBarDataset(titles, values), renderer, org.achartengine.chart.BarChart.Type.DEFAULT);
  }

}
