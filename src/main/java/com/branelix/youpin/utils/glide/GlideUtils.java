/*
 * Builds Glide request-option presets and loads chat images, resizing the target view to fit each
 * loaded picture. Each preset factory creates a fresh RequestOptions, stores it in the shared
 * static field and returns it, so the field holds whichever preset was built last. loadChatImage
 * uses its own local options and a custom target that sets the view's size before showing the
 * drawable.
 */
package com.branelix.youpin.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.branelix.youpin.R;
import com.branelix.youpin.utils.BitmapUtil;

public class GlideUtils {

    /**
     * Reassigned by every factory below to the instance it just built, so it reflects only the
     * most recent factory call; loadChatImage leaves it untouched.
     */
    public static RequestOptions options;

    public static RequestOptions options1(){
        options = new RequestOptions();
        options.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.img_touxiang)
                .dontAnimate();
        return options;
    }

    /**
     * Same caching, crop and placeholder as options2, plus a GlideRoundTransform built from the
     * caller's context and 5.
     */
    public static RequestOptions optionsRound(Context context){
        options = new RequestOptions();
        options.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.mipmap.shop_placeholder)
                .transform(new GlideRoundTransform(context,5))
                .dontAnimate();
        return options;
    }

    public static RequestOptions options2(){
        options = new RequestOptions();
        options.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.mipmap.shop_placeholder)
                .dontAnimate();
        return options;
    }

    /**
     * Unlike the other presets, it skips the memory cache and applies no crop, placeholder or
     * animation setting; it only sets an error drawable shown when the load fails.
     */
    public static RequestOptions defaultOption(){
        options = new RequestOptions();
        options.skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_empty_picture);
        return options;
    }
    /**
     * The view's layout params must be RelativeLayout.LayoutParams, so the view has to sit inside
     * a RelativeLayout or the cast throws when the image arrives.
     */
    public static void loadChatImage(Context context, String url, final ImageView imageView){
        // A colour serves as both placeholder and error image; the memory cache is skipped while
        // the disk cache still keeps results.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.text_gray)
                .error(R.color.text_gray)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Animated GIFs are measured by their first frame; otherwise the cast
                        // assumes Glide delivered a BitmapDrawable.
                        Bitmap bitmap = resource instanceof GifDrawable
                                ? ((GifDrawable) resource).getFirstFrame()
                                : ((BitmapDrawable)resource).getBitmap();
                        ImageSize imageSize = BitmapUtil.getMaxImageSize(bitmap);

                        // The view is resized to the size BitmapUtil.getMaxImageSize returns for
                        // the bitmap before the drawable is set, so the image shows at that size
                        // rather than the view's earlier one.
                        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        linearParams.width = imageSize.getWidth();
                        linearParams.height = imageSize.getHeight();
                        imageView.setLayoutParams(linearParams);
                        imageView.setImageDrawable(resource);
                    }
                });
    }
}
