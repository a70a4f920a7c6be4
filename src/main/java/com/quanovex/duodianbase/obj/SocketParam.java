/*
 * Set once by the constructor with the peer address, port and JSON payload; only getters follow.
 */
package com.quanovex.duodianbase.obj;

/**
 * 一次 socket 请求：对端地址、端口和要发送的 json。
 */
public class SocketParam {
    private String ip;
    private int port;
    private String json;

    public SocketParam(String ip, int port, String json) {
        this.ip = ip;
        this.port = port;
        this.json = json;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getJson() {
        return json;
    }
}
