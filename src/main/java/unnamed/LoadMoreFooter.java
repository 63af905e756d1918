package unnamed;

import androidx.annotation.RestrictTo;

/**
 * 加载底部接口
 */
public interface LoadMoreFooter extends LoadMoreFooterBase {

    /**
     * set whether there is no more data
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);

}
