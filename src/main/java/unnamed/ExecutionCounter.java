/*
 * Keeps an execution count in an AtomicLong, seeded from a long read through MMKVUtils when the
 * single instance is created and written back after every increment. The instance is built lazily
 * on the first getInstance call through the nested holder class, relying on JVM class
 * initialization to create it once.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.MMKVUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 执行次数统计器，单例
 */
public final class ExecutionCounter {
    private final AtomicLong counter;
    private static final String countKey = StringCipher.encodeString("");

    public static ExecutionCounter getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ExecutionCounter INSTANCE = new ExecutionCounter();
    }

    private ExecutionCounter() {
        counter = new AtomicLong(0);
        // The seed is read with keys computed here rather than with countKey, so the read here and
        // the write in increment must be kept pointing at the same entry when either is changed.
        counter.set(MMKVUtils.mmkvWithID(StringCipher.encodeString("")).decodeLong(StringCipher.encodeString("")));
    }

    /**
     * 获取执行次数
     */
    public long getCount() {
        LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString("") + counter);
        return counter.get();
    }

    /**
     * 增加执行次数
     */
    public void increment() {
        long latestCount = counter.incrementAndGet();
        MMKVUtils.mmkvWithID(StringCipher.encodeString("")).encode(countKey, latestCount);
        LogUtils.logd(StringCipher.encodeString(""), StringCipher.encodeString("") + latestCount);
    }
}
