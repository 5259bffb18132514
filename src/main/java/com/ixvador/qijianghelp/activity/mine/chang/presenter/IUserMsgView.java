/*
 * Callback contract through which a presenter hands a fetched UserMsgBean to its view.
 */
package com.ixvador.qijianghelp.activity.mine.chang.presenter;

import com.ixvador.qijianghelp.base.IBaseCallBacks;
import com.ixvador.qijianghelp.bean.UserMsgBean;

public interface IUserMsgView extends IBaseCallBacks {
    void getUserMsg(UserMsgBean userMsgBean);
}
