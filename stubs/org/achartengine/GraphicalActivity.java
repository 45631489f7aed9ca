// Stands in for AChartEngine's chart screen: shows the chart's titles and each label with its value as text.
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.text.DecimalFormat;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DecimalFormat format = new DecimalFormat("#.##");
		DefaultRenderer renderer = (DefaultRenderer) getIntent().getSerializableExtra("renderer");
		Object dataset = getIntent().getSerializableExtra("dataset");
		StringBuilder text = new StringBuilder(renderer.getChartTitle());
		if (dataset instanceof CategorySeries) {
			CategorySeries series = (CategorySeries) dataset;
			text.append('\n').append(series.getTitle());
			for (int i = 0; i < series.getItemCount(); i++)
				text.append('\n').append(series.getCategory(i)).append(" : ").append(format.format(series.getValue(i)));
		} else {
			XYMultipleSeriesDataset xy = (XYMultipleSeriesDataset) dataset;
			for (int s = 0; s < xy.getSeriesCount(); s++) {
				XYSeries series = xy.getSeriesAt(s);
				text.append('\n').append(series.getTitle());
				for (int i = 0; i < series.getItemCount(); i++) {
					String label = ((XYMultipleSeriesRenderer) renderer).getXTextLabel(series.getX(i));
					text.append('\n').append(label != null ? label : format.format(series.getX(i))).append(" : ")
							.append(format.format(series.getY(i)));
				}
			}
		}
		if (getIntent().hasExtra("title"))
			setTitle(getIntent().getStringExtra("title"));
		// AChartEngine shows the chart in a GraphicalView, while this stub sets one TextView with
		// id android.R.id.text1 as the content.
		TextView view = new TextView(this);
		view.setId(android.R.id.text1);
		view.setText(text.toString().trim());
		setContentView(view);
	}
}
