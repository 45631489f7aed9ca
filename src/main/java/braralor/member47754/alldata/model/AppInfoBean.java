/*
 * Carries the per-app settings that screens and printing read from one object. Nothing here
 * validates or derives values; every text field is null and every flag false until set. The shown
 * callers use these values as follows: SearchVoterActivity builds the photo folder from
 * electionid, PrintUtils prints the heading fields on each slip, and the survey screen labels its
 * extra fields from the label fields. HomeScreenTest expects the home screen to change with
 * brandname, marketedBy, prabhagno and contactno.
 */
package braralor.member47754.alldata.model;

/**
 * The app's information row, with the names, party, symbol and messages in the selected language.
 */
public class AppInfoBean {

	/**
	 * HomeScreenTest expects the brand to choose the home grid adapter, the background colour and
	 * the tile set. For example, DIGIFACE gives MainGridAdapterDigiface with an aboutus tile and
	 * no charts tile.
	 */
	private String brandname;
	private String member1name;
	private String marketedBy;
	private String assemblyname;
	/**
	 * HomeScreenTest expects a non-empty value to follow the election heading with two dashes. For
	 * example, 12 shows as "Pune Vidhan--12".
	 */
	private String prabhagno;
	/**
	 * Names the folder election/.<appId> where PrintUtils looks for the chosen slip header image.
	 * It is also sent with the phone's location by SurveyOptionsActivity.
	 */
	private String appId;
	/**
	 * Becomes the last part of the photo folder path in SearchVoterActivity, external storage +
	 * "/election/.photos/" + electionid, so each election id has its own folder.
	 */
	private int electionid;
	private String electionIdentifier;
	private String photoServerUrl;
	/**
	 * PrintUtils puts this text straight after the first name, then a space and the middle name,
	 * with no trimming.
	 */
	private String middleNameSeperator;
	private String messageStart;
	private String messageEnd;
	/**
	 * Party name and symbol are printed on each slip after their labels, each only while its print
	 * setting is ticked.
	 */
	private String partyName;
	private String symbol;
	private String contactno;
	/**
	 * The two extra text fields and two extra tick fields are labelled per app.
	 * VoterDetailActivityForSurvey uses the info labels as hints and the check labels as checkbox
	 * texts.
	 */
	private String labelExtrainfo1;
	private String labelExtrainfo2;
	private String labelExtracheck1;
	private String labelExtracheck2;
	private boolean survey;
	private boolean photoAllowed;
	private boolean bluetoothPrint;
	private boolean specialSearch;

	public String getBrandname() {
		return brandname;
	}
	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}
	public String getMember1name() {
		return member1name;
	}
	public void setMember1name(String member1name) {
		this.member1name = member1name;
	}
	public String getMarketedBy() {
		return marketedBy;
	}
	public void setMarketedBy(String marketedBy) {
		this.marketedBy = marketedBy;
	}
	public String getAssemblyname() {
		return assemblyname;
	}
	public void setAssemblyname(String assemblyname) {
		this.assemblyname = assemblyname;
	}
	public String getPrabhagno() {
		return prabhagno;
	}
	public void setPrabhagno(String prabhagno) {
		this.prabhagno = prabhagno;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public int getElectionid() {
		return electionid;
	}
	public void setElectionid(int electionid) {
		this.electionid = electionid;
	}
	public String getElectionIdentifier() {
		return electionIdentifier;
	}
	public void setElectionIdentifier(String electionIdentifier) {
		this.electionIdentifier = electionIdentifier;
	}
	public String getPhotoServerUrl() {
		return photoServerUrl;
	}
	public void setPhotoServerUrl(String photoServerUrl) {
		this.photoServerUrl = photoServerUrl;
	}
	public String getMiddleNameSeperator() {
		return middleNameSeperator;
	}
	public void setMiddleNameSeperator(String middleNameSeperator) {
		this.middleNameSeperator = middleNameSeperator;
	}
	public String getMessageStart() {
		return messageStart;
	}
	public void setMessageStart(String messageStart) {
		this.messageStart = messageStart;
	}
	public String getMessageEnd() {
		return messageEnd;
	}
	public void setMessageEnd(String messageEnd) {
		this.messageEnd = messageEnd;
	}
	public String getPartyName() {
		return partyName;
	}
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
	public String getSymbol() {
		return symbol;
	}
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
	public String getContactno() {
		return contactno;
	}
	public void setContactno(String contactno) {
		this.contactno = contactno;
	}
	public String getLabelExtrainfo1() {
		return labelExtrainfo1;
	}
	public void setLabelExtrainfo1(String labelExtrainfo1) {
		this.labelExtrainfo1 = labelExtrainfo1;
	}
	public String getLabelExtrainfo2() {
		return labelExtrainfo2;
	}
	public void setLabelExtrainfo2(String labelExtrainfo2) {
		this.labelExtrainfo2 = labelExtrainfo2;
	}
	public String getLabelExtracheck1() {
		return labelExtracheck1;
	}
	public void setLabelExtracheck1(String labelExtracheck1) {
		this.labelExtracheck1 = labelExtracheck1;
	}
	public String getLabelExtracheck2() {
		return labelExtracheck2;
	}
	public void setLabelExtracheck2(String labelExtracheck2) {
		this.labelExtracheck2 = labelExtracheck2;
	}
	public boolean isSurvey() {
		return survey;
	}
	public void setSurvey(boolean survey) {
		this.survey = survey;
	}
	public boolean isPhotoAllowed() {
		return photoAllowed;
	}
	public void setPhotoAllowed(boolean photoAllowed) {
		this.photoAllowed = photoAllowed;
	}
	public boolean isBluetoothPrint() {
		return bluetoothPrint;
	}
	public void setBluetoothPrint(boolean bluetoothPrint) {
		this.bluetoothPrint = bluetoothPrint;
	}
	public boolean isSpecialSearch() {
		return specialSearch;
	}
	public void setSpecialSearch(boolean specialSearch) {
		this.specialSearch = specialSearch;
	}
}
