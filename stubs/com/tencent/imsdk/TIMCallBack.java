// Stand-in for the Tencent IM SDK: callback of an IM operation with no value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
