package braralor.member47754.alldata.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.model.AppInfoBean;
import braralor.member47754.alldata.views.KTBTextView;

/**
 * Same menu grid as the Sattadhish variant, but with the thumb_main_grid layout, dark grey label
 * text and the voterapps icon set.
 */
public class MainGridAdapterVoterApps extends BaseAdapter {
	private Context context;
	private final ArrayList<String> gridValues;
	AppInfoBean appInfo;

	// Constructor to initialize values
	public MainGridAdapterVoterApps(Context context,
			ArrayList<String> gridValues, AppInfoBean appInfo) {
		this.context = context;
		this.gridValues = gridValues;
		this.appInfo = appInfo;
	}

	@Override
	public int getCount() {

		// Number of times getView method call depends upon gridValues size
		return gridValues.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View gridView;

		// A new cell is inflated only when there is no recycled convertView; text, colour and
		// icon are set for this position either way.
		if (convertView == null) {

			// get layout from thumb_main_grid.xml
			gridView = inflater.inflate(R.layout.thumb_main_grid, null);
		} else {
			gridView = convertView;
		}

		// set value into textview
		KTBTextView textView = (KTBTextView) gridView
				.findViewById(R.id.grid_item_label);
		textView.setText(gridValues.get(position));
		textView.setTextColor(Color.DKGRAY);

		// set image based on selected text
		ImageView imageView = (ImageView) gridView
				.findViewById(R.id.grid_item_image);
		imageView.setMaxHeight(30);
		// A null grid value throws on equals; a key absent from braralorLabels never matches.
		if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("language"))) {
			imageView
					.setImageResource(R.drawable.ic_language_voterapps);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("other"))) {
			imageView.setImageResource(R.drawable.ic_other_voterapps);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("charts"))) {
			imageView.setImageResource(R.drawable.ic_chart_voterapps);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("lists"))) {
			imageView.setImageResource(R.drawable.ic_list_voterapps);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("search"))) {
			imageView.setImageResource(R.drawable.ic_search_voterapps);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("advance_search"))) {
			// Advanced search shares the search icon.
			imageView.setImageResource(R.drawable.ic_search_voterapps);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("survey"))) {
			imageView.setImageResource(R.drawable.ic_survey_voterapps);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("help"))) {
			// There is no fallback branch, so an unmatched label keeps the image the cell
			// already shows.
			imageView.setImageResource(R.drawable.ic_help);
		}
		return gridView;
	}
}
