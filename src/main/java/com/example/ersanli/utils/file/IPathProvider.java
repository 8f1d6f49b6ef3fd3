/*
 * Contract that hands out path strings for cache, image, upload and audio storage. The per-file
 * methods take a fileName and return a path for it.
 */
package com.example.ersanli.utils.file;

/**
 *
 * 文件缓存路径提供者
 */
public interface IPathProvider {
	/**
	 * Interface fields are implicitly public static final, so rootPath is one shared constant for
	 * every implementation.
	 */
	static final String rootPath = "/sdcard/guinuo.panshan";

	// 获取缓存目录列表
	public String[] getCacheList();

	public String getRootPath();

	public String getCacheRoot();

	// 图片目录
	public String getImagePath();

	// 图片缓存目录
	public String getImageCachePath();

	// 临时图片目录
	public String getImageTempPath();

	public String getImageTempFilePath(String fileName);

	// ppt上传目录
	public String getPPTUploadPath();

	public String getPPTUploadFilePath(String fileName);

	// 语音文件目录
	public String getAudioPath();

	public String getAudioFilePath(String fileName);

}
