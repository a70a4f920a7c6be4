package com.quanovex.duodianbase.Tool.Exception;

import java.io.IOException;

public class SocketClosedException extends IOException {
    private static final long serialVersionUID = -5935874303556886934L;
    
    /**
     * Constructs a new {@code SocketClosedException} with the current stack trace
     * and the specified detail message.
     *
     * @param detailMessage
     *            the detail message for this exception.
     */
    public SocketClosedException(String detailMessage) {
        super(detailMessage);
    }
    
    /**
     * 构造方法
     */
    public SocketClosedException() {
        super();
    }
    
    /**
     * 构造方法 
     * @param throwable 异常
     */
    public SocketClosedException(Throwable throwable) {
        super(throwable);
    }

    /**
     * 构造方法 
     * @param throwable 异常
     * @param message   异常消息
     */
    public SocketClosedException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
