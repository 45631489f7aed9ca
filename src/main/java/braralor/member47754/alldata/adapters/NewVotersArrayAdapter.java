/*
 * Binds NewVoter items to list rows, reusing a recycled row when one is passed in and otherwise
 * inflating the layout id given to the constructor. Each row shows the voter's name and, below it,
 * the village and mobile number joined by " - ". getVoterBean returns the entry at a position from
 * the list that was passed to the constructor.
 */
package braralor.member47754.alldata.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import braralor.member47754.alldata.R;
import braralor.member47754.alldata.model.NewVoter;
import braralor.member47754.alldata.views.KTBTextView;

public class NewVotersArrayAdapter extends ArrayAdapter<NewVoter> {

	private Context c;
	private int id;
	private List<NewVoter> list;

	public NewVotersArrayAdapter(Context context, int textViewResourceId,
			List<NewVoter> objects) {
		super(context, textViewResourceId, objects);
		c = context;
		id = textViewResourceId;
		list = objects;
	}

	public NewVoter getVoterBean(int i) {
		return list.get(i);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(id, null);
		}

		// A null entry skips binding, so a recycled row keeps the text of whichever voter it last
		// showed.
		final NewVoter newVoter = list.get(position);
		if (newVoter != null) {
			final KTBTextView newVoterName = (KTBTextView) v
					.findViewById(R.id.newVoterName);
			final KTBTextView newVoterVillage = (KTBTextView) v
					.findViewById(R.id.newVoterVillage);

			newVoterName.setText(newVoter.getName());
			newVoterVillage.setText(newVoter.getVillage() + " - "
					+ newVoter.getMobile_no());

		}
		return v;
	}
}
