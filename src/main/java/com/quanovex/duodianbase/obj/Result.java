/*
 * Message carrier with a code, two object payloads and two int arguments.
 */
package com.quanovex.duodianbase.obj;

/**
 * 通知UI的消息对象
 */
public class Result {
	public int what=0;
	public Object obj1=null;

    public Object obj2=null;

	public int arg1;

	public int arg2;
	
}
