/*
 * A ByteArrayOutputStream whose backing array is borrowed from a ByteArrayPool and given back on
 * close. Each write calls expand first, so the superclass always finds room in buf and never grows
 * the array itself.
 */
package com.lorvimex.tianyu.android.volley.toolbox;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    private static final int DEFAULT_SIZE = 256;
    private final ByteArrayPool mPool;

    public PoolingByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_SIZE);
    }

    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        mPool = pool;
        buf = mPool.getBuf(Math.max(size, DEFAULT_SIZE));
    }

    private void expand(int i) {
        if(count + i <= buf.length) {
            return;
        }
        // Doubling the needed length leaves headroom: with count 250 and i 10, the pool is asked
        // for 520 bytes, and only the 250 bytes already written are copied over.
        byte[] newBuf = mPool.getBuf((count + i) * 2);
        System.arraycopy(buf, 0, newBuf, 0, count);
        mPool.returnBuf(buf);
        buf = newBuf;
    }

    public void close() throws IOException {
        mPool.returnBuf(buf);
        buf = null;
        super.close();
    }

    public void finalize() {
        mPool.returnBuf(buf);
    }

    public synchronized void write(int oneByte) {
        expand(1);
        super.write(oneByte);
    }

    public synchronized void write(byte[] buffer, int offset, int len) {
        expand(len);
        super.write(buffer, offset, len);
    }
}
