package com.lorvimex.tianyu.data.db;

import java.util.List;

/**
 * 操作数据库回调
 *
 */
public interface ResultCallback<T> {
    /**
     * 操作结果回调
     *
     * @param result 操作结果集
     */
    void onResult(List<T> result);
}
