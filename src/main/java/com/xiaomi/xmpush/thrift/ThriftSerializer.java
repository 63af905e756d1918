package com.xiaomi.xmpush.thrift;

import android.content.Context;

import com.xiaomi.channel.commonutils.android.AppInfoUtils;
import com.xiaomi.push.service.PushUtils;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.DeserializationProtocol;
import org.apache.thrift.protocol.SerializationProtocol;

import unnamed.NetworkStateUtils;
import unnamed.ThriftLogger;

public class ThriftSerializer {
    /**
     * 将三个布尔标志打包为位：visible 占 4，encrypt 占 2，gzip 占 1。
     *
     * @param visible 第一个标志（值 4）
     * @param encrypt 第二个标志（值 2）
     * @param gzip    第三个标志（值 1）
     * @return 打包后的标志值
     */
    public static short packFlags(boolean visible,boolean encrypt,boolean gzip) {
        short flags = 0;
        flags += visible ? 4 : 0;
        flags += encrypt ? 2 : 0;
        flags += gzip ? 1 : 0;
        return flags;
    }

    /**
     * 将字节数组解析到 target 中。
     *
     * @param target 待填充的对象
     * @param buffer target的字节数组
     * @param <T>    泛型，由具体执行的自行定义
     * @throws TException buffer 为 null 或解析失败时抛出。
     */
    public static <T extends TBase<T, ?>> void deserialize(T target,
                                                          byte[] buffer) throws TException {
        if (buffer == null) {
            throw new TException("the message byte is empty.");
        }
        TDeserializer deserializer = new TDeserializer(new DeserializationProtocol.Factory(true, true, buffer.length));
        deserializer.deserialize(target, buffer);
    }

    /**
     * @param target 待转换的对象
     * @param <T>    泛型，由具体执行的自行定义
     * @return 将入参对象转换为字节数组，入参为 null 或转换失败时返回 null
     */
    public static <T extends TBase<T, ?>> byte[] serialize(T target) {
        if (target == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            TSerializer serializer = new TSerializer(new SerializationProtocol.Factory());
            bytes = serializer.serialize(target);
        } catch (TException e) {
            ThriftLogger.e("convertThriftObjectToBytes catch TException.", e);
        }
        return bytes;
    }

    public static short computeClientFlags(Context context,PushConfig pushConfig) {
        short flags = 0;
        // app state flag
        int pushServiceFlag = AppInfoUtils.getAppState(context,pushConfig.packageName).getValue();
        flags += pushServiceFlag;
        //net work flag
        flags += NetworkStateUtils.isWifiConnected(context) ? 4 : 0;
        // mobile flag
        flags += NetworkStateUtils.isMobileConnected(context) ? 4 * 2 : 0;
        // push notification flag
        boolean enabled = PushUtils.isPushEnabled(context,pushConfig);
        flags += enabled ? 4 * 4 : 0;
        return (short) flags;
    }
}
