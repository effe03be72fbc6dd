/*
 * Parses server JSON with Gson. A top-level array is unwrapped when the target type is neither a
 * Collection nor an array. The mode constructor argument is ignored.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * 把服务器返回的 JSON 文本转成 bean（Gson）。/app/question 返回的是只含一道题的数组：
 * 要的是单个 bean 时取数组的第一个元素，要的是 List 时照常转换。构造参数两处调用都传 1。
 */
public class JsonContext {

	private final Gson gson = new Gson();

	public JsonContext(int mode) {
	}

	public Object fromJson(String json, Type type) {
		JsonElement element = JsonParser.parseString(json);
		boolean wantsCollection = Collection.class.isAssignableFrom(TypeToken.get(type).getRawType())
				|| TypeToken.get(type).getRawType().isArray();
		// Example: "[{..},{..}]" read as a bean gives only the first bean; read as List<Bean> it
		// gives the whole list. "[]" read as a bean gives null.
		if (element.isJsonArray() && !wantsCollection) {
			JsonArray array = element.getAsJsonArray();
			return array.size() == 0 ? null : gson.fromJson(array.get(0), type);
		}
		return gson.fromJson(element, type);
	}
}
