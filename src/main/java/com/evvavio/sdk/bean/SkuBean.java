package com.evvavio.sdk.bean;

/**
 * Bean Class for Product SKU
 * 
 */
public class SkuBean {
	/**
	 * Mutable statics, empty until assigned at runtime. FACEBOOK_channelid is appended to the
	 * Facebook token at login.
	 */
	public static String U8_GOOGLE_PAYURL = "";

	public static String U8_GOOGLE_ConsumeURL = "";

	public static String U8_GOOGLE_Consume_AgainURL = "";

	public static String GOOGLE_channelid = "";

	public static String FACEBOOK_channelid = "";
	// 一次性买断商品 sku
	public static String SKU_INFINITE_GAS = "infinite_gas";
	// 高级版高值商品 sku
	public static String SKU_PREMIUM = "premium";
	// 低值商品 sku
	public static String SKU_NOT_PREMIUM = "not_premium";
}
