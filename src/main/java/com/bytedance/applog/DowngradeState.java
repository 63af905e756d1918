/*
 * Per-prefix downgrade bookkeeping backed by the environment's preferences; the constructor
 * restores the saved downgrade index only when its saved timestamp is less than three hours old.
 */
package com.bytedance.applog;

public class DowngradeState {
	/**
	 * Five rows of three values each; the first column is a duration in milliseconds that doubles
	 * from 2 to 16 minutes.
	 */
	public static final long[][] levels =
			new long[][] {
					new long[] {2 * 60 * 1000, 0, 12},
					new long[] {2 * 60 * 1000, 5, 1},
					new long[] {4 * 60 * 1000, 5, 1},
					new long[] {8 * 60 * 1000, 4, 1},
					new long[] {16 * 60 * 1000, 2, 1}
			};

	public Env config;
	public String prefix;

	public long lastRecordTime;

	public int failCount;
	public long nextCheckTime;
	public int state;
	public int downgradeIndex;

	public DowngradeState(String prefix, Env config) {
		this.config = config;
		this.prefix = prefix;
		downgradeIndex = 0;
		long time = config.prefs.getLong(PrefsUtils.key(new StringBuilder(), prefix, "downgrade_time"), 0);
		// 3 * 60 * 60 * 1000 ms is three hours; an older or absent timestamp (default 0) deletes
		// both saved keys and leaves the index at 0.
		if (System.currentTimeMillis() - time < 3 * 60 * 60 * 1000) {
			downgradeIndex = config.prefs.getInt(prefix + "downgrade_index", 0);
		} else {
			config.prefs.edit()
					.remove(prefix + "downgrade_time")
					.remove(prefix + "downgrade_index")
					.apply();
		}

	}

	public final boolean isEnabled() {
		return config.settings.isEnabled();
	}

}
