package braralor.member47754.alldata.net;

/**
 * One entry of the label array that NetworkUtil parses with Gson.
 */
public class Labels {
	
	
	public String name_english;
	public String name_marathi;
	public String key;
	public String name_hindi;

}
