/*
 * Sends one POST to the commerce host with a JSON body carrying a page id, using the base
 * controller's request builder. Results reach the caller only through the Volley listeners it
 * passes in; nothing is returned.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {
  private final String className = getClass().getSimpleName();

  @Override
  protected String getFunName() {
    return StringCipher.encodeString("");
  }

  /**
   * Package-private, so only code in this package can create the controller.
   */
  CommerceNetController(Context context) {
    super(context);
  }

  public Context getContext() {
    return mContext;
  }

  /**
   * 发送 POST 请求
   *
   * @param successListener 成功
   * @param failListener    失败
   */
  void sendCommerceRequest(int icloudPageId, Response.Listener<JSONObject> successListener,
                           Response.ErrorListener failListener) {
    // The URL is built by passing a StringCipher path to getHostCommerceNew.
    String url = getHostCommerceNew(StringCipher.encodeString(""));
    try {
      JSONObject data = new JSONObject();
      // The page id is sent as an int under a StringCipher key, and it is the only field in the
      // body.
      data.put(StringCipher.encodeString(""), icloudPageId);

      requestBuilder()
          .Url(url)
          .Json(data)
          .Success(successListener)
          .Fail(failListener)
          .Method(Request.Method.POST)
          .build()
          .request();

    } catch (Exception e) {
      // Exceptions raised while building the body or the request are only logged here and are not
      // passed on to failListener.
      LogUtils.loge(StringCipher.encodeString(""), StringCipher.encodeString("") + e.getLocalizedMessage());
    }
  }
}
