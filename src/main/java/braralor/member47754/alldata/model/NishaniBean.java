/*
 * Holds two symbol texts, eSymbol and lSymbol, with plain getters and setters and no other logic.
 */
package braralor.member47754.alldata.model;

public class NishaniBean {

	private String eSymbol;
	private String lSymbol;

	public String geteSymbol() {
		return eSymbol;
	}
	public void seteSymbol(String eSymbol) {
		this.eSymbol = eSymbol;
	}
	public String getlSymbol() {
		return lSymbol;
	}
	public void setlSymbol(String lSymbol) {
		this.lSymbol = lSymbol;
	}
}
