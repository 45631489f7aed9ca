/*
 * Shows each string of a fixed array as a centered, padded text cell; getItem returns the string
 * and getItemId returns its position.
 */
package braralor.member47754.alldata.chart;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import braralor.member47754.alldata.views.KTBTextView;

public class ImageAdapter extends BaseAdapter
{
	private Context context;
	private final String[] values;

	public ImageAdapter(Context context, String[] values)
	{
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled convertView can be cast back because this adapter creates only KTBTextView
		// cells; its gravity, padding and text are set again on every call.
		KTBTextView textView = convertView == null ? new KTBTextView(context) : (KTBTextView) convertView;
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(10, 40, 10, 40);
		textView.setText(values[position]);
		return textView;
	}

	@Override
	public int getCount()
	{
		return values.length;
	}

	@Override
	public Object getItem(int position)
	{
		return values[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
}
