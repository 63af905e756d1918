package com.obraren.tool.network.response;

/**
 * The answer of a request: the parsed data, or the server's (or the transport's) code and message.
 * Callbacks arrive on the main thread.
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String message);
}
