/*
 * Stand-in for cocos2d-x's Lua bridge and the Lua game behind it: it prints the global function
 * called and its argument, which is what the game receives.
 */
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		System.out.println("Lua " + luaFunctionName + "(" + value + ")");
		return 0;
	}
}
