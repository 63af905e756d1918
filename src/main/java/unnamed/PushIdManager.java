/*
 * Process-wide singleton that sends push-id requests to a push service. checkPushId sends a check
 * for a type, and postPushId submits an id together with its type. Both methods give the caller's
 * IResponse to the request's execute, which handles the result.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.network.LoginHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.DebugUtil;

public class PushIdManager {
    private static volatile PushIdManager instance;
    private final boolean enabled = DebugUtil.isDebug();
    private final String className = getClass().getSimpleName();

    private PushIdManager(Context context) {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance. The second check inside the lock stops two threads from both constructing one.
     */
    public static PushIdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushIdManager.class) {
                if (instance == null) {
                    instance = new PushIdManager(context);
                }
            }
        }
        return instance;
    }

    public void checkPushId(int type, IResponse<String> resultHandler) {
        // LoginHelper.buildUrl turns the service path into the request URL, and type is sent as a
        // request parameter.
        NetworkClient.newRequest(LoginHelper.buildUrl("push-service-api/api/pushId/checkCS"))
                .addParam("type", type)
                .execute(resultHandler);
    }

    public void postPushId(int type, String pushId, IResponse<Object> resultHandler) {
        NetworkClient.newRequest(LoginHelper.buildUrl("push-service-api/api/pushId/post"))
                .addParam("pushId", pushId)
                .addParam("type", type)
                .execute(resultHandler);
    }

    public void cleanup() {}

    /**
     * This takes the same class lock that getInstance uses, so teardown cannot interleave with
     * creation. The next getInstance call builds a fresh instance.
     */
    public static synchronized void destroyInstance() {
        if (instance != null) {
            instance.cleanup();
            instance = null;
        }
    }
}
