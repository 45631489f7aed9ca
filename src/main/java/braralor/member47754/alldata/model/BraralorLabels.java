/*
 * Keeps label text in one static map shared by all instances; each constructor call replaces that
 * map.
 */
package braralor.member47754.alldata.model;

import java.util.HashMap;

public class BraralorLabels {
	
	public static HashMap<String,String> braralorLabels;
	
	public BraralorLabels()
	{
		braralorLabels =new  HashMap<String,String>();
	}
	
	public void put(String key,String value)
	{
		braralorLabels.put(key, value);
	}
	
	public String get(String key)
	{
		
		// A key with no entry returns the key itself.
		return (braralorLabels.get(key)!=null?braralorLabels.get(key):key);
	}

}
