/*
 * Shows the about-us screen, titled with the "aboutus" label, with the brand name, marketer and
 * contact number from appInfo on three lines.
 */
package braralor.member47754.alldata;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The brand's about-us text, from the app info.
 */
public class AboutUs extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		setActionBarTitle(braralorLabels.get("aboutus"), R.layout.titleview);
		((TextView) findViewById(R.id.aboutText)).setText(appInfo.getBrandname() + "\n" + appInfo.getMarketedBy()
				+ "\n" + appInfo.getContactno());
	}
}
