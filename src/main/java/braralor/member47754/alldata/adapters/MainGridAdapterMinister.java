/*
 * Fills the home grid in the same way as MainGridAdapter, but uses the thumb_main_grid_minister
 * layout and minister icons. "charts", "advance_search" and "help" use the plain shared icons.
 * Unmatched labels get ic_white, which clears recycled cells, and there is no "aboutus" branch.
 * getItem and getItemId return null and 0, so callers resolve clicks by position.
 */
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

public class MainGridAdapterMinister extends BaseAdapter {

    private Context context;
    private final ArrayList<String> gridValues;
    AppInfoBean appInfo;

    /**
     * The list is kept by reference, and appInfo is stored but not read by getView.
     */
    public MainGridAdapterMinister(Context context, ArrayList<String> gridValues, AppInfoBean appInfo) {
        this.context = context;
        this.gridValues = gridValues;
        this.appInfo = appInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView;

        // The minister cell layout must contain grid_item_label and grid_item_image, because both
        // are looked up unconditionally.
        if (convertView == null) {
            gridView = inflater.inflate(R.layout.thumb_main_grid_minister, null);
        } else {
            gridView = convertView;
        }

        KTBTextView textView = (KTBTextView) gridView
                .findViewById(R.id.grid_item_label);
        textView.setText(gridValues.get(position));

        ImageView imageView = (ImageView) gridView
                .findViewById(R.id.grid_item_image);
        // Caps the icon height at 30 pixels.
        imageView.setMaxHeight(30);
        // The first localized label that equals the cell text picks the icon. For example, a cell
        // reading the "survey" label gets ic_survey_minister, while an "aboutus" cell falls
        // through to ic_white.
        if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("language"))) {
            imageView.setImageResource(R.drawable.ic_language_minister);
        } else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("other"))) {
            imageView.setImageResource(R.drawable.ic_other_minister);
        } else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("charts"))) {
            imageView.setImageResource(R.drawable.ic_chart);
        } else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("lists"))) {
            imageView.setImageResource(R.drawable.ic_list_minister);
        } else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("search"))) {
            imageView.setImageResource(R.drawable.ic_search_minister);
        } else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("advance_search"))) {
            imageView.setImageResource(R.drawable.ic_search);
        } else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("survey"))) {
            imageView.setImageResource(R.drawable.ic_survey_minister);
        } else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("help"))) {
            imageView.setImageResource(R.drawable.ic_help);
        } else {
            imageView.setImageResource(R.drawable.ic_white);
        }

        return gridView;
    }

    @Override
    public int getCount() {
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

}
