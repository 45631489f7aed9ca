/*
 * Each public method opens its own connection through DBConnection, runs its statements, and
 * closes the cursor and the database before returning. Rows are mapped to beans by column name
 * through str, lang and flag. lang reads whatever LANG_PREF holds at call time, which
 * initializeLanguageAndLable sets. Full VoterBeans come from a query joined with app_info for the
 * assembly name, while list screens get BaseVoterBeans with fewer fields. Constraint arguments are
 * SQL fragments appended to the where clause as given.
 */
package braralor.member47754.alldata.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import braralor.member47754.alldata.BaseActivity;
import braralor.member47754.alldata.activation.ActivationBean;
import braralor.member47754.alldata.model.ActivationDetails;
import braralor.member47754.alldata.model.AppInfoBean;
import braralor.member47754.alldata.model.AssemblyPartBean;
import braralor.member47754.alldata.model.BaseVoterBean;
import braralor.member47754.alldata.model.BraralorLabels;
import braralor.member47754.alldata.model.CountByBean;
import braralor.member47754.alldata.model.LanguageBean;
import braralor.member47754.alldata.model.NishaniBean;
import braralor.member47754.alldata.model.PhotoDownloadBean;
import braralor.member47754.alldata.model.ProfesionBean;
import braralor.member47754.alldata.model.VoterBean;
import braralor.member47754.alldata.net.AppInfoFromServer;
import braralor.member47754.alldata.net.CustomerInfoFromServer;

/**
 * Every read and write of the app's database. Texts that exist in two languages are read from the
 * column of BaseActivity.LANG_PREF ("l" local, "e" English).
 */
public class VoterDao {

	private Context context;

	public VoterDao(Context context) {
		this.context = context;
	}

	/**
	 * Every call makes a new connection; each caller here closes it when done.
	 */
	private SQLiteDatabase open() {
		return new DBConnection(context).openDataBase();
	}

	/**
	 * Gives "" both for a column the cursor lacks (index -1) and for SQL NULL, so beans filled
	 * this way get no nulls, and the two cases cannot be told apart.
	 */
	private static String str(Cursor c, String column) {
		int index = c.getColumnIndex(column);
		String value = index < 0 ? null : c.getString(index);
		return value == null ? "" : value;
	}

	/**
	 * With LANG_PREF "e", lang(c, "first_name") reads column e_first_name.
	 */
	private static String lang(Cursor c, String column) {
		return str(c, BaseActivity.LANG_PREF + "_" + column);
	}

	/**
	 * Only the integer 1 counts as true. The column must be in the cursor, because this helper
	 * does not check for a missing one the way str does.
	 */
	private static boolean flag(Cursor c, String column) {
		return c.getInt(c.getColumnIndex(column)) == 1;
	}

	/**
	 * Only the first app_info row is read; with no row the bean keeps its defaults.
	 */
	public AppInfoBean getApplicationInformation() {
		SQLiteDatabase db = open();
		Cursor c = db.rawQuery("select * from app_info", null);
		AppInfoBean a = new AppInfoBean();
		if (c.moveToFirst()) {
			a.setBrandname(str(c, "brandname"));
			a.setMember1name(lang(c, "name"));
			a.setMarketedBy(str(c, "marketed_by"));
			a.setAssemblyname(lang(c, "electionname"));
			a.setPrabhagno(str(c, "prabhagno"));
			a.setAppId(str(c, "app_id"));
			a.setElectionid(c.getInt(c.getColumnIndex("electionid")));
			a.setElectionIdentifier(str(c, "election_identifier"));
			a.setPhotoServerUrl(str(c, "photo_server_url"));
			a.setMiddleNameSeperator(str(c, "middle_name_seperator"));
			a.setMessageStart(lang(c, "messagestart"));
			a.setMessageEnd(lang(c, "messageend"));
			a.setPartyName(lang(c, "partyname"));
			a.setSymbol(lang(c, "symbol"));
			a.setContactno(str(c, "contactno"));
			a.setLabelExtrainfo1(str(c, "label_extrainfo1"));
			a.setLabelExtrainfo2(str(c, "label_extrainfo2"));
			a.setLabelExtracheck1(str(c, "label_extracheck1"));
			a.setLabelExtracheck2(str(c, "label_extracheck2"));
			a.setSurvey(flag(c, "is_survey"));
			a.setPhotoAllowed(flag(c, "is_photo_allowed"));
			a.setBluetoothPrint(flag(c, "is_bluetooth_printer"));
			a.setSpecialSearch(flag(c, "is_special_search"));
		}
		c.close();
		db.close();
		return a;
	}

	/**
	 * Reads the selected language into LANG_PREF and LANG_NAME and its labels into
	 * BaseActivity.braralorLabels.
	 */
	public void initializeLanguageAndLable() {
		SQLiteDatabase db = open();
		// If no language row is selected, the labels come from name_english and LANG_PREF and
		// LANG_NAME keep their earlier values.
		String column = "name_english";
		Cursor c = db.rawQuery("select description, label_column, lang_pref from languages where selected=1", null);
		if (c.moveToFirst()) {
			column = c.getString(1);
			BaseActivity.LANG_PREF = c.getString(2);
			// For the local language the shown name is the fixed word "local"; otherwise it is the
			// row's description.
			BaseActivity.LANG_NAME = BaseActivity.LANG_PREF.equals("l") ? "local" : c.getString(0);
		}
		c.close();
		BraralorLabels labels = new BraralorLabels();
		// The label column is taken from the selected languages row, so every language row names a
		// column of the labels table that holds its texts.
		c = db.rawQuery("select key, " + column + " from labels", null);
		while (c.moveToNext())
			labels.put(c.getString(0), c.getString(1));
		c.close();
		db.close();
		// The map is filled first and assigned in one step, so readers of braralorLabels meet the
		// old map or the complete new one.
		BaseActivity.braralorLabels = labels;
	}

	public ArrayList<LanguageBean> getLanguages() {
		ArrayList<LanguageBean> languages = new ArrayList<LanguageBean>();
		SQLiteDatabase db = open();
		Cursor c = db.rawQuery("select id, description, selected from languages order by id", null);
		while (c.moveToNext()) {
			LanguageBean l = new LanguageBean();
			l.setId(c.getInt(0));
			l.setDescription(c.getString(1));
			l.setSelected(c.getInt(2) == 1);
			languages.add(l);
		}
		c.close();
		db.close();
		return languages;
	}

	public void selectlanguage(LanguageBean language) {
		// In SQLite (id = ?) evaluates to 1 for the chosen row and 0 for the rest, so this one
		// statement selects it and clears every other.
		execute("update languages set selected = (id = ?)", language.getId());
	}

	/**
	 * args bind the ? marks in order.
	 */
	private void execute(String sql, Object... args) {
		SQLiteDatabase db = open();
		db.execSQL(sql, args);
		db.close();
	}

	/**
	 * Fields shared by list rows and full voters. srno fills both srno and srnoWithFinal, and the
	 * name and village fields come from the selected language's columns.
	 */
	private static void fillBase(Cursor c, BaseVoterBean v) {
		v.setId(str(c, "id"));
		v.setAssemblyno(str(c, "assembly_no"));
		v.setPartNo(str(c, "part_no"));
		v.setSrno(str(c, "srno"));
		v.setSrnoWithFinal(str(c, "srno"));
		v.setBoothno(str(c, "boothno"));
		v.setLastName(lang(c, "last_name"));
		v.setFirstName(lang(c, "first_name"));
		v.setMiddleName(lang(c, "middle_name"));
		v.setVillage(lang(c, "village"));
		v.setVcardid(str(c, "vcardid"));
		v.setAssemblyMapping(str(c, "assembly_mapping"));
		v.setColor(str(c, "color"));
		v.setDead(str(c, "dead"));
		v.setRepeated(str(c, "repeated"));
		v.setImportant(str(c, "important"));
	}

	/**
	 * The e_ name fields are read without the language prefix, so with LANG_PREF "e" lastName and
	 * eLastName hold the same text.
	 */
	private static VoterBean voter(Cursor c) {
		VoterBean v = new VoterBean();
		fillBase(c, v);
		v.setSex(str(c, "sex"));
		v.setAge(str(c, "age"));
		v.setHouseNo(str(c, "house_no"));
		v.setAddress(lang(c, "address"));
		v.setMobno1(str(c, "mobile_no1"));
		v.setMobno2(str(c, "mobile_no2"));
		v.setFamilyid(str(c, "familyid"));
		v.setBoothAddress(lang(c, "booth_address"));
		v.setVoted(str(c, "voted"));
		v.setTaluka(str(c, "taluka"));
		v.setNeweaddress(lang(c, "newaddress"));
		v.setDemands(str(c, "demands"));
		v.setDob(str(c, "dob"));
		v.setCastName(str(c, "cast_name"));
		v.setProfessionName(str(c, "profession"));
		v.setAssemblyname(str(c, "assemblyname"));
		v.setSociety(str(c, "society"));
		v.setFlatinfo(str(c, "flatinfo"));
		v.setExtrainfo1(str(c, "extrainfo1"));
		v.setExtrainfo2(str(c, "extrainfo2"));
		v.setExtrainfo3(str(c, "extrainfo3"));
		v.setExtrainfo4(str(c, "extrainfo4"));
		v.setExtrainfo5(str(c, "extrainfo5"));
		v.setExtracheck1(str(c, "extracheck1"));
		v.setExtracheck2(str(c, "extracheck2"));
		v.setEmailid(str(c, "emailid"));
		v.setBoothid(str(c, "boothid"));
		v.setGat(str(c, "gat"));
		v.setGan(str(c, "gan"));
		v.seteLastName(str(c, "e_last_name"));
		v.seteFirstName(str(c, "e_first_name"));
		v.seteMiddleName(str(c, "e_middle_name"));
		return v;
	}

	/**
	 * %s takes LANG_PREF, so with "l" the assembly name comes from l_electionname. app_info is
	 * joined with no condition, so each voter row appears once per app_info row.
	 */
	private static final String VOTER_SELECT = "select v.*, a.%s_electionname as assemblyname from voters v, app_info a where ";

	/**
	 * Voters matching the constraint (an SQL fragment without a leading "and").
	 */
	public ArrayList<VoterBean> getFamilyVoters(String constraint) {
		// The constraint follows "where" directly, so it must not begin with "and", and it needs
		// the v. prefix because app_info is also in the from clause.
		return voters(String.format(VOTER_SELECT, BaseActivity.LANG_PREF) + constraint
				+ " order by v.assembly_no, v.part_no, v.srno");
	}

	/**
	 * Shared by getFamilyVoters and getVoterInfo.
	 */
	private ArrayList<VoterBean> voters(String sql, String... args) {
		ArrayList<VoterBean> voters = new ArrayList<VoterBean>();
		SQLiteDatabase db = open();
		Cursor c = db.rawQuery(sql, args);
		while (c.moveToNext())
			voters.add(voter(c));
		c.close();
		db.close();
		return voters;
	}

	public VoterBean getVoterInfo(String id) {
		// Returns null when no voter has the id; the id is bound, not pasted in.
		ArrayList<VoterBean> voters = voters(String.format(VOTER_SELECT, BaseActivity.LANG_PREF) + "v.id=?", id);
		return voters.isEmpty() ? null : voters.get(0);
	}

	/**
	 * Voters matching the constraint ("" or an SQL fragment beginning with "and"), whose last,
	 * first or middle name in the selected language begins with name.
	 */
	public ArrayList<BaseVoterBean> getVoters(String constraint, String name) {
		// p is, for example, "v.l", giving columns such as v.l_last_name.
		String p = "v." + BaseActivity.LANG_PREF;
		String sql = "select v.* from voters v where 1=1 " + constraint;
		// rawQuery takes null args when the SQL has no ? marks, which is the case when name is
		// empty.
		String[] args = null;
		if (!name.isEmpty()) {
			sql = sql + " and (" + p + "_last_name like ? or " + p + "_first_name like ? or " + p + "_middle_name like ?)";
			// Each pattern is a prefix match: name "Pa" turns into "Pa%", which matches any name
			// beginning with Pa in any of the three columns.
			args = new String[] { name + "%", name + "%", name + "%" };
		}
		ArrayList<BaseVoterBean> voters = new ArrayList<BaseVoterBean>();
		SQLiteDatabase db = open();
		Cursor c = db.rawQuery(sql + " order by v.assembly_no, v.part_no, v.srno", args);
		while (c.moveToNext()) {
			BaseVoterBean v = new BaseVoterBean();
			fillBase(c, v);
			voters.add(v);
		}
		c.close();
		db.close();
		return voters;
	}

	public void updateColumn(String id, String column, String value) {
		// The column name goes into the SQL text as given; only value and id are bound.
		execute("update voters set " + column + "=? where id=?", value, id);
	}

	public ArrayList<NameValuePair> getColors() {
		ArrayList<NameValuePair> colors = new ArrayList<NameValuePair>();
		SQLiteDatabase db = open();
		Cursor c = db.rawQuery("select name, value from colors", null);
		while (c.moveToNext())
			colors.add(new BasicNameValuePair(c.getString(0), c.getString(1)));
		c.close();
		db.close();
		return colors;
	}

	/**
	 * The comma separated ids of the voter and of the voters of the same village and last name
	 * tied to the voter by first or middle name: parent, child or sibling.
	 */
	public String getVoterFamily(String id, String village) {
		// Example: voter X has first name A, middle name B and last name C. Voters with last name
		// C in the given village are included if their first name is B, their middle name is A, or
		// their middle name is B. X itself is included only when its village equals the village
		// argument.
		String p = BaseActivity.LANG_PREF;
		String sql = "select y.id from voters x, voters y where x.id=? and y." + p + "_village=? and y." + p
				+ "_last_name=x." + p + "_last_name and (y.id=x.id or y." + p + "_first_name=x." + p
				+ "_middle_name or y." + p + "_middle_name=x." + p + "_first_name or y." + p + "_middle_name=x." + p
				+ "_middle_name) order by y.id";
		StringBuilder ids = new StringBuilder();
		SQLiteDatabase db = open();
		Cursor c = db.rawQuery(sql, new String[] { id, village });
		while (c.moveToNext())
			ids.append(ids.length() == 0 ? "" : ",").append(c.getLong(0));
		c.close();
		db.close();
		return ids.toString();
	}

	/**
	 * One CountByBean a value of the column among the voters matching the constraint, the largest
	 * count first, or by value when orderByValue. A languageColumn is read in the selected language.
	 */
	public ArrayList<CountByBean> getCountBy(String column, String constraint, boolean orderByValue,
			boolean languageColumn) {
		// ifnull puts NULL and '' into one group. Column "color" without the language flag gives
		// ifnull(v.color, ''); "last_name" with the flag and LANG_PREF "l" gives
		// ifnull(v.l_last_name, '').
		String col = "ifnull(v." + (languageColumn ? BaseActivity.LANG_PREF + "_" : "") + column + ", '')";
		ArrayList<CountByBean> counts = new ArrayList<CountByBean>();
		SQLiteDatabase db = open();
		Cursor c = db.rawQuery("select " + col + ", count(*) from voters v where 1=1 " + constraint + " group by "
				+ col + " order by " + (orderByValue ? col : "count(*) desc, " + col), null);
		while (c.moveToNext())
			counts.add(new CountByBean(c.getString(0), c.getInt(1)));
		c.close();
		db.close();
		return counts;
	}

	public ArrayList<ProfesionBean> getProfessions() {
		ArrayList<ProfesionBean> professions = new ArrayList<ProfesionBean>();
		SQLiteDatabase db = open();
		Cursor c = db.rawQuery("select * from professions", null);
		while (c.moveToNext()) {
			ProfesionBean p = new ProfesionBean();
			p.seteProfessionName(str(c, "e_profession_name"));
			p.setlProfessionName(str(c, "l_profession_name"));
			// Keeps both language names and also the one for the selected language.
			p.setProfessionName(lang(c, "profession_name"));
			professions.add(p);
		}
		c.close();
		db.close();
		return professions;
	}

	public int getTotalVoters() {
		SQLiteDatabase db = open();
		Cursor c = db.rawQuery("select count(*) from voters", null);
		// count(*) always yields exactly one row, so moveToFirst needs no check.
		c.moveToFirst();
		int total = c.getInt(0);
		c.close();
		db.close();
		return total;
	}

	public ArrayList<AssemblyPartBean> getDownloadedAssemblyParts() {
		ArrayList<AssemblyPartBean> parts = new ArrayList<AssemblyPartBean>();
		SQLiteDatabase db = open();
		// These are the local versions that the online update compares with the server's.
		Cursor c = db.rawQuery("select assembly_no, part_no, dataversion, photoversion from assembly_parts"
				+ " order by assembly_no, part_no", null);
		while (c.moveToNext()) {
			AssemblyPartBean p = new AssemblyPartBean();
			p.setAssemblyno(c.getInt(0));
			p.setPartno(c.getInt(1));
			p.setDataversion(c.getInt(2));
			p.setPhotoversion(c.getInt(3));
			parts.add(p);
		}
		c.close();
		db.close();
		return parts;
	}

	public ArrayList<PhotoDownloadBean> getPhotosToDownload(AssemblyPartBean part) {
		ArrayList<PhotoDownloadBean> photos = new ArrayList<PhotoDownloadBean>();
		SQLiteDatabase db = open();
		// Every voter of the part in srno order, each tagged with the part's stored photo version.
		Cursor c = db.rawQuery("select * from voters where assembly_no=? and part_no=? order by srno",
				new String[] { "" + part.getAssemblyno(), "" + part.getPartno() });
		while (c.moveToNext()) {
			PhotoDownloadBean p = new PhotoDownloadBean();
			fillBase(c, p);
			p.setPhotoversion(part.getPhotoversion());
			photos.add(p);
		}
		c.close();
		db.close();
		return photos;
	}

	/**
	 * Replaces the part's voters by the rows given (column name to value) and stores the part's
	 * new data version, in one transaction.
	 */
	public void replacePartVoters(AssemblyPartBean part, JsonArray rows, int dataversion) {
		SQLiteDatabase db = open();
		// The delete, the inserts and the version update commit together. Any exception skips
		// setTransactionSuccessful, so endTransaction rolls everything back and the part keeps its
		// old voters and version.
		db.beginTransaction();
		try {
			String[] where = new String[] { "" + part.getAssemblyno(), "" + part.getPartno() };
			db.delete("voters", "assembly_no=? and part_no=?", where);
			for (JsonElement row : rows) {
				ContentValues values = new ContentValues();
				// Each row must be a JSON object whose keys name voters columns, or the cast or
				// insertOrThrow throws and the whole part rolls back. A number such as 42 is
				// stored as the text "42", and JSON null becomes SQL NULL.
				for (Map.Entry<String, JsonElement> e : ((JsonObject) row).entrySet())
					values.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
				db.insertOrThrow("voters", null, values);
			}
			ContentValues version = new ContentValues();
			version.put("dataversion", dataversion);
			// Only dataversion changes here; photoversion stays as it was.
			db.update("assembly_parts", version, "assembly_no=? and part_no=?", where);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public NishaniBean getNishani() {
		SQLiteDatabase db = open();
		// Read with getString, not str, so NULL symbols stay null.
		Cursor c = db.rawQuery("select e_symbol, l_symbol from app_info", null);
		NishaniBean n = new NishaniBean();
		if (c.moveToFirst()) {
			n.seteSymbol(c.getString(0));
			n.setlSymbol(c.getString(1));
		}
		c.close();
		db.close();
		return n;
	}

	public void updateNishani(String eSymbol, String lSymbol) {
		// There is no where clause, so every app_info row gets these symbols.
		execute("update app_info set e_symbol=?, l_symbol=?", eSymbol, lSymbol);
	}

	public ActivationBean getActivationInfo() {
		SQLiteDatabase db = open();
		Cursor c = db.rawQuery("select * from activation", null);
		ActivationBean a = new ActivationBean();
		if (c.moveToFirst()) {
			a.setActivated(flag(c, "activated"));
			a.setKey(str(c, "activation_key"));
			a.setActivationType(c.getInt(c.getColumnIndex("activation_type")));
			a.setBlocked(flag(c, "blocked"));
		}
		c.close();
		db.close();
		return a;
	}

	/**
	 * Marks the app activated and keeps the details, unsent, for the admin server.
	 */
	public void activateApp(String imei, String userName, String contactNo, String email, String candidateName) {
		// There is no where clause, so this applies to every activation row. updated=0 stays until
		// activationDetailsSent sets it to 1.
		execute("update activation set activated=1, deviceid=?, username=?, contactno=?, emailid=?, candidate_name=?, updated=0",
				imei, userName, contactNo, email, candidateName);
	}

	public ActivationDetails getActivationDetails() {
		SQLiteDatabase db = open();
		Cursor c = db.rawQuery("select * from activation", null);
		ActivationDetails d = new ActivationDetails();
		if (c.moveToFirst()) {
			d.setDeviceid(str(c, "deviceid"));
			d.setUsername(str(c, "username"));
			d.setEmailId(str(c, "emailid"));
			d.setContactno(str(c, "contactno"));
			d.setCandidateName(str(c, "candidate_name"));
			d.setUpdated(flag(c, "updated"));
		}
		c.close();
		db.close();
		return d;
	}

	public void activationDetailsSent() {
		// Sets the flag that getActivationDetails reports through setUpdated.
		execute("update activation set updated=1");
	}

	/**
	 * Stores the server's customer info over the app info of the current app, and its blocked flag
	 * into the activation row. The symbols, which the user sets too, are taken only with
	 * updateSymbols.
	 */
	public void updateAppInfo(AppInfoFromServer fromServer, AppInfoBean current, boolean updateSymbols) {
		CustomerInfoFromServer c = fromServer.customer_info;
		ContentValues v = new ContentValues();
		v.put("e_name", c.e_name);
		v.put("l_name", c.l_name);
		v.put("marketed_by", c.marketed_by);
		v.put("e_electionname", c.e_electionname);
		v.put("l_electionname", c.l_electionname);
		v.put("prabhagno", c.prabhagno);
		v.put("election_identifier", c.election_identifier);
		v.put("photo_server_url", c.photo_server_url);
		v.put("data_server_url", c.data_server_url);
		v.put("survey_server_url", c.survey_server_url);
		v.put("middle_name_seperator", c.middle_name_seperator);
		v.put("e_messagestart", c.e_messagestart);
		v.put("l_messagestart", c.l_messagestart);
		v.put("e_messageend", c.e_messageend);
		v.put("l_messageend", c.l_messageend);
		v.put("e_partyname", c.e_partyname);
		v.put("l_partyname", c.l_partyname);
		v.put("contactno", c.contactno);
		v.put("label_extrainfo1", c.label_extrainfo1);
		v.put("label_extrainfo2", c.label_extrainfo2);
		v.put("label_extracheck1", c.label_extracheck1);
		v.put("label_extracheck2", c.label_extracheck2);
		v.put("is_survey", c.is_survey);
		v.put("is_photo_allowed", c.is_photo_allowed);
		v.put("is_bluetooth_printer", c.is_bluetooth_printer);
		v.put("is_special_search", c.is_special_search);
		if (updateSymbols) {
			v.put("e_symbol", c.e_symbol);
			v.put("l_symbol", c.l_symbol);
		}
		SQLiteDatabase db = open();
		// Rows are matched by the current app id, while the blocked flag goes to every activation
		// row.
		db.update("app_info", v, "app_id=?", new String[] { current.getAppId() });
		db.execSQL("update activation set blocked=?", new Object[] { c.is_blocked });
		db.close();
	}
}
