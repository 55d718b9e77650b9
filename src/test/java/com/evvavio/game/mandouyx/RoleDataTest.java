/*
 * Drives PlatformUtils after startGame and checks logged() for the submitExtraData type each call
 * yields. platformInit gives type 1 once the main looper has run; gameStatisticsRegister gives
 * type 2 and gameStatisticsUpdateLv gives type 4 without any idling. With the platform set to
 * zhinei, neither type 2 nor type 4 may appear.
 */
package com.evvavio.game.mandouyx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.td.PlatformUtils;

import org.junit.Test;

public class RoleDataTest extends AppTestBase {
	@Test
	public void roleDataReachesSubmitExtraData() {
		startGame();
		PlatformUtils.platformInit();
		shadowOf(getMainLooper()).idle();
		assertTrue(logged().contains("submitExtraData type 1"));
		PlatformUtils.gameStatisticsRegister("1", "ann");
		assertTrue(logged().contains("submitExtraData type 2"));
		PlatformUtils.gameStatisticsUpdateLv(12);
		assertTrue(logged().contains("submitExtraData type 4"));
	}

	@Test
	public void statisticsAreSkippedForZhinei() {
		startGame();
		PlatformUtils.setPlatform("zhinei");
		PlatformUtils.gameStatisticsRegister("1", "ann");
		PlatformUtils.gameStatisticsUpdateLv(12);
		assertFalse(logged().contains("submitExtraData type 2"));
		assertFalse(logged().contains("submitExtraData type 4"));
	}
}
