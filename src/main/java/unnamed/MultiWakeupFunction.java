/*
 * Combines wakeup channels behind the FunctionWakeup interface. The Mob check reads a static
 * listener state, while listener registration, the enable flag and the UM function are handled by
 * the umengWakeup channel. setEnable also sets the overall wakeupSwitch, before the channel.
 */
package unnamed;

import com.obraren.sceneadsdk.base.services.function.FunctionUm;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.keeplive.MobAppActiveListener;

/**
 * 多渠道唤醒融合处理的逻辑
 */
public final class MultiWakeupFunction extends WakeupReceiver implements FunctionWakeup {
    /**
     * 友盟唤醒渠道逻辑
     */
    private final UMengWakeup umengWakeup = new UMengWakeup();

    /**
     * 总开关渠道设置
     */
    private final WakeupSwitch wakeupSwitch = new WakeupSwitch();


    @Override
    public boolean isMob() {
        return MobAppActiveListener.isActiveByMob();
    }

    @Override
    public boolean isUMeng() {
        return umengWakeup.isWakeup();
    }

    @Override
    public void registerWakeupListener() {
        //友盟
        umengWakeup.registerWakeupListener();
    }

    @Override
    public void setEnable(boolean enable) {
        //触发总开关
        wakeupSwitch.setEnable(enable);
        //友盟唤醒渠道
        umengWakeup.setEnable(enable);
    }

    public FunctionUm getUMengFunction() {
        return umengWakeup.getFunction();
    }

    @Override
    protected String getType() {
        // Returns null, so this combined receiver has no type of its own.
        return null;
    }
}
