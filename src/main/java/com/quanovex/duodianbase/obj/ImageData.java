/*
 * Holds a picked image's id, path and name; only id and path have getters.
 */
package com.quanovex.duodianbase.obj;

/**
 * 选中的图片：本地路径和文件名。id 只用于区分列表中的图片（缓存键）。
 */
public class ImageData {
    private long id;
    private String path;
    private String name;

    public ImageData(long id, String path, String name) {
        this.id = id;
        this.path = path;
        this.name = name;
    }

    /**
     * This constructor leaves id at 0, so every image built this way has the same key.
     */
    public ImageData(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
