/*
 * Holds a reply's result code, message and typed payload, filled by Gson and read only through
 * getters.
 */
package com.belrelio.peacebell.http.task.model;

/**
 * The service's envelope: code 1 is success, 3 asks for a new sign-in, any other code carries a
 * message to show.
 */
public class ResponseWrapper<T> {

    /**
     * Stays 0 when the JSON has no code, which dataTransformer treats as neither 1 nor 3.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
