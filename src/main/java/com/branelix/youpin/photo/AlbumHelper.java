/*
 * Reads images from the platform media store and groups them by bucket (folder). A lazily created
 * single instance keeps the ContentResolver passed to init, so init must run before
 * getImagesBucketList. Each list call queries again and returns new ImageBucket objects.
 */
package com.branelix.youpin.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.branelix.youpin.photo.bean.ImageBucket;
import com.branelix.youpin.photo.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从媒体库读出手机里的图片，按相册（所在文件夹）分组
 */
public class AlbumHelper {
    private static AlbumHelper instance;
    private ContentResolver cr;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        cr = context.getContentResolver();
    }

    /**
     * 每次调用都重新查询；相册按最新图片的时间排在前面，图片也按时间从新到旧；文件已不存在的标为坏图
     */
    public List<ImageBucket> getImagesBucketList() {
        // LinkedHashMap keeps buckets in first-seen order. Rows arrive newest first, so each
        // bucket's position follows its newest image.
        Map<String, ImageBucket> buckets = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // query can return null, and an empty list is returned in that case.
            if (cursor == null) {
                return new ArrayList<>();
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String bucketId = cursor.getString(1);
                if (path == null) {
                    continue;
                }
                // Buckets are keyed by bucket id, and the name comes from the first row seen for
                // that bucket.
                ImageBucket bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(2);
                    bucket.imageList = new ArrayList<>();
                    buckets.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.setImagePath(path);
                File file = new File(path);
                // Missing or zero-byte files stay in the list but are flagged as errors.
                item.setError(!file.exists() || file.length() == 0);
                bucket.imageList.add(item);
            }
        } finally {
            // The cursor is closed in finally, so an exception while reading still releases it.
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(buckets.values());
    }
}
