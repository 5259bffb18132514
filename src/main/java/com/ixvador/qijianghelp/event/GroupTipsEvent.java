package com.ixvador.qijianghelp.event;

import com.tencent.imsdk.TIMGroupTipsElem;

/**
 * Event pairing a chat-group tips element with an integer type code, which EventBusHelper sets to
 * the group-chat constant. Both fields stay mutable through setters after posting.
 */
public class GroupTipsEvent {
    private int type;

    private TIMGroupTipsElem elem;

    public GroupTipsEvent(int type, TIMGroupTipsElem elem) {
        this.type = type;
        this.elem = elem;
    }


    public TIMGroupTipsElem getElem() {
        return elem;
    }

    public void setElem(TIMGroupTipsElem elem) {
        this.elem = elem;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
