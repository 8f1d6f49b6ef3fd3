/*
 * Decodes an image file into a full-size Bitmap and writes it back as a JPEG at the given quality
 * to the destination path, creating missing parent folders, then returns that path.
 */
package com.example.ersanli.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitnapUtils {

    /**
     * 把 srcPath 的图片按 quality 压缩成 JPEG 写到 destFilePath，返回写入的路径
     */
    public static String compressImage(String srcPath, String destFilePath, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        File destFile = new File(destFilePath);
        // 目标目录可能不存在
        if (destFile.getParentFile() != null) {
            destFile.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destFile);
            // quality is the JPEG quality from 0 to 100 as Bitmap.compress defines it; the pixel
            // dimensions stay the same, and only the encoding is lossy.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            // A write error is only printed; the method still returns the destination path below.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return destFile.getPath();
    }
}
