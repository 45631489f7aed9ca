/*
 * Gson target for one assembly part; the public field names must match the JSON keys exactly,
 * underscores included.
 */
package braralor.member47754.alldata.net;

public class AssemblyPartFromServer {
	
	public int assembly_no;
	public String e_assembly_name;
	public String l_assembly_name;
	
	public int part_no;
	public String e_village;
	public String l_village;
	public String date_published;
	public String e_list_description;
	public String l_list_description;
	
	public int idversion;
	public int dataversion;
	public int photoversion;
}
