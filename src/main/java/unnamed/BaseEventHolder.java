/*
 * Abstract base that gives each subclass instance its own final CallbackRegistry, which
 * getHandlers returns unchanged.
 */
package unnamed;

import com.activityutil.HandlerProvider;

import org.jetbrains.annotations.NotNull;

public abstract class BaseEventHolder implements HandlerProvider {

    @NotNull
    public final CallbackRegistry handlers = new CallbackRegistry();

    @NotNull
    public final CallbackRegistry getHandlers() {
        return this.handlers;
    }
}
