/*
 * Each constructor applies the typeface and label steps once, so only the text present at
 * construction is replaced; later setText calls bypass the lookup.
 */
package braralor.member47754.alldata.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import braralor.member47754.alldata.BaseActivity;

/**
 * A Button with the shared typeface whose initial text is replaced by its label from
 * BaseActivity.braralorLabels.
 */
public class MButton extends Button {

	

	public MButton(Context context) {
		super(context);

		createFont();
		setlable();
	}

	public MButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		createFont();
		setlable();
	}

	public MButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		createFont();
		setlable();
	}

	public void createFont() {
		setTypeface(BaseActivity.getTypeface());

	}

	/**
	 * The text changes only when a label is found, and any exception is swallowed silently,
	 * leaving the original text in place.
	 */
	private void setlable() {
		String key = this.getText().toString();

		try {
			String fl = BaseActivity.braralorLabels.get(key);
			if (fl != null) {
				this.setText(fl);
			}

		} catch (Exception e) {

		}

	}

}
