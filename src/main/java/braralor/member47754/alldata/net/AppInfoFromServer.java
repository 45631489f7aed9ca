/*
 * Top-level shape that NetworkUtil fills with Gson from the application-info reply.
 */
package braralor.member47754.alldata.net;

import java.util.List;

public class AppInfoFromServer {
	 
	public CustomerInfoFromServer customer_info;
	public List<AssemblyPartFromServer> assemblly_parts;
	public List<CustomerAssemblyFromServer> customer_assembly;
	
	

}
