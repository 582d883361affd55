/*
 * Plain holder for init settings: source and game identifiers, two boolean flags and an x/y pair
 * of ints, each with a getter and a setter that does no checking.
 */
package cn.draritro.sdk.entry;

public class KkkinitInfo {
	private String fromId;
	private String gameId;
	/**
	 * The boolean accessors use the isX form, isLandS() and isUion(), with matching setters
	 * setLandS and setUion.
	 */
	private boolean isLandS;
	private int xLocation;
	private int yLocation;
	private boolean isUion;
	
	public String getFromId() {
		return fromId;
	}
	public String getGameId() {
		return gameId;
	}
	public int getxLocation() {
		return xLocation;
	}
	public boolean isLandS() {
		return isLandS;
	}
	public boolean isUion() {
		return isUion;
	}
	public int getyLocation() {
		return yLocation;
	}
	public void setFromId(String fromId) {
		this.fromId = fromId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public void setLandS(boolean isLandS) {
		this.isLandS = isLandS;
	}
	public void setUion(boolean isUion) {
		this.isUion = isUion;
	}
	public void setxLocation(int xLocation) {
		this.xLocation = xLocation;
	}
	public void setyLocation(int yLocation) {
		this.yLocation = yLocation;
	}
}
