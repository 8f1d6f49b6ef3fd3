/*
 * Contract for checking, creating and deleting paths. Each single-path operation has an overload
 * whose isFolder flag tells the implementation whether the path names a directory.
 */
package com.example.ersanli.utils.file;

import java.io.File;

/**
 * 文件管理IPathManager提供了基本的文件操作
 *
 */
public interface IPathManager {
    /**
     * 判断文件是否存在
     */
    boolean isExists(String folderPath);

    /**
     * 判断文件是否存在
     */
    boolean isExists(String folderPath, boolean isFolder);

    /**
     * 创建文件
     */
    File createFile(String path);

    /**
     * 创建文件
     */
    File createFile(String path, boolean isFolder);

    /**
     * 批量创建文件
     */
    void createFiles(String... paths);

    /**
     * 删除路径下的文件
     */
    boolean deleteFile(String path);
    boolean deleteFile(String path ,boolean isFolder);

}
