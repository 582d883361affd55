/*
 * A mutable bean holding the numeric cpId, gameId and serverId and a channelId string, read and
 * written through plain getters and setters.
 */
package cn.draritro.commonsdk.entry;

/**
 * Fields start at 0 and an empty channel id, so an unset Game reads as those defaults rather than
 * null.
 */
public class Game {

	/**
	 * 公司内部编号 
	 */
	int cpId=0;
	/**
	 * 公司内部编号
	 */
	int gameId=0;
	/**
	 * 公司联网渠道
	 */
	String channelId="";
	/**
	 * 渠道绑定的服务器编号 如360  上的编号
	 */
	int serverId=0;
	public String getChannelId() {
		return channelId;
	}
	public int getCpId() {
		return cpId;
	}
	public int getGameId() {
		return gameId;
	}
	public int getServerId() {
		return serverId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public void setCpId(int cpId) {
		this.cpId = cpId;
	}
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
	
	
}
