/*
 * Integer login-method codes: Default is 0, and Google, Facebook and Twitter are 0x16, 0x17 and
 * 0x18 (22, 23 and 24).
 */
package com.evvavio.sdk.bean;

public class LoginTypeBean
{
	/************登录方式*******************/
	public static final int Default = 0x0; // 默认
	public static final int Google = 0x16;
	public static final int Facebook = 0x17;
	public static final int Twitter = 0x18;
	
}
