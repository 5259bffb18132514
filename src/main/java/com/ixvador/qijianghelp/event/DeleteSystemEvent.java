package com.ixvador.qijianghelp.event;

/**
 * Posted when a message is deleted on its details screen; position is its row in the list.
 */
public class DeleteSystemEvent {
    private int position;
    private String systemId;

    public DeleteSystemEvent(int position, String systemId) {
        this.position = position;
        this.systemId = systemId;
    }

    public int getPosition() {
        return position;
    }
}
