/*
 * Contract for measuring stored data by path, as a raw size, as text, or through a caller's
 * DecimalFormat, plus a cache size that takes Long arguments.
 */
package com.example.ersanli.utils.file;

import java.text.DecimalFormat;

public interface IFileSizeProvider {
    /**
     * 获取文件大小
     */
    long getSize(String path);

    /**
     * 获取文件大小string表示
     */
    String getSizeStr(String path);

    /**
     * 获取文件大小
     */
    String getSizeByFormat(String path, DecimalFormat df);

    /**
     * 获取缓存大小
     */
    String getCacheSize(Long...index);
}
