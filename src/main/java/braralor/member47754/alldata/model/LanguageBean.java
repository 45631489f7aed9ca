/*
 * One language choice: an int id, the text shown for it, and whether it is the selected one.
 * Values are plain and unset until filled.
 */
package braralor.member47754.alldata.model;

public class LanguageBean {

	private int id;
	private String description;
	private boolean selected;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
