/*
 * Constant server base addresses with ports, a string URL_KEY, and relative endpoint paths for
 * order IDs, update checks, level-flow logs, and order numbers and URLs. Each base ends in a slash
 * and no path has a leading slash, so appending a path to a base gives exactly one separator.
 */
package com.evvavio.sdk.bean;

public class UConfigs {
	// 全局URL参数
	public static final String URL_CONNECTION = "https://203.0.113.10:8680/";
	public static final String URL_CONNECTION1 = "https://third.sdk.example:5689/";
	public static final String URL_CONNECTION2 = "https://third.sdk.example:1688/";
	public static final String URL_CONNECTION3 = "https://third.sdk.example:7687/";
	public static final String URL_CONNECTION4 = "https://third.sdk.example:4686/";
	public static final String URL_CONNECTIONA = "https://203.0.113.20:8699/";
	public static final String URL_CONNECTIONB = "https://203.0.113.20:8677/";
	public static final String URL_CONNECTIONC = "https://203.0.113.20:8666/";
	public static final String URL_KEY = "fcxxff";
	public static final String URL_CONNECTION5 = "https://third.sdk.example:7681/";
	public static final String URL_CONNECTION6 = "https://third.sdk.example:5682/";

	// 获取订单号
	public static final String PAY_ORDERS = "pay/getOrderID.html";
	// 检测版本更新地址
	public static final String UPDATE_VERSION = "api/checkGameUpdate.html";
	// 获取关卡流水 Url
	public static final String LEVELFLOW_LOG = "log/levelFlow.html";
	public static final String URL_CONNECTION7 = "https://third.sdk.example:6683/";
	/**
	 * Both paths share the pay/ prefix with PAY_ORDERS and, like the other paths, are relative to
	 * a base.
	 */
	public static final String PAY_MSDK_ORDER_NO = "pay/getOrderNo.html";
	public static final String PAY_MSDK_ORDER_URL = "pay/getOrderUrl.html";

}
