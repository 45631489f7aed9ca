/*
 * Holds three profession name strings with getters and setters, and prints as the first of them.
 */
package braralor.member47754.alldata.model;

public class ProfesionBean {

	private String professionName; 
	
	private String lProfessionName; 
	
	private String eProfessionName; 
	
	
	
	/**
	 * Returns professionName alone, which is null until setProfessionName is called.
	 */
	public String toString()
	{
		return(professionName);
	}




	public String getProfessionName() {
		return professionName;
	}




	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}




	public String getlProfessionName() {
		return lProfessionName;
	}




	public void setlProfessionName(String lProfessionName) {
		this.lProfessionName = lProfessionName;
	}




	public String geteProfessionName() {
		return eProfessionName;
	}




	public void seteProfessionName(String eProfessionName) {
		this.eProfessionName = eProfessionName;
	}	

}
