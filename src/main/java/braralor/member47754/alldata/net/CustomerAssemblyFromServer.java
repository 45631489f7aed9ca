/*
 * Holds the assembly number and parts as strings, unlike the int assembly_no elsewhere.
 */
package braralor.member47754.alldata.net;

public class CustomerAssemblyFromServer {
	
	public String  assembly_no;
	
	public String parts;

}
