/*
 * Caches a device ID in a static field and returns it from getDeviceId, which first takes the
 * generator's stored value and, if that is empty, resolves one synchronously under a private lock.
 * When an ID exists but the caller's u16a4 key is new, or the ID was just loaded, a background
 * thread re-resolves it and replaces the cache only with a non-empty result. getCachedDeviceId
 * returns null whenever isPrivacyRestricted is true.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mob.commons.b.d;
import com.mob.commons.u12a8;
import com.mob.commons.u16a4;
import com.mob.commons.u19a1;
import com.mob.commons.u1e46;
import com.mob.tools.u14ca;

import java.util.HashSet;

public final class DeviceIdProvider implements DeviceIdSource {

	static String deviceId;

	/**
	 * Keys already passed to getDeviceId; the first call with a given key triggers a background
	 * refresh, and later calls with the same key do not.
	 */
	private static HashSet<String> reportedObjs = new HashSet<String>();

	public static boolean isPrivacyRestricted() {
		return u12a8.ៜ();
	}

	public static synchronized String getDeviceId(final u16a4 mob) {
		if (mob != null) {
			u19a1.അ(mob);
		}
		boolean needToRefresh = false;
		if (mob != null) {
			needToRefresh = !reportedObjs.contains(mob.མ());
			if (needToRefresh) {
				reportedObjs.add(mob.མ());
			}
		}

		// Loading from the generator also sets needToRefresh, so a freshly loaded stored ID is
		// still re-resolved once in the background.
		if (TextUtils.isEmpty(deviceId)) {
			DeviceIdGenerator gen = new DeviceIdGenerator();
			deviceId = gen.loadDeviceId(true, true);
			needToRefresh = true;
		}
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = resolveDeviceId(mob, null);
			if (TextUtils.isEmpty(deviceId)) {
				// The fallback ID is returned without being cached, so the next call tries to
				// resolve again.
				return new DeviceIdGenerator().createFallbackId();
			}
			return deviceId;
		} else {
			if (needToRefresh) {
				// refresh the ID in the background
				new Thread() {
					public void run() {
						try {
							String dId = resolveDeviceId(mob, deviceId);
							if (!TextUtils.isEmpty(dId)) {
								deviceId = dId;
							}
						} catch (Throwable t) {
							u14ca.Ⳁ().ᓊ(t);
						}
					}
				}.start();
			}
			return deviceId;
		}
	}

	public static String getCachedDeviceId() {
		if (isPrivacyRestricted()) {
			return null;
		}
		return deviceId == null ? new DeviceIdGenerator().loadDeviceId(true,
				true) : deviceId;
	}

	public static String getDeviceIdFromContext(Context context) {
		return d.ከ(context);
	}

	private static String resolveDeviceId(u16a4 mob, String oldDeviceId) {
		synchronized (lock) {
			DeviceIdGenerator gen = new DeviceIdGenerator();
			u1e46.ኣ();
			// fetchDeviceId, which is given the previous ID, runs only when ᒹ is false and উ is
			// true; otherwise the stored value is reloaded with the first flag false.
			if (!u12a8.ᒹ() && u12a8.উ()) {
                return gen.fetchDeviceId(mob, oldDeviceId);
			}
			return gen.loadDeviceId(false, true);
		}
	}

	/**
	 * Serializes resolveDeviceId between the synchronous path and refresh threads, since a refresh
	 * thread does not hold the class monitor that getDeviceId holds.
	 */
	private static Object lock = new Object();

}
