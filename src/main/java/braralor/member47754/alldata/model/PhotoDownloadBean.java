package braralor.member47754.alldata.model;

/**
 * A voter whose photo is to be fetched, with the photo version of the voter's part.
 */
public class PhotoDownloadBean extends BaseVoterBean {

	private int photoversion;

	public int getPhotoversion() {
		return photoversion;
	}
	public void setPhotoversion(int photoversion) {
		this.photoversion = photoversion;
	}
}
