/*
 * Holds one folder entry for the picture picker: name, directory path, picture paths, their count,
 * and a cover set to the first path. For the recent folder that cover is the newest image, and its
 * path is empty.
 */
package com.cydenix.ui;

import java.util.ArrayList;
import java.util.List;

public class PicFolder {

	public String name; // 目录名称
	public String coverPath; // 封面图片
	public String path; // 目录路径
	public int count; // 图片总数
	List<String> pictures;
	final PicSelectActivity activity;

	public PicFolder(PicSelectActivity activity, String name, String path,
			List<String> pics) {
		this.activity = activity;
		pictures = new ArrayList<String>();
		this.name = name;
		this.path = path;
		this.pictures = pics;
		count = pics.size();
		if (pics != null && count > 0) {
			coverPath = pics.get(0);
		}
	}
}
