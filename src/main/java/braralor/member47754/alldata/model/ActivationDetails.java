/*
 * Plain holder for the device and user details entered at activation, with only getters and
 * setters. Nothing here checks or normalises values, so every text field stays null until set and
 * updated stays false.
 */
package braralor.member47754.alldata.model;

/**
 * The details given at activation; updated is true once the admin server has them.
 */
public class ActivationDetails {

	private String deviceid;
	private String username;
	private String emailId;
	/**
	 * Kept as text, so a contact number keeps any leading zeros or plus sign exactly as entered.
	 */
	private String contactno;
	private String candidateName;
	private boolean updated;

	public String getDeviceid() {
		return deviceid;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public String getContactno() {
		return contactno;
	}
	public void setContactno(String contactno) {
		this.contactno = contactno;
	}
	public String getCandidateName() {
		return candidateName;
	}
	public void setCandidateName(String candidateName) {
		this.candidateName = candidateName;
	}
	public boolean isUpdated() {
		return updated;
	}
	public void setUpdated(boolean updated) {
		this.updated = updated;
	}
}
