package braralor.member47754.alldata.adapters;

import android.content.Context;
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
 * Grid of menu cells, each showing a label with an icon picked by matching that label against
 * entries of BaseActivity.braralorLabels.
 */
public class MainGridAdapterSattadhish extends BaseAdapter {
	private Context context;
	private final ArrayList<String> gridValues;
	AppInfoBean appInfo;

	// Constructor to initialize values
	public MainGridAdapterSattadhish(Context context,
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

		// Items are read straight from gridValues, so getItem and getItemId give no per-position
		// value.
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

		// A new cell is inflated only when there is no recycled convertView; label and icon are
		// bound for this position either way.
		if (convertView == null) {

			// get layout from thumb_main_grid_sattadhish.xml
			gridView = inflater
					.inflate(R.layout.thumb_main_grid_sattadhish, null);
		} else {
			gridView = convertView;
		}

		// set value into textview
		KTBTextView textView = (KTBTextView) gridView
				.findViewById(R.id.grid_item_label);
		textView.setText(gridValues.get(position));

		// set image based on selected text
		ImageView imageView = (ImageView) gridView
				.findViewById(R.id.grid_item_image);
		imageView.setMaxHeight(30);
		// equals is called on the grid value, so a null entry in gridValues throws here; a key
		// absent from braralorLabels just never matches.
		if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("language"))) {
			imageView
					.setImageResource(R.drawable.ic_language_sattadhish);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("other"))) {
			imageView.setImageResource(R.drawable.ic_other_sattadhish);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("charts"))) {
			imageView.setImageResource(R.drawable.ic_chart_sattadhish);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("lists"))) {
			imageView.setImageResource(R.drawable.ic_list_sattadhish);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("search"))) {
			imageView.setImageResource(R.drawable.ic_search_sattadhish);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("advance_search"))) {
			// Advanced search shares the search icon.
			imageView.setImageResource(R.drawable.ic_search_sattadhish);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("survey"))) {
			imageView.setImageResource(R.drawable.ic_survey_sattadhish);
		} else if (gridValues.get(position).equals(
				BaseActivity.braralorLabels.get("help"))) {
			// The help icon is the same one the voter apps grid uses.
			imageView.setImageResource(R.drawable.ic_help);
		} else {
			// A label matching none of the keys gets the plain white icon.
			imageView.setImageResource(R.drawable.ic_white);
		}
		return gridView;
	}
}
