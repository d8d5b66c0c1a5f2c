package org.dravirix.dolphin.tv.ahntv.cn.bean;

/**
 * type 1 marks the "add picture" cell; picture cells keep 0 and carry the uploaded path.
 */
public class GridFaBuVO {
    public String path;
    public int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
