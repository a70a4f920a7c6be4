/*
 * Builds a multi-line text of an exception: a leading newline, its toString, then one line per
 * stack frame giving index, file name, method name and line number.
 */
package com.quanovex.duodianbase.Tool.Exception;

public class ExceptionUtil {
    public static String getTraceInfo(Throwable e)
    {
        String traceInfo = "\n";

        traceInfo += e.toString();
        StackTraceElement[] trace = e.getStackTrace();
        for (int i=0; i < trace.length; i++){
            traceInfo += "\nThrowable.getStackTrace()[" + i + "]:  " + trace[i].getFileName() + "-->"
                            + trace[i].getMethodName() + "(line:" + trace[i].getLineNumber() + ")";
        }
        return traceInfo;
    }
}
