/*
 * Converts between JSON text and a tree of JsonMap, JsonArray, String, Number, Boolean and null
 * values. parse moves a Jackson streaming parser onto the first token, and parseAll dispatches on
 * the current token, recursing into parseMap and parseArray. Each helper starts with the parser on
 * its first inner token and leaves it on the value's last token, which is the caller's step
 * boundary. generateString writes compact JSON, and prettyGenerate re-indents that output by
 * scanning it character by character.
 */
package td.json;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.io.JsonStringEncoder;

import java.io.IOException;

public class JsonUtils {
	/**
	 * A level of zero or less appends nothing.
	 */
	public static void appendInfo(StringBuilder sb, String space, int level){
		for (int i = 0; i < level; i++) {
			sb.append(space);
		}
	}
	
	/**
	 * json格式化输出方法
	 */
	public static String generateString(Object object){
		String result = "";
		if (object instanceof JsonMap) {
			result = ((JsonMap) object).generateString();
		}else if (object instanceof JsonArray) {
			result = ((JsonArray) object).generateString();
		}else if (object instanceof Integer) {
			result = String.valueOf(object);
		}else if (object instanceof Number) {
			result = String.valueOf(object);
		}else if (object instanceof Boolean) {
			result = String.valueOf(object);
		}else if (object instanceof String) {
			// Jackson's encoder escapes quotes, backslashes and control characters, and the result
			// is then wrapped in double quotes.
			result = "\""+new String(JsonStringEncoder.getInstance().quoteAsString((String) object))+"\"";
		}else if (object == null) {
			result = "null";
		}
		
		return result;
	}
	
	/**
	 * json解析方法
	 * @param json json格式字符串
	 * @return 由JsonMap和JsonArray组成的json值
	 */
	public static Object parse(String json){
		Object value = null;
		JsonFactory jsonFactory = new JsonFactory();
		try {
			JsonParser jsonParser = jsonFactory.createParser(json);
			JsonToken startKey = jsonParser.nextToken();
			// Empty or whitespace-only input has no first token and returns null.
			if (startKey == null) {
				return null;
			}
			// Only the first root value is read, so any text after it is ignored; a parse error
			// prints the stack trace and returns null.
			value = parseAll(jsonParser);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public static Object parseAll(JsonParser jsonParser) throws Exception{
		Object result = null;
		
		JsonToken startKey = jsonParser.getCurrentToken();
		switch (startKey) {
		case START_OBJECT:
			// Steps past the opening brace, so parseMap starts on the first field name or directly
			// on END_OBJECT for "{}".
			jsonParser.nextToken();
			result = parseMap(jsonParser);
			break;
		case START_ARRAY:
			jsonParser.nextToken();

			result = parseArray(jsonParser);
			break;
		case VALUE_STRING:
			result = jsonParser.getText();
			break;
		case VALUE_NUMBER_INT:
			// Jackson returns the smallest fitting type here, so a small integer becomes an
			// Integer and larger ones a Long or BigInteger.
			result = jsonParser.getNumberValue();
			break;
		case VALUE_NUMBER_FLOAT:
			result = jsonParser.getNumberValue();
			break;
		case VALUE_TRUE:
			result = true;
			break;
		case VALUE_FALSE:
			result = false;
			break;
		case VALUE_NULL:
			result = null;
			break;
		default:
			// Reached by tokens that cannot start a value, such as a field name or a closing
			// bracket.
			throw new Exception(String.format("Cannot parse %s", jsonParser.getCurrentToken().toString()));
		}
		
		return result;
	}
	
	public static JsonArray parseArray(JsonParser jsonParser) throws Exception{
		JsonArray jsonArray = new JsonArray();
		// parseAll leaves the parser on the element's last token, which is the scalar itself or
		// the nested closing bracket, so nextToken moves on to the next element or END_ARRAY.
		while (jsonParser.getCurrentToken() != JsonToken.END_ARRAY) {
			Object result = parseAll(jsonParser);
			jsonArray.add(result);
			jsonParser.nextToken();
		}
		return jsonArray;
	}
	
	public static JsonMap parseMap(JsonParser jsonParser) throws Exception{
		JsonMap jsonObject = new JsonMap();
		while (jsonParser.getCurrentToken() != JsonToken.END_OBJECT) {
			// The current token is the field name, and nextToken then moves onto its value.
			String key = jsonParser.getText();
			jsonParser.nextToken();
			
			Object value = parseAll(jsonParser);
			
			jsonObject.setValue(key, value);
			jsonParser.nextToken();
		}
		
		return jsonObject;
	}
	
	/**
	 * json格式化输出方法
	 */
	public static String prettyGenerate(Object object){
		// Formatting works on the compact output, so it relies on generateString writing no
		// whitespace between tokens.
		String tostring = generateString(object);
		StringBuilder sb = new StringBuilder();
		final String space = "    ";
		int level = 0;
		int length = tostring.length();
		// Inside a string every character, escaped ones included, is copied as it is.
		boolean inString = false;
		for (int i = 0; i < length; i++) {
			char c = tostring.charAt(i);
			if (inString) {
				sb.append(c);
				// The escaped character is copied right away, so an escaped quote does not end the
				// string.
				if (c == '\\') {
					sb.append(tostring.charAt(++i));
				} else if (c == '"') {
					inString = false;
				}
				continue;
			}
			switch (c) {
			case '{':
			case '[':
				// An empty container trades an opening newline and indent for a closing newline:
				// "{}" becomes "{", a newline, four spaces, another newline and "}".
				sb.append(c+"\n");
				level++;
				appendInfo(sb, space, level);
				break;
			case '}':
			case ']':
				sb.append("\n");
				level--;
				appendInfo(sb, space, level);
				sb.append(c);
				break;
			case ',':
				// After a comma the next item starts on a new line at the current depth.
				sb.append(c+"\n");
				appendInfo(sb, space, level);
				break;
			case '"':
				inString = true;
				sb.append(c);
				break;
			default:
				sb.append(c);
				break;
			}
		}
		return sb.toString();
	}
}
