package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 把服务器返回的 JSON 文本转成 bean（Gson）。构造参数只区分用法，两处调用都传 1。
 */
public class JsonContext {

	private final Gson gson = new Gson();

	public JsonContext(int mode) {
	}

	/** type 为 TypeToken 的类型，如 List&lt;QuestionInfo&gt; */
	public Object fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
