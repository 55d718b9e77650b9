/*
 * Unit tests of the td.json parser and writers that need no app state, so the class does not
 * extend AppTestBase. Nested maps and arrays parse into JsonMap and JsonArray, output from
 * generateString and prettyGenerate parses back to the same values, and malformed or empty input
 * parses to null.
 */
package com.evvavio.game.mandouyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import td.json.JsonArray;
import td.json.JsonMap;
import td.json.JsonUtils;

public class JsonTest {
	@Test
	public void parseGenerateAndPrettyPrint() {
		JsonMap map = (JsonMap) JsonUtils.parse("{\"name\":\"ann\",\"lv\":12,\"vip\":true,\"gold\":2.5,\"items\":[1,{\"id\":\"a\"},[]]}");
		assertEquals("ann", map.getString("name"));
		assertEquals(12, map.getInt("lv"));
		assertTrue(map.getBoolean("vip"));
		JsonArray items = map.getJsonArray("items");
		assertEquals(3, items.size());
		assertEquals("a", items.getJSONObject(1).getString("id"));

		JsonMap again = (JsonMap) JsonUtils.parse(JsonUtils.generateString(map));
		assertEquals(2.5, again.getDouble("gold"), 0);
		assertEquals("a", again.getJsonArray("items").getJSONObject(1).getString("id"));

		JsonArray pair = new JsonArray();
		pair.add(1);
		pair.add("b");
		// prettyGenerate puts each element on its own line indented by four spaces, with no
		// trailing newline.
		assertEquals("[\n    1,\n    \"b\"\n]", JsonUtils.prettyGenerate(pair));
	}

	@Test
	public void everyValueAndStringSurvivesARoundTrip() {
		// The text holds quotes, braces, brackets, a backslash and a newline, each of which must
		// be escaped for the round trip to hold.
		String text = "say \"hi\", {a}\\[b]\nend";
		// 12345678901 is above Integer.MAX_VALUE (2147483647), so it proves a long survives the
		// round trip.
		JsonArray values = (JsonArray) JsonUtils.parse("[null,1.5,12345678901]");
		values.add(text);
		JsonArray again = (JsonArray) JsonUtils.parse(JsonUtils.generateString(values));
		assertEquals(4, again.size());
		assertNull(again.get(0));
		assertEquals(1.5, again.getDouble(1), 0);
		assertEquals(12345678901L, again.getLong(2));
		assertEquals(text, again.getString(3));
		assertEquals(text, ((JsonArray) JsonUtils.parse(JsonUtils.prettyGenerate(values))).getString(3));
		// getBoolean on a JSON null gives false.
		assertFalse(again.getBoolean(0));
	}

	@Test
	public void malformedJsonParsesToNull() {
		assertNull(JsonUtils.parse("{\"a\":}"));
		assertNull(JsonUtils.parse(""));
	}
}
