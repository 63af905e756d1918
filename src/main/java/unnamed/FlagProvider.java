/*
 * ARouter provider interface for a component that can be switched on or off through setEnabled.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 开关 Provider 接口
 */
public interface FlagProvider extends IProvider {
    public void setEnabled(boolean enabled);
}
