package braralor.member47754.alldata.model;

public class PhotoDownloadBean {

	private String vcardid;
	private String assemblyMapping;
	private String boothno;
	private String srno;
	private String partNo;
	private int photoversion;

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
	public String getBoothno() {
		return boothno;
	}
	public void setBoothno(String boothno) {
		this.boothno = boothno;
	}
	public String getSrno() {
		return srno;
	}
	public void setSrno(String srno) {
		this.srno = srno;
	}
	public String getPartNo() {
		return partNo;
	}
	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}
	public int getPhotoversion() {
		return photoversion;
	}
	public void setPhotoversion(int photoversion) {
		this.photoversion = photoversion;
	}
}
