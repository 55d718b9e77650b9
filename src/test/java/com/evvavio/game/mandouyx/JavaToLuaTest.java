/*
 * Checks that each PlatformUtils callback towards the game script prints one Lua call with the
 * expected function name and JSON argument; the calls are read back from System.out through
 * printed().
 */
package com.evvavio.game.mandouyx;

import static org.junit.Assert.assertTrue;

import com.td.PlatformUtils;

import org.junit.Test;

public class JavaToLuaTest extends AppTestBase {
	@Test
	public void eachCallReachesItsLuaFunction() {
		startGame();
		PlatformUtils.nativeLogin("1", "yh1", "s1");
		PlatformUtils.loginInOpenGl("2", "yh2", "s2");
		PlatformUtils.nativeSwitchAccount("3", "yh3", "s3");
		PlatformUtils.nativeLoginout();
		PlatformUtils.notifyNewChargeIncoming();
		PlatformUtils.notifyChargeResult("o-1", 6.0f, "11001", "google");
		PlatformUtils.notifyChargeFailed("cancelled", 6.0f, "11001");
		String lua = printed();
		assertTrue(lua.contains("Lua platform_login_result({\"uid\":\"1\",\"session\":\"s1\",\"rid\":\"yh1\"})"));
		assertTrue(lua.contains("Lua platform_login_result({\"uid\":\"2\",\"session\":\"s2\",\"rid\":\"yh2\"})"));
		assertTrue(lua.contains("Lua platform_switch_account({\"uid\":\"3\",\"session\":\"s3\",\"rid\":\"yh3\"})"));
		assertTrue(lua.contains("Lua platform_logout({})"));
		assertTrue(lua.contains("Lua notify_newcharge_incoming({})"));
		// The lookaheads check keys in any order of the JSON object, while [^}]* keeps each match
		// within the same object.
		assertTrue(lua.matches("(?s).*Lua charge_notify_by_pay\\(\\{(?=[^}]*\"orderId\":\"o-1\")(?=[^}]*\"chargeId\":\"11001\").*"));
		assertTrue(lua.matches("(?s).*Lua charge_notify_failed\\(\\{(?=[^}]*\"failedMsg\":\"cancelled\").*"));
	}
}
