/*
 * Eagerly created singleton that runs submitted tasks on one shared fixed-size thread pool.
 */
package com.lornerix.app.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private ExecutorService service;
    private final static ThreadPoolManager manager = new ThreadPoolManager();

    //线程数为CPU核数的20倍
    private ThreadPoolManager(){
        int cpuNums = Runtime.getRuntime().availableProcessors();
        // Pool size is 20 per available processor, e.g. 8 processors give 160 threads, and extra
        // tasks wait in the queue.
        service = Executors.newFixedThreadPool(cpuNums * 20);
    }

    public static ThreadPoolManager getInstance(){
        return manager;
    }

    //需要线程池运行的任务
    public void executeTask(Runnable r){
        service.execute(r);
    }


}
