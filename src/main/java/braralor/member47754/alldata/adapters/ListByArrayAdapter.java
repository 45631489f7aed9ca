/*
 * Binds a list of CountByBean rows to the row layout whose resource id is passed in. Each row
 * shows the display value and the voter count, prefixed by the localized "total" label from
 * BaseActivity.braralorLabels, for example "Total : 42".
 */
package braralor.member47754.alldata.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.model.CountByBean;
import braralor.member47754.alldata.views.KTBTextView;

public class ListByArrayAdapter extends ArrayAdapter<CountByBean> {
    private Context c;
    private int id;
    private List<CountByBean> list;

    /**
     * The same list goes to super and is kept here, so getView, getCountByBean and the base
     * adapter's count index the same items.
     */
    public ListByArrayAdapter(Context context, int textViewResourceId,
                              List<CountByBean> objects) {
        super(context, textViewResourceId, objects);
        c = context;
        id = textViewResourceId;
        list = objects;
    }

    public CountByBean getCountByBean(int position) {
        return list.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled view is reused, and inflation happens only when none is offered. Inflating
        // with a null parent means the layout root's parent-dependent layout params are not
        // applied.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(id, null);
        }

        CountByBean listBy = list.get(position);

        // A null entry skips binding, so a recycled row keeps the text it showed before.
        if (listBy != null) {

            KTBTextView listByValue = (KTBTextView) v.findViewById(R.id.listByValue);
            KTBTextView listByCount = (KTBTextView) v.findViewById(R.id.listByCount);

            listByValue.setText(listBy.getDisplayValue());
            listByCount.setText(BaseActivity.braralorLabels.get("total") + " : " + listBy.getVoterCount());
        }
        return v;
    }
}
