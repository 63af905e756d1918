/*
 * Registers a routed service that answers configuration queries for the statistics layer. init
 * does nothing, so the service needs no setup before use. Each getter fetches the tracker from
 * ToolBootstrap on every call and returns its matching value, covering access and secret keys,
 * channel, package id, server URL, device tag and version name. Nothing is cached, so changes in
 * the tracker show up on the next call.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.ToolBootstrap;

/**
 * Other modules look this service up by this path string, so changing it breaks those lookups.
 */
@Route(path = "/toolstatistics/statistics")
public class StatisticsRouteService implements ServiceProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public String getAccessKey() {
        return ToolBootstrap.getSensorsTracker().getAccessKey();
    }

    @Override
    public String getSecretKey() {
        return ToolBootstrap.getSensorsTracker().getSecretKey();
    }

    @Override
    public String getChannelCode() {
        return ToolBootstrap.getSensorsTracker().getChannelCode();
    }

    @Override
    public String getPackageId() {
        return ToolBootstrap.getSensorsTracker().getPackageId();
    }

    @Override
    public String getServerUrl() {
        return ToolBootstrap.getSensorsTracker().getServerUrl();
    }

    @Override
    public String getDeviceTag() {
        return ToolBootstrap.getSensorsTracker().getDeviceTag();
    }

    @Override
    public String getVersionName() {
        return ToolBootstrap.getSensorsTracker().getVersionName();
    }
}
