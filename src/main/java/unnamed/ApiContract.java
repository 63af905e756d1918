package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * 仅携带 @CheckReturnValue 与 @ParametersAreNonnullByDefault 注解的空接口
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
interface ApiContract {
}
