/*
 * Keeps one NetWatchBean per request URL in a static map, so the separate timing steps of a
 * network call are recorded against the same object. createWatch must run first: it builds the
 * bean, seeds it with a number parsed out of the URL and stores it under the exact URL string.
 * Each save method then looks up that same string and forwards to the matching bean method. When
 * no watch exists it does nothing, so the URL passed to every call must match character for
 * character.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import com.obraren.step_obraren.o000OOo;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class NetWatchUtil {
    /**
     * Keyed by the full URL string. A second createWatch with the same URL replaces the earlier
     * bean, and nothing in this class removes entries.
     */
    private static Map<String, NetWatchBean> sMap = new HashMap<>();

    public static void createWatch(String url) {
        NetWatchBean netWatchBean = new NetWatchBean();

        // StringTokenizer treats every character of the delimiter string as a separator and, with
        // returnDelims false, yields only the pieces between them.
        StringTokenizer st = new StringTokenizer(url, o000OOo.oOOO00O0("DRY="), false);
        // Stays 0 when no token carries the prefix, so the bean is then seeded with 0.
        long time = 0;
        while (st.hasMoreTokens()) {
            String nextToken = st.nextToken();
            // Only the first token starting with the prefix is used, and the loop stops there
            // whether parsing succeeds or fails.
            if (nextToken != null && nextToken.startsWith(o000OOo.oOOO00O0("QFQN"))) {
                try {
                    // replace removes every occurrence of the prefix, not only the leading one.
                    // For a prefix P, the token P1234 gives 1234, while P12a makes parseLong
                    // throw, so the catch leaves 0.
                    time = Long.parseLong(nextToken.replace(o000OOo.oOOO00O0("QFQN"), ""));
                    break;
                } catch (Exception e) {
                    time = 0;
                    break;
                }
            }
        }
        netWatchBean.saveRequestRd(time);
        sMap.put(url, netWatchBean);
    }

    public static NetWatchBean getWatchBean(String url) {
        return sMap.get(url);
    }

    /**
     * Like every save method below, it does nothing when createWatch was not called with this
     * exact URL.
     */
    public static void saveCallEnd(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveCallEnd();
        }
    }

    public static void saveCallFail(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveCallFail();
        }
    }

    public static void saveCallStart(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveCallStart();
        }
    }

    public static void saveConnectEnd(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveConnectEnd();
        }
    }

    public static void saveConnectStart(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveConnectStart();
        }
    }

    public static void saveDnsEnd(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveDnsEnd();
        }
    }

    public static void saveDnsStart(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveDnsStart();
        }
    }

    public static void saveRequestBodyEnd(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveRequestBodyEnd();
        }
    }

    public static void saveRequestBodyStart(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveRequestBodyStart();
        }
    }

    public static void saveRequestHeadersEnd(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveRequestHeadersEnd();
        }
    }

    public static void saveRequestHeadersStart(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveRequestHeadersStart();
        }
    }

    public static void saveResponseBodyEnd(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveResponseBodyEnd();
        }
    }

    public static void saveResponseBodyStart(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveResponseBodyStart();
        }
    }

    public static void saveResponseHeadersEnd(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveResponseHeadersEnd();
        }
    }

    public static void saveResponseHeadersStart(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveResponseHeadersStart();
        }
    }

    public static void saveSecureConnectEnd(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveSecureConnectEnd();
        }
    }

    public static void saveSecureConnectStart(String url) {
        NetWatchBean netWatchBean = sMap.get(url);
        if (netWatchBean != null) {
            netWatchBean.saveSecureConnectStart();
        }
    }
}
