/*
 * Checks how the platform channel is chosen: starting the game resolves the manifest channel
 * "evvavio" to a PlatformYH that needs no download, and PlatformUtils.setPlatform switches
 * channels directly, with an unknown name giving a platform that refuses account logins and prints
 * an error.
 */
package com.evvavio.game.mandouyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.td.PlatformAndroid;
import com.td.PlatformBase;
import com.td.PlatformUtils;
import com.td.PlatformYH;
import com.td.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChannelTest extends AppTestBase {
	@Test
	public void manifestChannelGivesPlatformYH() {
		startGame();
		assertEquals("evvavio", PlatformAndroid.getCurrentPlatform());
		assertTrue(PlatformAndroid.sharePlatform() instanceof PlatformYH);
		assertFalse(PlatformAndroid.isNeedDownload());
	}

	@Test
	public void setPlatformChoosesTheChannelAndUnknownOnesFallBack() {
		// A plain Activity set as Utils.actionActivity gives PlatformUtils a context without
		// starting the game.
		Activity game = Robolectric.buildActivity(Activity.class).create().get();
		Utils.actionActivity = game;
		PlatformUtils.setPlatform("x");
		// The unknown name "x" is reported as "zhinei".
		assertEquals("zhinei", PlatformAndroid.getCurrentPlatform());

		PlatformUtils.setPlatform("yijie");
		// The metadata is edited after setPlatform and getPlatform still returns the new
		// TD_CHANNEL_ID, so for yijie the value is read from the manifest at call time.
		Bundle metaData = shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData;
		metaData.putString("TD_CHANNEL_ID", "yj_2001");
		assertEquals("yj_2001", PlatformUtils.getPlatform());

		PlatformUtils.setPlatform("nochannel");
		PlatformBase fallback = PlatformAndroid.sharePlatform();
		assertFalse(fallback instanceof PlatformYH);
		assertFalse(fallback.accountLogin("uid", "token", ""));
		assertTrue(printed().contains("error Platform is nochannel"));
	}
}
