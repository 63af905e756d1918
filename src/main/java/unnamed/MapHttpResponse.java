/*
 * Adapts a map holding a status code, headers and a body string to the HttpResponse interface,
 * reading the map again on each call instead of caching anything. Headers are rebuilt as lists of
 * strings, plus a synthetic apc entry that carries the flag given at construction. The body is
 * served as bytes through both content accessors.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An http response backed by a map holding "code", "headers" and "body".
 */
public class MapHttpResponse implements HttpResponse {
    /**
     * Expected keys are "code" as an Integer, "headers" as a HashMap and "body" as a String; the
     * map itself may be null.
     */
    private HashMap<String, Object> data;


    public MapHttpResponse(HashMap<String, Object> data) {
        this.data = data;
        this.apcFlag = false;
    }

    private boolean apcFlag;

    public MapHttpResponse(HashMap<String, Object> data, boolean apc) {
        this.data = data;
        this.apcFlag = apc;
    }

    @Override
    public int getStatusCode() throws IOException {
        if (this.data != null) {
            return (Integer) this.data.get("code");
        }
        // Returned only when there is no map at all.
        return -1;
    }

    @Override
    public InputStream getContent() throws IOException {
        return new ByteArrayInputStream(bodyBytes());
    }

    @Override
    public Map<String, List<String>> getHeaders() throws IOException {
        HashMap map = new HashMap<String, List<String>>();
        // Added before the copied headers, so a header named apc replaces it.
        String id_from_apc = String.valueOf(apcFlag);
        ArrayList l = new ArrayList<String>();
        l.add(id_from_apc);
        map.put("apc", l);
        if (this.data != null && this.data.containsKey("headers")) {
            HashMap headers = (HashMap) this.data.get("headers");
            if (headers != null) {
                Iterator it = headers.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // Single strings become one-element lists, list values are stored as the same
                    // list object, and values of any other type are dropped.
                    if ((entry.getValue()) instanceof String) {
                        ArrayList arrayList = new ArrayList<String>();
                        arrayList.add((String) entry.getValue());
                        map.put(entry.getKey(), arrayList);
                        continue;
                    } else if ((entry.getValue()) instanceof List) {
                        map.put(entry.getKey(), (List) entry.getValue());
                        continue;
                    }
                }
            }
        }
        return map;
    }

    public HashMap<String, Object> getData() {
        return data;
    }

    private byte[] bodyBytes() {
        String content;
        if (this.data == null || !this.data.containsKey("body")) {
            // A missing map or a missing body key yields an empty JSON object.
            content = "{}";
        } else {
            content = (String) this.data.get("body");
        }
        // Encoded with the platform default charset.
        return content.getBytes();
    }

    @Override
    public InputStream getBody() throws IOException {
        // Each call returns a new stream over the same bytes, just like getContent.
        return new ByteArrayInputStream(bodyBytes());
    }

}
