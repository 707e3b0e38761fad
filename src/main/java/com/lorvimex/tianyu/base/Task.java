package com.lorvimex.tianyu.base;

/**
 * 任务需要被执行和被取消
 */
public abstract class Task {
    /**
     * 执行任务
     */
    public abstract void execute();

    /**
     * 取消任务
     */
    public abstract void cancel();
}
