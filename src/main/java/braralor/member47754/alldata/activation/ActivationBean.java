/*
 * Holds the activation record that VoterDao returns: whether the app is activated or blocked, the
 * expected key, and an activation type, where Activation treats 1 as needing no key.
 */
package braralor.member47754.alldata.activation;

public class ActivationBean {
	
	
	private boolean activated;
	private String key;
	private int activationType;
	private boolean blocked;
	
	public boolean isActivated() {
		return activated;
	}
	public void setActivated(boolean activated) {
		this.activated = activated;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public int getActivationType() {
		return activationType;
	}
	public void setActivationType(int activationType) {
		this.activationType = activationType;
	}
	public boolean isBlocked() {
		return blocked;
	}
	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}
	
	

}
