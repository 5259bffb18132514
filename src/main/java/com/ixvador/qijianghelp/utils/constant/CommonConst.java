/*
 * Holds one mutable, process-wide flag that screens share.
 */
package com.ixvador.qijianghelp.utils.constant;

public class CommonConst {
    /** 登录页是否已显示 */
    public static boolean IS_LOGIN_SHOW = false;
}
