/*
 * Shows a fixed notice from activity_blocked. Activation opens it when the stored record is marked
 * blocked.
 */
package braralor.member47754.alldata.activation;

import android.app.Activity;
import android.os.Bundle;

import braralor.member47754.alldata.R;

public class Blocked extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blocked);
	}

}
