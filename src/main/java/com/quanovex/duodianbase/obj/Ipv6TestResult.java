package com.quanovex.duodianbase.obj;

/**
 * IPv4/IPv6 连通性测试的返回，type 为 "ipv4" 或 "ipv6"。
 */
public class Ipv6TestResult {
    private String type;

    public String getType() {
        return type;
    }
}
