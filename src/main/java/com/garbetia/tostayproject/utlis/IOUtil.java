/*
 * Stream helpers: one drains an InputStream into a String through a 4096-byte buffer. The other
 * two close a stream and swallow any exception, so they can be used in cleanup paths.
 */
package com.garbetia.tostayproject.utlis;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * IO 工具.
 */
public class IOUtil {

    /**
     * 从InputStream中读取结果并转换为String返回 ，同时释放InputStream
     * 请注意InputStream是否含有中文
     * @param in InputStream
     * @return String 读取到的内容
     */
    public static String readInputStreamToString(InputStream in) {
        if (in != null) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] bytes = new byte[4096];
                int readNum = 0;
                // At end of stream, read returns -1, which ends the loop.
                while ((readNum = in.read(bytes)) > 0) {
                    byteArrayOutputStream.write(bytes, 0, readNum);
                    byteArrayOutputStream.flush();
                }
                // Decodes with the platform default charset, so Chinese or other multi-byte text
                // only comes out right if the stream was written in that same encoding.
                String result = new String(byteArrayOutputStream.toByteArray());
                closeOut(byteArrayOutputStream);
                return result;
            } catch (Exception e) {
                // After any read error the trace is printed and control falls through to return
                // null, the same result as a null input.
                e.printStackTrace();
            } finally {
                // Runs on both success and failure, so the caller's stream is closed here in every
                // case.
                closeIn(in);
            }
        }
        return null;
    }

    /**
     * 关闭输入流
     */
    public static void closeIn(InputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 关闭输出流
     */
    public static void closeOut(OutputStream out) {
        try {
            if (out != null) {
                out.close();
            }
        } catch (Exception ignored) {
        }
    }

}
