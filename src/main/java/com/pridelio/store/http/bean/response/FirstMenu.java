/*
 * A goods category node used for both levels: the same type nests in subMenus, and the category
 * call returns a list of top-level nodes.
 */
package com.pridelio.store.http.bean.response;

import java.util.List;

/**
 * A goods category with its sub-categories.
 */
public class FirstMenu {
    private String id;
    private String menuName;
    /**
     * The self-typed list lets one class hold both levels; a picker reads the top list, then each
     * entry's subMenus.
     */
    private List<FirstMenu> subMenus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public List<FirstMenu> getSubMenus() {
        return subMenus;
    }

    public void setSubMenus(List<FirstMenu> subMenus) {
        this.subMenus = subMenus;
    }
}
