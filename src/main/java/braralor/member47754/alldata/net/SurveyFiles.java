package braralor.member47754.alldata.net;

/**
 * Element of the ListSurveyFile array: one file of the survey file list.
 */
public class SurveyFiles {

	public String name;
	public String path;
}
