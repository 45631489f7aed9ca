/*
 * Pairs an assembly number and part number with a data version and a photo version, all plain ints
 * that read as 0 until set. There is no logic, only getters and setters.
 */
package braralor.member47754.alldata.model;

public class AssemblyPartBean {

	private int assemblyno;
	private int partno;
	private int dataversion;
	private int photoversion;

	public int getAssemblyno() {
		return assemblyno;
	}
	public void setAssemblyno(int assemblyno) {
		this.assemblyno = assemblyno;
	}
	public int getPartno() {
		return partno;
	}
	public void setPartno(int partno) {
		this.partno = partno;
	}
	public int getDataversion() {
		return dataversion;
	}
	public void setDataversion(int dataversion) {
		this.dataversion = dataversion;
	}
	public int getPhotoversion() {
		return photoversion;
	}
	public void setPhotoversion(int photoversion) {
		this.photoversion = photoversion;
	}
}
