package com.prirono.adimatching.api;

/**
 * Reply wrapper of the server: IsError tells whether the call failed, Output holds the JSON text of
 * the result.
 */
public class ResponseInfo {
    public boolean IsError;
    public String Output;

    public boolean getIsError() {
        return IsError;
    }

    public String getOutput() {
        return Output;
    }
}
