/*
 * Holds a version-check result: update and forced-update flags as ints, a download address, update
 * notes, SDK and game version strings, and a request state that starts at 0.
 */
package com.evvavio.sdk.bean;

/**
 * 
 * @ClassName: PJVersionUpdateBean 
 * @Description: 版本更新
 *
 */
public class PJVersionUpdateBean
{
	// 是否需要强制更新标记
	private int isForce;
	// 是否需要更新标记
	private int isUpdate;
	// 更新下载地址
	private String downloadUrl;
	// 更新提示内容
	private String updateLog;
	// sdkVersion
	private String sdkVersion;
	// gameVersion
	private String gameVersion;
	// 请求状态
	private int state = 0;
	
	public String getDescript() {
		return "请返回给我方技术实现二次处理";
	}

	public void setDescript(String descript) {
	}
	
	/**
	 * Leaves the int flags and the state at 0 and every string null, ready to be filled in through
	 * the setters.
	 */
	public PJVersionUpdateBean() {
		super();
	}

	/**
	 * The argument order differs from the field order: state, isUpdate, downloadUrl, isForce,
	 * updateLog, sdkVersion, gameVersion. For example, passing (1, 1, url, 0, ...) sets state to
	 * 1, isUpdate to 1 and isForce to 0.
	 */
	public PJVersionUpdateBean(int state, int isUpdate, String downloadUrl,
			int isForce, String updateLog, String sdkVersion,
			String gameVersion) {
		super();
		this.isUpdate = isUpdate;
		this.downloadUrl = downloadUrl;
		this.isForce = isForce;
		this.updateLog = updateLog;
		this.sdkVersion = sdkVersion;
		this.gameVersion = gameVersion;
		this.state = state;
	}

	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	public String getGameVersion()
	{
		return gameVersion;
	}

	public int getIsForce()
	{
		return isForce;
	}

	public int getIsUpdate()
	{
		return isUpdate;
	}

	public String getSdkVersion()
	{
		return sdkVersion;
	}

	public int getState()
	{
		return state;
	}

	public String getUpdateLog()
	{
		return updateLog;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public void setGameVersion(String gameVersion)
	{
		this.gameVersion = gameVersion;
	}

	public void setIsForce(int isForce)
	{
		this.isForce = isForce;
	}

	public void setIsUpdate(int isUpdate)
	{
		this.isUpdate = isUpdate;
	}

	public void setSdkVersion(String sdkVersion)
	{
		this.sdkVersion = sdkVersion;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void setUpdateLog(String updateLog)
	{
		this.updateLog = updateLog;
	}
	
}
