/*
 * Instant.FromBuilder that collects scene, trace id and extra pairs in one map and renders them as
 * a JSON object string on build. Scene and trace id are stored under "m" and "t", so set("m", ...)
 * and setScene overwrite each other, and a repeated key keeps its last value.
 */
package unnamed;

import com.nearme.instant.router.Instant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json参数构建器
 */
public final class JsonParamBuilder extends Instant.FromBuilder {

    /**
     * HashMap, so key order in the built string is unspecified.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * 设置进入的场景
     *
     * @param scene 场景
     * @return FromBuilder
     */
    @Override
    public final Instant.FromBuilder setScene(String scene) {
        this.params.put("m", scene);
        return this;
    }

    /**
     * 设置调用来源信息
     *
     * @param traceId 来源信息
     * @return FromBuilder
     */
    @Override
    public final Instant.FromBuilder setTraceId(String traceId) {
        this.params.put("t", traceId);
        return this;
    }

    /**
     * 设置额外的一些信息，以key-value的形式
     *
     * @param key   key
     * @param value value
     * @return FromBuilder
     */
    @Override
    public final Instant.FromBuilder set(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    /**
     * 构建，获得信息字符串
     *
     * @return 信息字符串
     */
    @Override
    public final String build() {
        JSONObject jsonObject = new JSONObject();
        try {
            Iterator it = this.params.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                // With org.json, putting a null value removes the key, so entries set to null are
                // left out of the output.
                jsonObject.put(key, this.params.get(key));
            }
        } catch (JSONException e) {
            // After an error, the keys already put are still returned in the string.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
