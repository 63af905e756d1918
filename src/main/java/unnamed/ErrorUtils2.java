/*
 * Error and server-address helpers for network code. toVolleyError maps a caught exception to a
 * VolleyError carrying a fixed negative code and a Chinese message for its category.
 * toContentError swaps a null or connectivity error for a localized message from the content
 * module's resources. Two methods pick a test or production host from the scene ad service's net
 * mode. The class holds only static methods.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.obraren.content.base.R;
import com.obraren.content.module.IContentBaseModule;
import com.obraren.content.module.Module;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

public final class ErrorUtils2 {

	/**
	 * Throws even when reached by reflection, so no instance can exist.
	 */
	private ErrorUtils2() {
		throw new RuntimeException(ErrorUtils2.class.getSimpleName() + " should not be instantiated");
	}

	/**
	 * Returns null only for CancellationException. Every other input, a null e included, gets a
	 * server error, since a null e matches no instanceof test and falls to the system-error
	 * branch.
	 */
	@Nullable
	public static VolleyError toVolleyError(Exception e) {

		VolleyError error;

		// An existing server error is returned as is, keeping its own code and message.
		if (e instanceof QuavafenServerError) {

			error = (QuavafenServerError) e;

		} else if (e instanceof JSONException) {

			error = new QuavafenServerError();
			((QuavafenServerError) error).setErrorCode(-11110002);
			((QuavafenServerError) error).setMessage("解析错误");

		} else if (e instanceof ConnectException) {

			// ConnectException extends SocketException, so this branch must come before the
			// SocketException test below; otherwise a failed connection would get code -11110005.
			error = new QuavafenServerError();
			((QuavafenServerError) error).setErrorCode(-11110003);
			((QuavafenServerError) error).setMessage("连接失败");

		} else if (e instanceof SocketTimeoutException) {

			error = new QuavafenServerError();
			((QuavafenServerError) error).setErrorCode(-11110004);
			((QuavafenServerError) error).setMessage("连接超时");

		} else if (e instanceof CancellationException) {

			// A cancelled request maps to null, so callers have to treat a null result as nothing
			// to report.
			error = null;

		} else if (e instanceof UnknownHostException || e instanceof UnknownServiceException || e instanceof SocketException) {

			error = new QuavafenServerError();
			((QuavafenServerError) error).setErrorCode(-11110005);
			((QuavafenServerError) error).setMessage("网络错误");

		} else {

			//Exception转VolleyError
			error = new QuavafenServerError();
			((QuavafenServerError) error).setErrorCode(-11110001);
			((QuavafenServerError) error).setMessage("系统错误");

		}


		return error;
	}


	/**
	 * 按网络模式返回服务器地址
	 */
	public static String getBaseUrl() {
		String host = "";
		// Net mode 0 selects the test host; any other value, negatives included, selects
		// production.
		int netMode = ModuleService.getService(IModuleSceneAdService.class).getNetMode();
		if (netMode == 0){
			host = "https://commerce-test.service.example/";
		}else{
			host = "https://commerce.service.example/";
		}
		return host;
	}

	/**
	 * 按网络模式返回服务器地址
	 */
	public static String getServerUrl() {
		// Gives the same host as getBaseUrl for every net mode.
		String host = "";
		int netMode = ModuleService.getService(IModuleSceneAdService.class).getNetMode();
		if (netMode == 0){
			host = "https://commerce-test.service.example/";
		}else{
			host = "https://commerce.service.example/";
		}
		return host;
	}

	@NonNull
	public static VolleyError toContentError(VolleyError volleyError){
		// The application context comes from the content base module and is used only to read
		// string resources.
		Context context = Module.get(IContentBaseModule.class).getApplicationContent();
		// In Volley, NoConnectionError is a subclass of NetworkError, so it has to be tested
		// first; otherwise being offline would get the generic network text.
		if (volleyError == null) {
			return new VolleyError(context.getString(R.string.content_sdk_error_message));
		} else if (volleyError instanceof NoConnectionError) {
			return new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
		} else if (volleyError instanceof NetworkError) {
			return new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
		}
		// Other VolleyError types, such as timeouts or server errors, pass through unchanged.
		return volleyError;
	}
}
