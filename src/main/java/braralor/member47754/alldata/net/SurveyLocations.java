/*
 * One recorded location point, parsed by Gson from the history reply.
 */
package braralor.member47754.alldata.net;

public class SurveyLocations {

	
	public double latitude;
	public double longitude;
	public String updated_datetime;
}
