/*
 * Lazily created singleton around a single-thread executor. Runnables given to execute run one at
 * a time, in submission order, on one worker thread, which getThreadPool also exposes.
 */
package com.quadafen.duodianstatistics.tool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */

public class ThreadManagement {

    private static ThreadManagement mInstance;
    private ExecutorService mThreadPool;

private ThreadManagement(){
        mThreadPool = Executors.newSingleThreadExecutor();
    }


    public static ThreadManagement getInstance(){
        if(mInstance == null){
            mInstance = new ThreadManagement();
        }
        return mInstance;
    }

    public void execute(Runnable runnable){
        mThreadPool.execute(runnable);
    }

    public ExecutorService getThreadPool(){
        return mThreadPool;
    }
}
