package com.prirevik.voxelgo.network.messages;

/**
 * Sent as an ordinal, so append new constants only. DEFAULT at 0 is the fallback for unknown
 * values.
 */
public enum ErrorType {
    DEFAULT, RETRY, STICKY, DISCONNECT;

    private static final ErrorType[] cachedValues = ErrorType.getValues();

    public static ErrorType[] getValues(){
    	return ErrorType.cachedValues;
    }
}
