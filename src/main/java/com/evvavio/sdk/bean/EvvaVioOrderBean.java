package com.evvavio.sdk.bean;

/**
 * Order payload. Which fields are set depends on the constructor used; the rest stay null.
 */
public class EvvaVioOrderBean {
	// 订单号
	private String order;
	// 扩展参数
	private String extension;
	// 商品Id
	private String proudctId;
	// 扩展数据
	private String others;
	// 渠道校验参数
	private String checkY;
	//核销标示
	private String flag;
	//订单生成可变标示
	private String boss;

	public EvvaVioOrderBean() {
	}

	/**
	 * Product form: sets order, extension and proudctId only.
	 */
	public EvvaVioOrderBean(String order, String extension, String proudctId) {
		super();
		this.order = order;
		this.extension = extension;
		this.proudctId = proudctId;
	}

	/**
	 * Argument order is flag before checkY, the reverse of the field order. Swapped callers still
	 * compile.
	 */
	public EvvaVioOrderBean(String order, String extension, String flag, String checkY) {
		super();
		this.order = order;
		this.extension = extension;
		this.checkY = checkY;
		this.flag = flag;
	}

	/**
	 * Only others is set.
	 */
	public EvvaVioOrderBean(String others) {
		super();
		this.others = others;
	}

	/**
	 * @return the boss
	 */
	public String getBoss() {
		// boss is filled only through setBoss; no constructor sets it.
		return boss;
	}

	/**
	 * @return the checkY
	 */
	public String getCheckY() {
		return checkY;
	}

	/**
	 * @return the extension
	 */
	public String getExtension() {
		return extension;
	}

	/**
	 * @return the flag
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * @return the order
	 */
	public String getOrder() {
		return order;
	}

	/**
	 * @return the others
	 */
	public String getOthers() {
		return others;
	}

	/**
	 * @return the proudctId
	 */
	public String getProudctId() {
		return proudctId;
	}

	/**
	 * @param boss
	 *            the boss to set
	 */
	public void setBoss(String boss) {
		this.boss = boss;
	}

	/**
	 * @param checkY
	 *            the checkY to set
	 */
	public void setCheckY(String checkY) {
		this.checkY = checkY;
	}

	/**
	 * @param extension
	 *            the extension to set
	 */
	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * @param flag
	 *            the flag to set
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * @param order
	 *            the order to set
	 */
	public void setOrder(String order) {
		this.order = order;
	}

	/**
	 * @param others
	 *            the others to set
	 */
	public void setOthers(String others) {
		this.others = others;
	}

	/**
	 * @param proudctId
	 *            the proudctId to set
	 */
	public void setProudctId(String proudctId) {
		this.proudctId = proudctId;
	}



}
