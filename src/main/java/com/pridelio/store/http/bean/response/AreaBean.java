/*
 * One node of the area tree, which is answered bare rather than in the response envelope. Nodes
 * nest through children to whatever depth the server sends.
 */
package com.pridelio.store.http.bean.response;

import java.util.List;

/**
 * One area of the area tree, with the areas under it.
 */
public class AreaBean {
    private String id;
    private String name;
    /**
     * The class sets no depth limit, so walking the tree means recursing through children.
     */
    private List<AreaBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaBean> getChildren() {
        return children;
    }

    public void setChildren(List<AreaBean> children) {
        this.children = children;
    }
}
