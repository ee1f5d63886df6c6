/*
 * Plain holder for one album, with public fields that start out null.
 */
package com.branelix.youpin.photo.bean;

import java.util.List;

/**
 * 一个相册：名称和其中的图片。
 */
public class ImageBucket {
    public String bucketName;
    public List<ImageItem> imageList;
}
