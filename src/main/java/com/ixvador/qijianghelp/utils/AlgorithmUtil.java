/*
 * Returns the first index holding the given value by scanning the array in order, or -1.
 */
package com.ixvador.qijianghelp.utils;

public class AlgorithmUtil {


    /**
     * 查找具体是在哪个位置
     */
    public static int binarySearch(int[] array, int value) {
        for (int i = 0, len = array.length; i < len; i++) {
            if (value == array[i]) return i;
        }

        return -1;
    }

}
