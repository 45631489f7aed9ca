package braralor.member47754.alldata.chart;

import android.content.Context;
import android.content.Intent;

/**
 * Base interface for the demo charts.
 */
public interface IDemoChart {
  /**
   * Returns the chart name.
   * @return the chart name
   */
  String getName();
  
  /**
   * Returns the chart description.
   * @return the chart description
   */
  String getDesc();
  
  /**
   * Returns an Intent used to view the chart.
   * @param context the application's context
   * @return the Intent to show the chart
   */
  Intent execute(Context context);
  
  /**
   * Interface fields are implicitly public static final, so every implementing chart sees these
   * keys as constants.
   */
  public static final String NAME = "name";

  public static final String DESC = "desc";
}
