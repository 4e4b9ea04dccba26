package com.oblavia.taxpayreports.interfaces;

/**
 * Callback for requests: typed data on success, message text on error.
 */
public interface ResponseListener<T> {

    void onSuccess(T data);

    void onError(String errorMsg);

}
