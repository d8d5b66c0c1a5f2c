package org.dravirix.dolphin.tv.ahntv.cn.event;

/**
 * Posted by the radio service when its player reports the end of the stream (event 2006). It
 * carries the position and type the service was started with.
 */
public class SoundServiceEvent {

    private String position;
    private String type;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
