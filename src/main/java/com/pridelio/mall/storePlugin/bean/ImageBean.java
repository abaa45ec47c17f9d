/*
 * Value holder pairing an image path with an integer type. equals and hashCode both use the two
 * fields, so two beans with the same path and type count as duplicates in sets and map keys.
 */
package com.pridelio.mall.storePlugin.bean;

public class ImageBean {
    private String path;
    private int type;

    public ImageBean(String path, int type) {
        this.path = path;
        this.type = type;
    }

    @Override
    public String toString() {
        return "FeedBackImage{" +
                "path='" + path + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageBean that = (ImageBean) o;

        if (type != that.type) return false;
        // A null path equals only another null path, so the comparison never throws.
        return path != null ? path.equals(that.path) : that.path == null;
    }

    @Override
    public int hashCode() {
        int result = path != null ? path.hashCode() : 0;
        // Standard 31-multiplier combine, with a null path contributing 0, which matches equals.
        result = 31 * result + type;
        return result;
    }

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
