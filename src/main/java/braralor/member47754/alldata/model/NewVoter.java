package braralor.member47754.alldata.model;

/**
 * A new voter of the new voters list: name, village and mobile number.
 */
public class NewVoter {

	private String name;
	private String village;
	private String mobile_no;

	public String getName() {
		return name;
	}
	public String getVillage() {
		return village;
	}
	public String getMobile_no() {
		return mobile_no;
	}
}
