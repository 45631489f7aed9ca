/*
 * Holds one voter row as plain text fields, including numbers, so values keep the form they were
 * loaded in. The list adapter shows these rows, and PrintUtils prints them through the VoterBean
 * subtype. SearchVoterActivity changes dead, color and important in place after the detail screen
 * returns, without reloading the row. PhotoDownloadBean extends it with a photo version.
 */
package braralor.member47754.alldata.model;

/**
 * What a voter row of the list shows, with the names and village in the selected language.
 */
public class BaseVoterBean {

	/**
	 * Sent as the "id" extra to the detail screens, which load the voter by it and update its
	 * columns by it.
	 */
	private String id;
	private String assemblyno;
	private String partNo;
	private String srno;
	/**
	 * Printed on slips under the srno label instead of srno.
	 */
	private String srnoWithFinal;
	/**
	 * Printed on slips before " - " and the booth address, while the booth setting is ticked.
	 */
	private String boothno;
	private String lastName;
	private String firstName;
	private String middleName;
	private String village;
	private String vcardid;
	private String assemblyMapping;
	/**
	 * Set from the detail screen's "color" extra. The dead and important fields below take the
	 * "dead" and "prabhavshali" extras, each only when that extra is present.
	 */
	private String color;
	private String dead;
	private String repeated;
	private String important;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAssemblyno() {
		return assemblyno;
	}
	public void setAssemblyno(String assemblyno) {
		this.assemblyno = assemblyno;
	}
	public String getPartNo() {
		return partNo;
	}
	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}
	public String getSrno() {
		return srno;
	}
	public void setSrno(String srno) {
		this.srno = srno;
	}
	public String getSrnoWithFinal() {
		return srnoWithFinal;
	}
	public void setSrnoWithFinal(String srnoWithFinal) {
		this.srnoWithFinal = srnoWithFinal;
	}
	public String getBoothno() {
		return boothno;
	}
	public void setBoothno(String boothno) {
		this.boothno = boothno;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getMiddleName() {
		return middleName;
	}
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}
	public String getVillage() {
		return village;
	}
	public void setVillage(String village) {
		this.village = village;
	}
	public String getVcardid() {
		return vcardid;
	}
	public void setVcardid(String vcardid) {
		this.vcardid = vcardid;
	}
	public String getAssemblyMapping() {
		return assemblyMapping;
	}
	public void setAssemblyMapping(String assemblyMapping) {
		this.assemblyMapping = assemblyMapping;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getDead() {
		return dead;
	}
	public void setDead(String dead) {
		this.dead = dead;
	}
	public String getRepeated() {
		return repeated;
	}
	public void setRepeated(String repeated) {
		this.repeated = repeated;
	}
	public String getImportant() {
		return important;
	}
	public void setImportant(String important) {
		this.important = important;
	}
}
