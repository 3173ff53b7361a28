/*
 * Maps a difficulty label to a score by substring: 初级 gives 2, 中级 gives 4, 高级 gives 5 and anything
 * else gives 1, tested in that order.
 */
package com.garbetia.tostayproject.utlis;

public class JsoupUtil {



    private static float setDiff(String string) {
        if (string.contains("初级")) {
            return 2.0f;
        } else if (string.contains("中级")) {
            return 4.0f;
        } else if (string.contains("高级")) {
            return 5.0f;
        } else {
            return 1.0f;
        }
    }
}
