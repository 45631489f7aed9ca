/*
 * Gson fills these public fields by exact JSON key name, so renaming a field, even a misspelled
 * one like middle_name_seperator, breaks its mapping. A key missing from the reply leaves its
 * field at the Java default: null for Strings, false for booleans and 0 for the int.
 */
package braralor.member47754.alldata.net;

public class CustomerInfoFromServer {
	
	public String e_electionname;
	public String l_electionname;
	public String contactno;
	public String prabhagno;
	public String e_partyname;
	public String l_partyname;
	public String e_name;
	public String l_name;
	public String e_symbol;
	public String l_symbol;
	public String slip_print_image;
	public String frontscreen_image;
	public String marketed_by;
	public String app_id;
	public String election_identifier;
	public String sms_api;
	public String data_server_url;
	public String photo_server_url;
	public String splash_image_path;
	public String middle_name_seperator;
	
	public String label_extrainfo1;
	public String label_extrainfo2;
	public String label_extracheck1;
	public String label_extracheck2;
	
	/**
	 * These flags default to false, so an omitted key reads the same as an explicit false from the
	 * server.
	 */
	public boolean is_surname_available;
	public boolean is_import_from_server;
	public boolean is_photo_allowed;
	public boolean is_allowupdate;
	public boolean is_survey;
	public boolean is_otp;
	public boolean is_special_search;
	public boolean is_bluetooth_printer;
	public String slip_whatsup_image;
	public String birthday_sms;
	public String activationkey_mobile;
	public String activationkey_desktop;
	public boolean is_allow_change_slip;
	public boolean is_secure_download;
	public String survey_server_url;
	
	public boolean is_expired;
	public boolean is_blocked;
	public boolean is_blocked_single;
	public boolean is_birthday_alert_tool;
	
	public String l_messagestart;
	public String l_messageend;
	public String e_messagestart;
	public String e_messageend;
	
	public boolean is_election_result_tool;
	
	/**
	 * Stays 0 when the key is absent, so a real 0 cannot be told apart from a missing value.
	 */
	public int election_type;

}
