/*
 * Each constructor applies the typeface first and then swaps the text once, so text set later with
 * setText is shown without any lookup.
 */
package braralor.member47754.alldata.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import braralor.member47754.alldata.BaseActivity;

/**
 * A TextView with the shared typeface whose initial text is used as a key into
 * BaseActivity.braralorLabels.
 */
public class KTBTextView extends TextView {

	public KTBTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createFont();
		setlable();
	}

	public KTBTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createFont();
		setlable();
	}

	public KTBTextView(Context context) {
		super(context);
		createFont();
		setlable();
	}

	public void createFont() {
		setTypeface(BaseActivity.getTypeface());

	
	}

	/**
	 * The looked-up value is set whether or not the key was found, whereas MButton keeps its text
	 * when no label exists; errors are only logged.
	 */
	private void setlable() {
		String key = this.getText().toString();

		try {
			String fl = BaseActivity.braralorLabels.get(key);
			this.setText(fl);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
