/*
 * Builds voter rows showing a name, a village, part and serial line, a colour strip, three marker
 * texts and, optionally, a photo read from files under photosHome. Two AppInfoBean flags control
 * the rows: one gives the name two lines and the other turns on the photo lookup. The village and
 * part captions come from BaseActivity.braralorLabels.
 */
package braralor.member47754.alldata.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.R;
import braralor.member47754.alldata.model.AppInfoBean;
import braralor.member47754.alldata.model.BaseVoterBean;
import braralor.member47754.alldata.views.KTBTextView;

public class VoterArrayAdapter extends ArrayAdapter<BaseVoterBean> {

	private Context c;
	private int id;
	private List<BaseVoterBean> voters;
	private String photosHome;
	AppInfoBean appInfo;

	public VoterArrayAdapter(Context context, int voterViewResourceId,
			List<BaseVoterBean> objects, String photosHome, AppInfoBean appInfo) {
		super(context, voterViewResourceId, R.id.voterName, objects);
		c = context;
		id = voterViewResourceId;
		voters = objects;
		this.photosHome = photosHome;
		this.appInfo = appInfo;
	}

	public BaseVoterBean getVoterBean(int i) {
		return voters.get(i);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(this.id, null);
		}

		final BaseVoterBean voter = voters.get(position);
		if (voter != null) {
			final KTBTextView voterName = (KTBTextView) v
					.findViewById(R.id.voterName);
			final KTBTextView srn = (KTBTextView) v.findViewById(R.id.srn);
			final ImageView photo = (ImageView) v.findViewById(R.id.photo);
			final KTBTextView color = (KTBTextView) v.findViewById(R.id.color);

			final KTBTextView mrut = (KTBTextView) v.findViewById(R.id.mrut);
			final KTBTextView dubar = (KTBTextView) v.findViewById(R.id.dubar);
			final KTBTextView star = (KTBTextView) v.findViewById(R.id.star);

			if (appInfo.isSpecialSearch()) {
				voterName.setLines(2);
			}

			// The voter's colour name is lower-cased and looked up as a colour resource of this
			// package, and getIdentifier returns 0 when there is no match. For example, "RED"
			// resolves R.color.red if it exists, and otherwise the strip is white. The colour
			// value must be non-null, because toLowerCase runs outside the try.
			int id = c.getResources().getIdentifier(
					voter.getColor().toLowerCase(), "color",
					c.getPackageName());
			try {
				if (id != 0)
					color.setBackgroundColor(c.getResources().getColor(id));
				else
					color.setBackgroundColor(c.getResources().getColor(
							R.color.white));
			} catch (Exception e) {
				// Any failure while reading the resolved colour also falls back to white.
				color.setBackgroundColor(c.getResources().getColor(
						R.color.white));
			}

			mrut.setText(voter.getDead());
			dubar.setText(voter.getRepeated());
			star.setText(voter.getImportant());

			// Only the dead and repeated markers get the Braralor typeface; the important marker
			// keeps the layout's font.
			mrut.setTypeface(BaseActivity.getBraralorTypeface());
			dubar.setTypeface(BaseActivity.getBraralorTypeface());

			// The name is built as last name, space, first name, separator, space, middle name, so
			// with "," as the separator it reads "A B, C".
			voterName.setText(voter.getLastName() + " "
					+ voter.getFirstName() + appInfo.getMiddleNameSeperator() + " " + voter.getMiddleName());
			srn.setText(BaseActivity.braralorLabels.get("village") + "-"
					+ voter.getVillage() + " ("
					+ BaseActivity.braralorLabels.get("part_no") + " - "
					+ voter.getPartNo() + ") : " + voter.getSrnoWithFinal());

			// When photos are not allowed, the ImageView is left untouched.
			if (appInfo.isPhotoAllowed()) {
				try {
					// Photo named after the voter card id, falling back to
					// the assembly mapping, then to booth and serial number
					String photoName = "/v_"
							+ ((voter.getVcardid().isEmpty()) ? voter
									.getAssemblyMapping().replace('/', '_')
									: voter.getVcardid().replace('/', '_'))
							+ ".jpg";
					// For example, with photosHome "/p", assembly 12, part 3 and card id "AB/1",
					// the path is "/p/12_3/v_AB_1.jpg". An empty card id uses the assembly mapping
					// instead, with each slash replaced by an underscore.
					String imgUrl = photosHome + "/" + voter.getAssemblyno()
							+ "_" + voter.getPartNo() + photoName;
					if (!new File(imgUrl).exists()) {
						// Fallback path in the same folder, named from the booth number and serial
						// number.
						imgUrl = photosHome + "/" + voter.getAssemblyno() + "_"
								+ voter.getPartNo() + "/" + "v_"
								+ voter.getBoothno() + "_" + voter.getSrno()
								+ ".jpg";
					}
					if (new File(imgUrl).exists()) {
						InputStream ims = new FileInputStream(imgUrl);
						Drawable d = Drawable.createFromStream(ims, null);
						ims.close();
						photo.setImageDrawable(d);
					} else {
						// Clearing the image keeps a recycled row from showing the previous
						// voter's photo.
						photo.setImageDrawable(null);
					}
				} catch (Exception e) {
					// A read or decode error is logged and the photo is cleared, and the rest of
					// the row stays bound.
					e.printStackTrace();
					photo.setImageDrawable(null);
				}
			}
		}
		return v;
	}
}
