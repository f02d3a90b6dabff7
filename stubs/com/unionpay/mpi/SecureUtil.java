/*
 * Stand-in for UnionPay's Java SDK (com.unionpay.mpi), which no registry serves: only the members
 * that uniononlinepay calls, written from its callers with the JDK.
 */
package com.unionpay.mpi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * base64与解压缩
 */
public class SecureUtil {

    public static byte[] base64Encode(byte[] data) throws IOException {
        return Base64.getEncoder().encode(data);
    }

    /**
     * 末尾的'='可有可无
     */
    public static byte[] base64Decode(byte[] data) throws IOException {
        return Base64.getDecoder().decode(data);
    }

    /**
     * 解压zlib数据；流结束或截断（再无输出）时返回已解出的内容
     */
    public static byte[] inflater(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            int n;
            while (!inflater.finished() && (n = inflater.inflate(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
