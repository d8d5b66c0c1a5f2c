package org.dravirix.dolphin.tv.ahntv.cn.event;

/**
 * Asks the search screen to switch its pager to position (0 combined, 1 news, 2 video, 3 live,
 * 4 posts).
 */
public class ChangeFragmentEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
