/*
 * Collects stat items in a DotQueue while a timed collection window is open, then packs them into
 * size-limited c_2 packets. enableDot opens the window for up to seven days and enqueue adds
 * items. buildPendingPacket checks the window and queue through shouldSend before packing items
 * from the tail of the queue list. init must run before buildPendingPacket or createMessage, since
 * both read pushService. The synchronized methods and getPushService share the instance's monitor,
 * while enableDot, isEnabled and shouldSend take no lock themselves.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.u17dc;
import com.xiaomi.push.thrift.a;
import com.xiaomi.push.thrift.b;
import com.xiaomi.push.thrift.c_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import org.apache.thrift.f;
import org.apache.thrift.protocol.e;
import org.apache.thrift.protocol.k;

/**
 * Collects stats dots and packs them into size-limited packets for upload.
 */
public class PushDotManager {
    private boolean enabled = false;
    private int dotDurationMs;
    private long dotStartTime;
    private String pushId;
    private PushServiceInfo pushService;
    private DotQueue dotQueue = DotQueue.create();

    private static class Holder {
        static final PushDotManager INSTANCE = new PushDotManager();
    }

    public static PushDotManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Closes the window once more than dotDurationMs has passed since dotStartTime. Only
     * shouldSend calls this, so isEnabled can still report true after the window has run out.
     */
    private void checkExpired() {
        if (enabled && System.currentTimeMillis() - dotStartTime > dotDurationMs) {
            enabled = false;
            dotStartTime = 0;
        }
    }

    public static PushServiceInfo getPushService() {
        synchronized (Holder.INSTANCE) {
            return Holder.INSTANCE.pushService;
        }
    }

    /**
     * The header packet is written into the same buffer before any item, so the later a_() checks
     * include it; items are then taken from the end of the list one at a time.
     */
    private c_2 buildPacket(int sizeLimit) {
        List<b> msgList = new ArrayList<b>();
        c_2 packet = new c_2(pushId, msgList);
        if (!PackageHelper.isServicePackage(pushService.packageName)) {
            packet.a(com.xiaomi.channel.commonutils.android.uf58.ኣ(pushService.packageName));
        }
        org.apache.thrift.transport.b buffer = new org.apache.thrift.transport.b(sizeLimit);
        e protocol = new k.a().a(buffer);
        try {
            packet.b(protocol);
        } catch (f e) {
        }

        LinkedList<DotQueue.DotItem> itemList = dotQueue.getItems();
        try {
            b msg;
            while (itemList.size() > 0) {
                msg = toMessage(itemList.getLast());
                if (msg != null) {
                    msg.b(protocol);
                }
                // An item whose write pushes buffer.a_() past sizeLimit stops the loop before
                // removeLast, so it stays in the queue for a later packet and is not added to
                // msgList.
                if (buffer.a_() > sizeLimit) {
                    break;
                }

                // Items that convert to null are still removed below, so they are dropped without
                // being sent.
                if (msg != null) {
                    msgList.add(msg);
                }
                itemList.removeLast();
            }
        } catch (NoSuchElementException e) {
        } catch (f e) {
        }
        return packet;
    }

    private b toMessage(DotQueue.DotItem dotItem) {
        b msg = null;
        // Type 0 carries a prebuilt b as payload, and any other payload type yields null. A
        // nonzero type builds a counter message holding the item's type and value.
        if (dotItem.type == 0) {
            if (dotItem.payload instanceof b) {
                msg = (b) dotItem.payload;
            }
        } else {
            msg = createMessage();
            msg.a(a.CHANNEL_STATS_COUNTER.a());
            msg.c(dotItem.type);
            msg.c(dotItem.value);
        }
        return msg;

    }

    synchronized b createMessage() {
        b msg = new b();
        msg.a(PackageHelper.getChannelId(pushService.packageName));
        msg.a_4 = 0;
        msg.c = 1;
        // Timestamp in whole seconds; for example, 5,250 ms becomes 5.
        msg.d((int) (System.currentTimeMillis() / 1000));
        com.xiaomi.smack.u2cc0 connection = pushService.xmppConnection;
        // Before a connection exists, the msg.e call is skipped.
        if (connection != null) {
            msg.e(connection.ᣵ());
        }
        return msg;
    }

    synchronized c_2 buildPendingPacket() {
        c_2 packet = null;
        if (shouldSend()) {
            // Service package packets may reach 750, others 375.
            int sizeLimit = PackageHelper.isServicePackage(pushService.packageName) ? 750 : 375;
            packet = buildPacket(sizeLimit);
        }
        return packet;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void enableDot(int durationSeconds) {
        if (durationSeconds > 0) {
            // Converts seconds to milliseconds in int arithmetic, capped at 604,800,000 ms (seven
            // days); for example, 3,600 gives 3,600,000 ms and 700,000 gives the cap.
            int newDuration = durationSeconds * 1000;
            if (newDuration > 7 * 24 * 60 * 60 * 1000) {
                newDuration = 7 * 24 * 60 * 60 * 1000;
            }

            // Calling again with the same duration while enabled does not restart the window, so
            // repeated calls do not extend it.
            if (this.dotDurationMs != newDuration || !this.enabled) {
                this.enabled = true;
                this.dotStartTime = System.currentTimeMillis();
                this.dotDurationMs = newDuration;
                ThriftLogger.log("enable dot duration = " + newDuration + " start = " + this.dotStartTime);
            }
        }
    }

    public synchronized void init(XMPushService xMPushService) {
        this.pushService = new PushServiceInfo(xMPushService);
        this.pushId = "";
        u17dc.ᓊ().ᦡ(new PushStateListener(this));
    }

    synchronized void enqueue(b msg) {
        this.dotQueue.add(msg);
    }

    boolean shouldSend() {
        checkExpired();
        return this.enabled && this.dotQueue.size() > 0;
    }
}
