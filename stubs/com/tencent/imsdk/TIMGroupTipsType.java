// Stand-in for the Tencent IM SDK: kinds of group tip.
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Join
}
