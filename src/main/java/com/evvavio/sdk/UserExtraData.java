/*
 * Plain holder for role data: the game fills it and passes it to EvvaVioUser.submitExtraData,
 * which logs dataType and hands the same object to the user plugin.
 */
package com.evvavio.sdk;

/**
 * Role data for submitExtraData: type 1 init, 2 new role, 3 login, 4 level up, 5 exit.
 */
public class UserExtraData {
	private int dataType;
	private int serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	/**
	 * The role level is a String here, while YHPayParams keeps roleLevel as an int.
	 */
	private String roleLevel;
	private int moneyNum;
	private String roleGameName;
	private String others;
	private String gameName;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public void setRoleGameName(String roleGameName) {
		this.roleGameName = roleGameName;
	}

	public void setOthers(String others) {
		this.others = others;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
}
