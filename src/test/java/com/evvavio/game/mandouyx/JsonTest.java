package com.evvavio.game.mandouyx;

import static org.junit.Assert.assertEquals;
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
		assertEquals("[\n    1,\n    \"b\"\n]", JsonUtils.prettyGenerate(pair));
	}

	@Test
	public void malformedJsonParsesToNull() {
		assertNull(JsonUtils.parse("{\"a\":}"));
		assertNull(JsonUtils.parse(""));
	}
}
