/*
 * Keeps several identifier strings in static fields and persists them as text files on external
 * storage, all gated by a flag read once from DebugUtil.isDebug(). Three ids each live in their
 * own file, named by AdCacheConfig.Paths.cacheDir plus a key, while the product value lives in one
 * shared file at cacheFilePath. Every file holds lines of a product id, a separator and a value.
 * Reads return the value of the last line that starts with the current product id, and writes
 * replace that product's lines with one new entry. Setters write the file before updating the
 * cache.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DebugUtil;
import com.obraren.tool.utils.PushTypeUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdCache {

    private static String cachedPrimaryId;
    private static String cachedSecondaryId;
    private static String cachedOaid;
    private static String cachedProductId;
    private static final String oaidKey;
    private static final String secondaryIdKey;
    private static final String primaryIdKey;
    private static final String fieldSeparator;
    private static final String cacheFilePath;
    /**
     * Read once at class load; when false, every getter returns the empty constant and every
     * setter and refresh is skipped, though clearCache still deletes the oaid file.
     */
    private static boolean enabled = DebugUtil.isDebug();

    static {
        oaidKey = StringCipher.encodeString("");
        secondaryIdKey = StringCipher.encodeString("");
        primaryIdKey = StringCipher.encodeString("");
        fieldSeparator = StringCipher.encodeString("");
        // The product file sits at a fixed place under the external storage root, so entries for
        // every product id share it.
        cacheFilePath = Environment.getExternalStorageDirectory().toString() + StringCipher.encodeString("");
    }

    public static String getPrimaryId() {
        if (!enabled) {
            return AppConstants3.EMPTY_STRING;
        }
        // An empty cache, including an empty result from an earlier read, triggers another file
        // read on each call until a value is found.
        if (TextUtils.isEmpty(cachedPrimaryId)) {
            cachedPrimaryId = loadValueFromDir(primaryIdKey);
        }
        return cachedPrimaryId;
    }

    public static String getProductId() {
        if (!enabled) {
            return AppConstants3.EMPTY_STRING;
        }
        if (TextUtils.isEmpty(cachedProductId)) {
            cachedProductId = readValueFromCacheFile(ProviderRouter.getInstance().getPrimaryProvider().getPrdId());
        }
        return cachedProductId;
    }

    public static String getOaid() {
        if (!enabled) {
            return AppConstants3.EMPTY_STRING;
        }
        if (TextUtils.isEmpty(cachedOaid)) {
            cachedOaid = loadValueFromDir(oaidKey);
        }
        return cachedOaid;
    }

    public static void setOaid(Context context, String value) {
        if (!enabled) {
            return;
        }
        storeValue(context, oaidKey, value);
        cachedOaid = value;
    }

    /**
     * Returns the empty constant without touching the disk when the key's file is missing;
     * otherwise reads the current product's value from it.
     */
    private static String loadValueFromDir(String key) {
        File file = new File(AdCacheConfig.Paths.cacheDir + key);
        if (!file.exists()) {
            return AppConstants3.EMPTY_STRING;
        }
        return readValueFromFile(file, ProviderRouter.getInstance().getPrimaryProvider().getPrdId());
    }

    private static String readValueFromCacheFile(String prdId) {
        String value = AppConstants3.EMPTY_STRING;
        File file = new File(cacheFilePath);
        // A read creates the file and its parent directories when they are missing, so the first
        // call leaves an empty file behind and returns the empty constant.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException io) {
            }
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = null;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(prdId)) {
                    // For a line made of product id, separator and value, the split gives two
                    // parts and the second is kept; a value that itself contains the separator is
                    // cut at its first occurrence.
                    final String[] array = line.split(fieldSeparator);
                    if (array.length >= 2) {
                        value = array[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void saveProductValue(String value) {
        if (!enabled) {
            return;
        }
        // An empty value writes nothing, so an existing entry cannot be cleared this way.
        if (!TextUtils.isEmpty(value)) {
            final File file = new File(cacheFilePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException io) {
                }
            }
            String allContent = AppConstants3.EMPTY_STRING;
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Every other product's line is kept and re-ended with a newline; the current
                    // product's lines are dropped and replaced below.
                    if (!line.startsWith(ProviderRouter.getInstance().getPrimaryProvider().getPrdId())) {
                        allContent += line + "\n";
                    }
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Rewrites the whole file and writes the new entry last without a trailing
                // newline; the next rewrite restores that newline when it re-reads the line.
                BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
                writer.write(allContent);
                writer.write(ProviderRouter.getInstance().getPrimaryProvider().getPrdId() + fieldSeparator + value);
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void refreshAll() {
        if (!enabled) {
            return;
        }
        // Rereads every value from disk, replacing even non-empty caches.
        cachedOaid = loadValueFromDir(oaidKey);
        cachedSecondaryId = loadValueFromDir(secondaryIdKey);
        cachedPrimaryId = loadValueFromDir(primaryIdKey);
        cachedProductId = readValueFromCacheFile(ProviderRouter.getInstance().getPrimaryProvider().getPrdId());
    }

    private static void writeValueToFile(File file, String value) {
        if (!enabled) {
            return;
        }
        // Uses the same replace-and-append steps as saveProductValue, but on the given per-key
        // file.
        if (!TextUtils.isEmpty(value)) {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException io) {
                }
            }
            String allContent = AppConstants3.EMPTY_STRING;
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    if (!line.startsWith(ProviderRouter.getInstance().getPrimaryProvider().getPrdId())) {
                        allContent += line + "\n";
                    }
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
                writer.write(allContent);
                writer.write(ProviderRouter.getInstance().getPrimaryProvider().getPrdId() + fieldSeparator + value);
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void storeValue(Context context, String key, String value) {
        // Empty values and a null context are ignored, yet each setter still overwrites its cache
        // with the value afterward.
        if (TextUtils.isEmpty(value) || context == null) {
            return;
        }
        final File file = new File(AdCacheConfig.Paths.cacheDir + key);
        if (!file.exists()) {
            // Only makes sure the directory exists; the returned File is unused, and the file
            // itself is created inside writeValueToFile.
            ensureFile(AdCacheConfig.Paths.cacheDir, key);
        }
        writeValueToFile(file, value);
    }

    public static void setPrimaryId(Context context, String primaryId) {
        if (!enabled) {
            return;
        }
        storeValue(context, primaryIdKey, primaryId);
        cachedPrimaryId = primaryId;
    }

    private static String readValueFromFile(File file, String prdId) {
        String value = AppConstants3.EMPTY_STRING;
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException io) {
            }
        }
        // Each line holds a product id and a value joined by the separator; the last matching line wins.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = null;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(prdId)) {
                    final String[] array = line.split(fieldSeparator);
                    if (array.length >= 2) {
                        value = array[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static File ensureFile(String path, String fileName) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(path, fileName);
    }

    public static void clearCache(Context context) {
        // Deletes the oaid file even when disabled, while the product update that follows is
        // skipped in that case; both caches are cleared either way.
        new File(AdCacheConfig.Paths.cacheDir + oaidKey).delete();
        // The push type reported for the context becomes the stored product value and replaces the
        // earlier entry, but only when it is non-empty.
        saveProductValue(PushTypeUtils.getPushType(context));
        cachedOaid = AppConstants3.EMPTY_STRING;
        cachedProductId = AppConstants3.EMPTY_STRING;
    }

    public static String getSecondaryId() {
        if (!enabled) {
            return AppConstants3.EMPTY_STRING;
        }
        // Checks for null rather than empty, so an empty string, once loaded, is kept until
        // refreshAll or setSecondaryId changes it.
        if (cachedSecondaryId == null) {
            cachedSecondaryId = loadValueFromDir(secondaryIdKey);
        }
        return cachedSecondaryId;
    }

    public static void setSecondaryId(Context context, String secondaryId) {
        if (!enabled) {
            return;
        }
        storeValue(context, secondaryIdKey, secondaryId);
        cachedSecondaryId = secondaryId;
    }
}
