/*
 * Runnable that tries to reach a host with a 500 ms reachability check and discards both the
 * result and any exception.
 */
package unnamed;

import java.net.InetAddress;

class HostPinger implements Runnable {
    /**
     * 外部类
     */
    final AdHost owner;

    /**
     * host
     */
    private String host;

    public HostPinger(AdHost adHost, String host) {
        this.owner = adHost;
        this.host = host;
    }

    @Override
    public void run() {
        try {
            InetAddress.getByName(host).isReachable(500);
        } catch (Exception e) {
        }

    }
}
