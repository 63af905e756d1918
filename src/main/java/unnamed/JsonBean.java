/*
 * Base type that keeps a Gson object for subclasses to fill and turns it into text on demand.
 */
package unnamed;

import com.google.gson.JsonObject;

public class JsonBean {

    protected JsonObject json;

    public JsonBean() {
        json = new JsonObject();
    }

    public String toJsonString() {
        return json.toString();
    }

}
