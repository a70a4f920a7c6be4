package com.quadafen.duodianstatistics.obj;

/**
 * One parameter of a form event, serialised by Gson as {"key":...,"value":...}.
 */
public class KeyValueMap {
    private String key;
    private String value;

    public KeyValueMap(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
