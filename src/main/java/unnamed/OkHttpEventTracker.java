/*
 * Records the phases of each OkHttp call, from DNS lookup through connecting, TLS, request and
 * response, by passing the request URL to the matching NetWatchUtil save method. The factory from
 * get() builds a new tracker for every call, so the URL kept in currentUrl belongs to one call
 * only. callStart sets that URL, and OkHttp reports callStart before the other events, so later
 * events are filed under the same call. callEnd or callFailed closes the record.
 */
package unnamed;

import com.obraren.sceneadsdk.base.net.okhttp.NetWatchUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpEventTracker extends EventListener {

    /**
     * Set in callStart and read by every later event; it stays null for any event delivered before
     * callStart.
     */
    private String currentUrl;

    /**
     * Returns a factory that creates a new tracker for each Call, so concurrent calls never share
     * currentUrl.
     */
    public static Factory get() {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                return new OkHttpEventTracker();
            }
        };
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // Closes the record for a call that finished; callFailed is the other ending, used when
        // the call throws.
        NetWatchUtil.saveCallEnd(currentUrl);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        NetWatchUtil.saveCallFail(currentUrl);

    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // The full URL string, query included, is the key used for every record of this call.
        currentUrl = call.request().url().toString();
        NetWatchUtil.saveCallStart(currentUrl);

    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        NetWatchUtil.saveConnectEnd(currentUrl);

    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // Connection failures, like connection acquire and release below, are passed to the base
        // class but not recorded; a failed route can be followed by another connectStart for the
        // same URL.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        NetWatchUtil.saveConnectStart(currentUrl);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        NetWatchUtil.saveDnsEnd(currentUrl);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        NetWatchUtil.saveDnsStart(currentUrl);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        NetWatchUtil.saveRequestBodyEnd(currentUrl);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        NetWatchUtil.saveRequestBodyStart(currentUrl);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        NetWatchUtil.saveRequestHeadersEnd(currentUrl);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        NetWatchUtil.saveRequestHeadersStart(currentUrl);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        NetWatchUtil.saveResponseBodyEnd(currentUrl);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        NetWatchUtil.saveResponseBodyStart(currentUrl);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        NetWatchUtil.saveResponseHeadersEnd(currentUrl);
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        NetWatchUtil.saveResponseHeadersStart(currentUrl);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        // Secure-connect events occur only for HTTPS connections, between connectStart and
        // connectEnd.
        super.secureConnectEnd(call, handshake);
        NetWatchUtil.saveSecureConnectEnd(currentUrl);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        NetWatchUtil.saveSecureConnectStart(currentUrl);
    }

}
