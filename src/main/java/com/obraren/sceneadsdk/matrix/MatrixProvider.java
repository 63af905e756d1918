package com.obraren.sceneadsdk.matrix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

public class MatrixProvider extends ContentProvider {

    private static final String[] columns = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private Cursor buildCursor(int code, String msg) {
        Object[] columnValue;
        columnValue = new Object[]{code, msg};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        matrixCursor.addRow(columnValue);
        return matrixCursor;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        int status = uriMatcher.match(uri);
        if (values == null) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return null;
        }
        if (status == 1002) {
            String packageName = values.getAsString(StringDecoder.decode(""));
            String data = values.getAsString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(packageName)) {
                LogUtils.logi(null, StringDecoder.decode("") + packageName + StringDecoder.decode(""));
                MatrixLauncher.notifyListeners(packageName, data);
            } else {
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        String authorities = getContext().getPackageName() + StringDecoder.decode("");
        uriMatcher.addURI(authorities, StringDecoder.decode(""), 1001);
        uriMatcher.addURI(authorities, StringDecoder.decode(""), 1002);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int status = uriMatcher.match(uri);
        if (status == 1001) {
            return buildCursor(status, StringDecoder.decode(""));
        }
        if (status == UriMatcher.NO_MATCH) {
            return buildCursor(status, StringDecoder.decode(""));
        }
        return buildCursor(UriMatcher.NO_MATCH, StringDecoder.decode(""));
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
