/*
 * Key-value store that keeps an in-memory HashMap and mirrors it to a JSON file under the
 * application's files directory. init must be called first; until then getters return their
 * defaults, writes are dropped and getAll returns an empty map. Every write updates the map while
 * holding its monitor, serializes the whole map to JSON and posts it to one static handler. That
 * handler's callback rewrites the entire file and reports the outcome to the ErrorCallback set at
 * the time of the write. Arbitrary objects are stored as Base64 text of Java serialization in
 * string entries.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.mob.tools.StringDecoder;
import com.mob.tools.ToolsLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;

/**
 * 持久缓存存储类，将数据写入文件。
 */
public class PersistentCache {
    // 缓存实现类
    private CacheStorage storage;
    // 所属上下文
    private Context context;

    /**
     * Invoked from the handler's callback after each file write. Each write carries the callback
     * that was set when its message was sent.
     */
    public interface ErrorCallback {
        /**
         * 在写入文件结束时调用，成功时参数为null，失败时为发生的异常
         */
        void onError(Throwable error);
    }

    /**
     * PersistentCache构造器
     * 
     * @param context 上下文
     */
    public PersistentCache(Context context) {
        if (context != null) {
            // Keeping the application context avoids holding a shorter-lived context. With null,
            // CacheStorage gets no file: loading fails and is logged, and the cache then works in
            // memory only.
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 初始化PersistentCache，与init(name, 0)效果相同，默认版本号为0
     * 
     * @param name 文件名
     */
    public void init(String name) {
        init(name, 0);
    }

    /**
     * 初始化PersistentCache
     * 
     * @param name 文件名
     * @param version 使用此缓存的数据版本，传入新版本号将为此缓存重新创建一个文件
     */
    public void init(String name, int version) {
        // For example, init("cfg", 2) uses file "cfg_2". Bumping the version starts from an empty
        // file, while the old file is left on disk.
        String fname = name + "_" + version;
        // Each init builds a fresh storage that loads from disk, and any earlier error callback is
        // not carried over. setErrorCallback must therefore be called after init.
        storage = new CacheStorage(context, fname);
    }

    /**
     * 取得String类型的值
     * 
     * @param key 数据名
     * @return String值，在没有找到对应值得情况下，返回"";
     */
    public String getString(String key) {
        if (storage != null) {
            return storage.getString(key, "");
        } else {
            return "";
        }
    }

    /**
     * 取得String类型的值
     * 
     * @param key 数据名
     * @param defVal 默认值
     * @return String值，在没有找到对应值得情况下，返回传入的默认值
     */
    public String getString(String key, String defVal) {
        if (storage != null) {
            return storage.getString(key, defVal);
        } else {
            return defVal;
        }
    }

    /**
     * 将String类型的值插入到PersistentCache对应的存储文件中
     * 
     * @param key 数据名
     * @param val 数据值
     */
    public void putString(String key, String val) {
        if (storage != null) {
            storage.putString(key, val);
        }
    }

    /**
     * 取得int类型的值
     * 
     * @param key 数据名
     * @return int值，在没有找到对应值得情况下，返回0;
     */
    public int getInt(String key) {
        if (storage != null) {
            return storage.getInt(key, 0);
        } else {
            return 0;
        }
    }

    /**
     * 取得int类型的值
     * 
     * @param key 数据名
     * @param def 默认值
     * @return int值，在没有找到对应值得情况下，返回传入的默认值
     */
    public int getInt(String key, int def) {
        if (storage != null) {
            return storage.getInt(key, def);
        } else {
            return def;
        }
    }

    /**
     * 将int类型的值插入到PersistentCache对应的存储文件中
     * 
     * @param key 数据名
     * @param val 数据值
     */
    public void putInteger(String key, Integer val) {
        if (storage != null) {
            // val is unboxed to call putInt(int), so a null Integer throws NullPointerException
            // out of this method. The same applies to putLong, putFloat and putBoolean.
            storage.putInt(key, val);
        }
    }

    /**
     * 取得long类型的值
     * 
     * @param key 数据名
     * @return long值，在没有找到对应值得情况下，返回0;
     */
    public long getLong(String key) {
        if (storage != null) {
            return storage.getLong(key, 0);
        } else {
            return 0;
        }
    }

    /**
     * 取得long类型的值
     * 
     * @param key 数据名
     * @param def 默认值
     * @return long值，在没有找到对应值得情况下，返回传入的默认值
     */
    public long getLong(String key, long def) {
        if (storage != null) {
            return storage.getLong(key, def);
        } else {
            return def;
        }
    }

    /**
     * 将long类型的值插入到PersistentCache对应的存储文件中
     * 
     * @param key 数据名
     * @param val 数据值
     */
    public void putLong(String key, Long val) {
        if (storage != null) {
            storage.putLong(key, val);
        }
    }

    /**
     * 取得float类型的值
     * 
     * @param key 数据名
     * @return float值，在没有找到对应值得情况下，返回0;
     */
    public float getFloat(String key) {
        if (storage != null) {
            return storage.getFloat(key, 0);
        } else {
            return 0;
        }
    }

    /**
     * 取得float类型的值
     * 
     * @param key 数据名
     * @param defVal 默认值
     * @return float值，在没有找到对应值得情况下，返回传入的默认值
     */
    public float getFloat(String key, float defVal) {
        if (storage != null) {
            return storage.getFloat(key, defVal);
        } else {
            return defVal;
        }
    }

    /**
     * 将float类型的值插入到PersistentCache对应的存储文件中
     * 
     * @param key 数据名
     * @param val 数据值
     */
    public void putFloat(String key, Float val) {
        if (storage != null) {
            storage.putFloat(key, val);
        }
    }

    /**
     * 取得boolean类型的值
     * 
     * @param key 数据名
     * @return boolean值，在没有找到对应值得情况下，返回false;
     */
    public boolean getBoolean(String key) {
        if (storage != null) {
            return storage.getBoolean(key, false);
        } else {
            return false;
        }
    }

    /**
     * 取得boolean类型的值
     * 
     * @param key 数据名
     * @param def 默认值
     * @return boolean值，在没有找到对应值得情况下，返回传入的默认值
     */
    public boolean getBoolean(String key, boolean def) {
        if (storage != null) {
            return storage.getBoolean(key, def);
        } else {
            return def;
        }
    }

    /**
     * 将boolean类型的值插入到PersistentCache对应的存储文件中
     * 
     * @param key 数据名
     * @param val 数据值
     */
    public void putBoolean(String key, Boolean val) {
        if (storage != null) {
            // Booleans are stored as a byte 1 or 0. getAll and the JSON file show a number for
            // them, not a boolean.
            storage.putBoolean(key, val);
        }
    }

    /**
     * A null object is ignored and leaves any existing value unchanged. A non-serializable object
     * makes writeObject throw, which is logged, and nothing is stored.
     */
    public void putObject(String key, Object o) {
        if (o == null) {
            return;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(baos);
            os.writeObject(o);
            os.flush();
            os.close();
            // NO_WRAP keeps the encoded text on one line; the same flag must be used when decoding
            // in getObject.
            putString(key, Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP));
        } catch (Throwable t) {
            ToolsLog.getInstance().logError(t);
        }
    }

    /**
     * A missing or empty entry gives null. Bad Base64, corrupt bytes or an unknown class are
     * logged and also give null.
     */
    public Object getObject(String key) {
        try {
            String encodeStr = getString(key);
            if (TextUtils.isEmpty(encodeStr)) {
                return null;
            }
            byte[] decode = Base64.decode(encodeStr, Base64.NO_WRAP);
            ByteArrayInputStream bais = new ByteArrayInputStream(decode);
            ObjectInputStream is = new ObjectInputStream(bais);
            Object o = is.readObject();
            is.close();
            return o;
        } catch (Throwable t) {
            ToolsLog.getInstance().logError(t);
        }
        return null;
    }

    /**
     * 移除存储的数据
     */
    public void remove(String key) {
        // Removal stores a null value, so the key stays in the map and appears in getAll with
        // null. Getters then return their defaults.
        if (storage != null) {
            storage.remove(key);
        }
    }

    /**
     * 清空全部数据
     */
    public void clear() {
        if (storage != null) {
            storage.clear();
        }
    }

    /**
     * 遍历所有数据
     * 
     * @return key为String类型，value为Object类型的数据集合
     */
    public HashMap<String, Object> getAll() {
        if (storage != null) {
            return storage.getAll();
        }
        return new HashMap<String, Object>();
    }

    /**
     * 一次性插入多条数据
     * 
     * @param values 要插入的数据集
     */
    public void putAll(HashMap<String, Object> values) {
        if (storage != null) {
            storage.putAll(values);
        }
    }

    public void setErrorCallback(ErrorCallback callback) {
        if (storage != null) {
            storage.setErrorCallback(callback);
        }
    }

    /**
     * Each instance owns its file, map, serializer and callback, while the handler is static and
     * shared by every instance. data is the monitor for all access and the source for every
     * snapshot written to disk.
     */
    private static final class CacheStorage {

        private File file;
        private HashMap<String, Object> data;
        private JsonSerializer serializer;
        private ErrorCallback callback;
        private static Handler handler;
        static {
            // Created once per process when CacheStorage is first initialized. The writers skip
            // disk entirely when this is null.
            handler = StringDecoder.newHandler("s", new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    ErrorCallback c = null;
                    try {
                        // A failed cast leaves c null, so the file is still written but nobody is
                        // notified.
                        c = (ErrorCallback) msg.obj;
                    } catch (Throwable t) {
                    }
                    try {
                        Bundle b = msg.getData();
                        String json = b.getString("json");
                        String fileName = b.getString("file");
                        // The file is truncated and rewritten with the full snapshot on each
                        // message. With messages handled in order, the file ends up holding the
                        // state from the most recent write.
                        FileOutputStream fos = new FileOutputStream(fileName);
                        try {
                            OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");
                            osw.append(json);
                            osw.flush();
                            osw.close();
                        } finally {
                            fos.close();
                        }
                        if (c != null) {
                            c.onError(null);
                        }
                    } catch (Throwable t) {
                        ToolsLog.getInstance().logError(t);
                        if (c != null) {
                            c.onError(t);
                        }
                    }
                    return false;
                }
            });
        }

        public CacheStorage(Context context, String fileName) {
            try {
                if (context != null) {
                    // The file lives at <files dir>/Mob/<name>_<version>. Only the parent folder
                    // is created here; the file itself appears on the first write.
                    File dir = new File(context.getFilesDir(), "Mob");
                    file = new File(dir, fileName);
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                }
                data = new HashMap<String, Object>();
                serializer = new JsonSerializer();
                // On success load replaces data with the parsed map. On failure the empty map made
                // above stays in place.
                load();
            } catch (Throwable t) {
                ToolsLog.getInstance().logSevere(t);
            }
        }

        // 从磁盘加载
        private void load() {
            synchronized (data) {
                if (file.exists()) {
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        InputStreamReader isr = new InputStreamReader(fis, "utf-8");
                        BufferedReader br = new BufferedReader(isr);
                        StringBuilder sb = new StringBuilder();
                        String line = br.readLine();
                        while (line != null) {
                            // Lines are rejoined with "\n" so the JSON text keeps its separators;
                            // the final line break is dropped.
                            if (sb.length() > 0) {
                                sb.append("\n");
                            }
                            sb.append(line);
                            line = br.readLine();
                        }
                        br.close();
                        // If the file is unreadable or not valid JSON, the error is logged and the
                        // cache starts empty. The next write then overwrites the file.
                        data = serializer.fromJson(sb.toString());
                    } catch (Throwable t) {
                        ToolsLog.getInstance().logError(t);
                    }
                }
            }
        }

        // 从内存获取
        private Object get(String key) {
            synchronized (data) {
                return data.get(key);
            }
        }

        // 存入内存，写入磁盘
        private void put(String key, Object value) {
            synchronized (data) {
                // A null value is stored as well, which is how remove works.
                data.put(key, value);

                // 通过处理器线程将全部数据异步写入文件
                if (handler != null && file != null) {
                    Message msg = new Message();
                    Bundle b = new Bundle();
                    // The whole map is serialized on the calling thread while the monitor is held,
                    // so the snapshot matches this write exactly. The cost grows with the size of
                    // the map on every write.
                    b.putString("json", serializer.toJson(data));
                    b.putString("file", this.file.getAbsolutePath());
                    msg.setData(b);
                    msg.what = 1;
                    // The callback is captured when the message is sent, so changing it later does
                    // not affect writes already queued.
                    msg.obj = callback;
                    handler.sendMessage(msg);
                }
            }
        }

        public String getString(String key, String defVal) {
            Object v = get(key);
            if (v != null) {
                // The value is cast directly, so reading a key that holds a number with getString
                // throws ClassCastException.
                return (String) v;
            }
            return defVal;
        }

        public void putString(String key, String val) {
            put(key, val);
        }

        public int getInt(String key, int defVal) {
            Object v = get(key);
            if (v != null) {
                // Casting to Number accepts any numeric type. For example, a value stored with
                // putLong and read with getInt is narrowed by intValue.
                return ((Number) v).intValue();
            }
            return defVal;
        }

        public void putInt(String key, int val) {
            put(key, val);
        }

        public long getLong(String key, long defVal) {
            Object v = get(key);
            if (v != null) {
                return ((Number) v).longValue();
            }
            return defVal;
        }

        public void putLong(String key, long val) {
            put(key, val);
        }

        public float getFloat(String key, float defVal) {
            Object v = get(key);
            if (v != null) {
                return ((Number) v).floatValue();
            }
            return defVal;
        }

        public void putFloat(String key, float val) {
            put(key, val);
        }

        public boolean getBoolean(String key, boolean defVal) {
            Object v = get(key);
            if (v != null) {
                // Only a stored value whose byteValue is 1 counts as true. For example, 1 gives
                // true, while 0 or 2 gives false.
                byte bv = ((Number) v).byteValue();
                return bv == (byte) 1;
            }
            return defVal;
        }

        public void putBoolean(String key, boolean val) {
            putByte(key, (byte) (val ? 1 : 0));
        }

        public short getShort(String key, short defVal) {
            Object v = get(key);
            if (v != null) {
                return ((Number) v).shortValue();
            }
            return defVal;
        }

        public void putShort(String key, short val) {
            put(key, val);
        }

        public char getChar(String key, char defVal) {
            Object v = get(key);
            if (v != null) {
                String sv = (String) v;
                // Chars are stored as one-character strings by putChar, so the first character is
                // the value.
                return sv.charAt(0);
            }
            return defVal;
        }

        public void putChar(String key, char val) {
            putString(key, String.valueOf(val));
        }

        public byte getByte(String key, byte defVal) {
            Object v = get(key);
            if (v != null) {
                return ((Number) v).byteValue();
            }
            return defVal;
        }

        public void putByte(String key, byte val) {
            put(key, val);
        }

        public double getDouble(String key, double defVal) {
            Object v = get(key);
            if (v != null) {
                return ((Number) v).doubleValue();
            }
            return defVal;
        }

        public void putDouble(String key, double val) {
            put(key, val);
        }

        public void remove(String key) {
            // Removal goes through put, so it also queues a full rewrite of the file.
            put(key, null);
        }

        public void clear() {
            synchronized (data) {
                // The map is cleared and then an empty snapshot is written, so the file is emptied
                // rather than deleted.
                data.clear();

                if (handler != null && file != null) {
                    Message msg = new Message();
                    Bundle b = new Bundle();
                    b.putString("json", serializer.toJson(data));
                    b.putString("file", this.file.getAbsolutePath());
                    msg.setData(b);
                    msg.what = 1;
                    msg.obj = callback;
                    handler.sendMessage(msg);
                }
            }
        }

        public HashMap<String, Object> getAll() {
            HashMap<String, Object> temp = new HashMap<String, Object>();
            synchronized (data) {
                // The copy is shallow. Changing the returned map does not change the cache, but
                // mutable values inside it are shared.
                temp.putAll(data);
            }

            return temp;
        }

        public void putAll(HashMap<String, Object> values) {
            synchronized (data) {
                // Entries are merged, and existing keys are overwritten. A single snapshot is
                // written for the whole batch instead of one per key.
                data.putAll(values);

                if (handler != null && file != null) {
                    Message msg = new Message();
                    Bundle b = new Bundle();
                    b.putString("json", serializer.toJson(data));
                    b.putString("file", this.file.getAbsolutePath());
                    msg.setData(b);
                    msg.what = 1;
                    msg.obj = callback;
                    handler.sendMessage(msg);
                }
            }
        }

        public void setErrorCallback(ErrorCallback callback) {
            // Not synchronized; the new callback applies to writes sent after this call.
            this.callback = callback;
        }
    }

}
