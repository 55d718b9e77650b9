/*
 * Checks the stored charge record: a string set through PlatformUtils reads back unchanged while
 * its file holds only encrypted bytes, and insertNewOrder adds one JSON entry per order id without
 * dropping earlier ones.
 */
package com.evvavio.game.mandouyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.td.PlatformUtils;
import com.td.utils.FileUtils;

import java.io.File;

import org.junit.Test;

import td.json.JsonMap;
import td.json.JsonUtils;

public class ChargeTest extends AppTestBase {
	@Test
	public void chargeStringIsStoredEncrypted() {
		startGame();
		PlatformUtils.setChargeString("{\"o-1\":\"钻石\"}");
		assertEquals("{\"o-1\":\"钻石\"}", PlatformUtils.getChargeString());
		byte[] stored = FileUtils.getBytes(new File(PlatformUtils.getChargeFile()));
		// A length that is a multiple of 16 fits a 16-byte block cipher with padding; ISO-8859-1
		// maps each byte to one char, so the contains check scans the raw bytes for the order id.
		assertEquals(0, stored.length % 16);
		assertFalse(new String(stored, java.nio.charset.StandardCharsets.ISO_8859_1).contains("o-1"));
	}

	@Test
	public void insertNewOrderKeepsEveryOrder() {
		startGame();
		// Starting from an empty record leaves only the three orders below.
		PlatformUtils.setChargeString("");
		PlatformUtils.insertNewOrder("o-1", 6.0f, "11001", "google");
		PlatformUtils.insertNewOrder("o-2", 29.5f, "11004", "google");
		PlatformUtils.insertNewOrder("o-3", 48.0f, "11005", "google");
		JsonMap orders = (JsonMap) JsonUtils.parse(PlatformUtils.getChargeString());
		assertEquals(6.0, orders.getJsonMap("o-1").getDouble("chargeNum"), 0);
		assertEquals(29.5, orders.getJsonMap("o-2").getDouble("chargeNum"), 0);
		assertEquals("11005", orders.getJsonMap("o-3").getString("goods"));
	}
}
