package unnamed;

import com.obraren.tool.network.core.Type;
import com.obraren.tool.network.response.IResponse;

public interface ApiRequest {

    /**
     * 添加参数，可添加多个
     */
    ApiRequest addParam(String key, Object value);

    /**
     * 添加请求头，可添加多个
     */
    ApiRequest addHeader(String key, String value);

    /**
     * 执行请求
     * @param response 响应监听
     * @return 请求任务
     */
    <T> Call execute(Type type, IResponse<T> response);

    /**
     * 执行请求
     * @param response 响应监听
     * @return 请求任务
     */
    <T> Call executeAsync(IResponse<T> response);
}
