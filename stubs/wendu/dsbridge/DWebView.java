package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for DSBridge's web view (the JS bridge library isn't served here). The page calls
 * {@code _dsbridge.call("[namespace.]method", '{"data": arg}')}; the call reaches the public
 * one-argument method of that name of the object added under the namespace, a JSON object argument
 * as a JSONObject, and answers {@code {"code": 0, "data": result}} ({@code -1} when no such
 * method is there).
 */
public class DWebView extends WebView {

    private final Map<String, Object> objects = new ConcurrentHashMap<>();

    public DWebView(Context context) {
        super(context);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        objects.remove(namespace == null ? "" : namespace);
    }

    private final class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) throws JSONException {
            int dot = methodName.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            Object data = argStr == null ? null : new JSONObject(argStr).opt("data");
            if (target != null) {
                for (Method method : target.getClass().getMethods()) {
                    Class<?>[] params = method.getParameterTypes();
                    if (method.getName().equals(name) && params.length == 1
                            && (data == null || params[0].isInstance(data))) {
                        try {
                            Object result = method.invoke(target, data);
                            return new JSONObject().put("code", 0).put("data", result).toString();
                        } catch (ReflectiveOperationException e) {
                            return new JSONObject().put("code", -1).put("data", String.valueOf(e.getCause())).toString();
                        }
                    }
                }
            }
            return new JSONObject().put("code", -1).put("data", "no method " + methodName).toString();
        }
    }
}
