package braralor.member47754.alldata.model;

/**
 * One value of a column with the number of voters that hold it.
 */
public class CountByBean {

	private String value;
	private int voterCount;

	public CountByBean(String value, int voterCount) {
		this.value = value;
		this.voterCount = voterCount;
	}

	public String getValue() {
		return value;
	}

	/**
	 * The text shown for the value; an empty value shows as "-".
	 */
	public String getDisplayValue() {
		return value == null || value.isEmpty() ? "-" : value;
	}

	public int getVoterCount() {
		return voterCount;
	}
}
