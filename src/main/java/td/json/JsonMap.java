/*
 * Stores string keys mapped to parsed values in a HashMap, filled by JsonUtils.parseMap through
 * setValue. The typed getters convert stored values leniently and fall back to 0, false, "" or
 * null when a key is absent or a value cannot be converted. generateString writes the entries in
 * HashMap iteration order, so the order of keys in the output is not guaranteed to match the
 * input.
 */
package td.json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * json对象, 通过get方法从json里面取出数据.
 * json是用key-value键值对方式来组织数据
 * @see JsonUtils json生成工具方法
 * @see JsonArray json数组类
 */
public class JsonMap{
	private Map<String, Object> properties = new HashMap<String, Object>();

	public JsonMap(){}
	
	public String generateString(){
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		Set<Map.Entry<String, Object>> entrySet = properties.entrySet();
		for (Iterator<Map.Entry<String, Object>> itor = entrySet.iterator(); itor.hasNext();) {
			Map.Entry<String, Object> entry = itor.next();
			Object key = entry.getKey();
			Object v = entry.getValue();
			// The key goes through the same quoting and escaping as any string value.
			sb.append(JsonUtils.generateString(key.toString()));
			sb.append(":");
			sb.append(JsonUtils.generateString(v));
			// A comma is written only when another entry follows, so there is no trailing comma
			// and an empty map gives "{}".
			if (itor.hasNext()) {
				sb.append(",");
			}
		}
		sb.append("}");
		return sb.toString();
	}
	
	public Object get(String key){
		// A null key returns null without any lookup.
		if (key == null) {
			return null;
		}
		Object object = properties.get(key);
		return object;
	}
	
	public boolean getBoolean(String key){
		Object object = get(key);
		if (object != null) {
			// equals(false) matches a stored Boolean through autoboxing; any other value, such as
			// 1 or "yes", falls through and returns false.
			if (object.equals(false) || object instanceof String && ((String)object).equalsIgnoreCase("false")) {
				return false;
			}else if (object.equals(true)|| object instanceof String && ((String)object).equalsIgnoreCase("true")) {
				return true;
			}
		}
		
		return false;
	}
	
	public double getDouble(String key){
		double result = 0;
		Object object = get(key);
		try {
			if (object != null) {
				if (object instanceof Number) {
					result = ((Number)object).doubleValue();
				}else {
					result = Double.parseDouble((String)object);
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	public float getFloat(String key){
		float result = 0;
		Object object = get(key);
		try {
			if (object != null) {
				if (object instanceof Number) {
					result = ((Number)object).floatValue();
				}else {
					// Unlike getDouble, this parses toString(), so a stored Boolean gives "true",
					// fails to parse and returns 0.
					result = Float.parseFloat(object.toString());
				}
			}
		} catch (Exception e) {
		}
		return result;

	}
	
	public int getInt(String key){
		int result = 0;
		Object object = get(key);
		if (object != null) {
			if (object instanceof Number) {
				result = ((Number)object).intValue();
				return result;
			}
			
			// Strings go through getDouble and are truncated: "42.7" gives 42.
			return (int) getDouble(key);
		}
		return result;
	}
	
	public JsonArray getJsonArray(String key){
		Object object = get(key);
		if (object != null && object instanceof JsonArray) {
			return (JsonArray)object;
		}
		
		return null;
	}
	
	public JsonMap getJsonMap(String key){
		Object object = get(key);
		if (object instanceof JsonMap) {
			return (JsonMap)object;
		}
		
		return null;
	}
	
	public long getLong(String key){
		long result = 0;
		Object object = get(key);
		if (object != null) {
			if (object instanceof Number) {
				result = ((Number)object).longValue();
			}else {
				result = (long)getDouble(key);
			}
		}
		return result;
	}
	
	public String getString(String key){
		Object object = get(key);
		if (object != null) {
			return object.toString();
		}
		
		return "";
	}
	
	@Override
	public int hashCode() {
		int result = 19;
		// Every empty map gets this fixed hash instead of the base value 19.
		if (isNullObject()) {
			result = 56+"null".hashCode();
		}else {
			for (Map.Entry<String, Object> entry : properties.entrySet()) {
				Object key = entry.getKey();
				Object value = entry.getValue();
				result += key.hashCode()+(value == null ? 0 : value.hashCode());
			}
		}

		return result;
	}
	
	public boolean isNullObject(){
		// A map with no entries counts as a null object, even if it was parsed from "{}".
		return properties.size() == 0;
	}
	
	public void setValue(String key, Object value){
		// Setting an existing key replaces its value; this is how a repeated key in parsed input
		// keeps only its last value.
		properties.put(key, value);
	}
	
	@Override
	public String toString() {
		return properties.toString();
	}
}
