/*
 * Holds an ordered list of arbitrary values, usually built by JsonUtils.parseArray. It serializes
 * itself back to compact JSON by passing each element to JsonUtils.generateString. Its typed
 * getters all read through get, so an out-of-range index becomes a default value (0, false, "" or
 * null) instead of an exception. Non-matching types are converted leniently rather than rejected.
 */
package td.json;

import java.util.ArrayList;
import java.util.List;

public class JsonArray {
	private List<Object> elements = new ArrayList<Object>();
	public JsonArray(){}
	
	public boolean add(Object obj){
		elements.add(obj);
		return true;
	}
	
	public String generateString(){
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		int size = size();
		for (int i = 0; i < size; i++) {
			Object object = get(i);
			sb.append(JsonUtils.generateString(object));
			if (i != size-1) {
				sb.append(",");
			}
		}
		sb.append("]");
		return sb.toString();
	}
	
	/**
	 * A negative position or one past the end yields null rather than throwing, and every typed
	 * getter then treats it as a missing value.
	 */
	public Object get(int position){
		if (position < 0 || position >= elements.size()) {
			return null;
		}
		
		return elements.get(position);
	}
	
	public Boolean getBoolean(int position){
		Object object = get(position);
		if (object instanceof Boolean) {
			return (Boolean) object;
		}
		
		// Non-Boolean values are read through their text form: null becomes "null" and parses as
		// false, as does any text other than "true" in any letter case.
		return Boolean.parseBoolean(String.valueOf(object));
	}
	
	public double getDouble(int index){
		double result = 0;
		Object object = get(index);
		try {
			if (object != null) {
				if (object instanceof Number) {
					result = ((Number)object).doubleValue();
				}else {
					// An element that is neither a Number nor a String, such as a nested JsonMap,
					// fails this cast; the exception is swallowed and 0 is returned, as with
					// unparsable text like "abc".
					result = Double.parseDouble((String)object);
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	public int getInt(int index){
		int result = 0;
		Object object = get(index);
		if (object != null) {
			if (object instanceof Number) {
				result = ((Number)object).intValue();
				return result;
			}
			
			// Strings go through getDouble and are truncated, so "3.9" gives 3.9 and then 3, and
			// "abc" gives 0.
			return (int) getDouble(index);
		}
		return result;
	}
	
	public JsonMap getJSONObject(int index){
		Object object = get(index);
		if (object instanceof JsonMap) {
			return (JsonMap)object;
		}
		
		return null;
	}
	
	public JsonArray getJsonArray(int index){
		Object object = get(index);
		if (object != null && object instanceof JsonArray) {
			return (JsonArray)object;
		}
		
		return null;
	}
	
	public long getLong(int index){
		long result = 0;
		Object object = get(index);
		if (object != null) {
			if (object instanceof Number) {
				result = ((Number)object).longValue();
			}else {
				result = (long)getDouble(index);
			}
		}
		return result;
	}
	
	public String getString(int position){
		Object object = get(position);
		if (object != null) {
			return object.toString();
		}
		
		return "";
	}
	
	@Override
	public int hashCode() {
		// Element hashes are added together, so the order does not matter: [1,2] and [2,1] both
		// hash to 29+1+2 = 32.
		int result = 29;
		for (Object object : elements) {
			result += object == null ? 0 : object.hashCode();
		}
		
		return result;
	}
	
	public int size(){
		return elements.size();
	}
	
	@Override
	public String toString() {
		return elements.toString();
	}
}
