/*
 * Static helpers that wrap Glide image requests for an ImageView. Each one builds a single request
 * chain from a Context, a source and a target view. Every chain uses DiskCacheStrategy.SOURCE, so
 * the disk cache keeps the original download rather than each resized result. The helpers differ
 * in what they add: center cropping, a fixed decode size, placeholder and error drawables looked
 * up by name through ResUtil, forced bitmap decoding, or a rounded-corner GlideRoundTransform
 * applied after a center crop. Glide.with binds each request to the given Context, and the final
 * into call starts the load, replacing any earlier request on the same view.
 */
package com.beltevik.sdk.usercenter.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.widget.GlideRoundTransform;

/**
 * 简单封装image框架
 *
 */
public class GlideUtils {


    /**
     * 加载图片 pic
     *
     * @param mContext
     * @param path         图片路径
     * @param imageview
     * @param defaultImgid 默认图片id
     */
    public static void LoadImage(Context mContext, String path, ImageView imageview, int defaultImgid) {

        // Crops to fill the view; placeholder takes the caller's drawable resource id, which is
        // shown while the image loads, and no separate error drawable is set.
        Glide.with(mContext)
                .load(path)
                .centerCrop()
                .placeholder(defaultImgid)
                .diskCacheStrategy(
                        DiskCacheStrategy.SOURCE)
                .into(imageview);
    }

    /**
     * 加载图片 pic
     *
     * @param mContext
     * @param path         图片路径
     * @param Width 图片宽
     * @param Height 图片高
     * @param imageview
     */
    public static void LoadImageWithSize(Context mContext, String path,int Width,int Height, ImageView imageview) {

        // override decodes at Width by Height pixels instead of the view's measured size; no crop
        // is set here, so the final scaling follows the ImageView's own scaleType.
        Glide.with(mContext)
                .load(path).override(Width, Height)
                .diskCacheStrategy(
                        DiskCacheStrategy.SOURCE)
                .into(imageview);
    }

    /**
     * 加载本地图片 pic
     *
     * @param path      图片资源id
     * @param imageview
     */
    public static void LoadImageWithLocation(Context mContext, Integer path,
                                             ImageView imageview) {

        // Glide treats an Integer source as an Android resource id, so the image comes from the
        // app's resources; no placeholder or error drawable is set.
        Glide.with(mContext)
                .load(path)
                .diskCacheStrategy(
                        DiskCacheStrategy.SOURCE)
                .into(imageview);
    }

    /**
     * 加载网络图片 pic
     *
     * @param path      图片地址
     * @param imageview
     */
    public static void LoadImageWithInternet(Context mContext, String path,
                                             ImageView imageview) {

        // Bare string-source chain with no crop, placeholder or error image, so only the caching
        // rule is added to Glide's defaults.
        Glide.with(mContext)
                .load(path)
                .diskCacheStrategy(
                        DiskCacheStrategy.SOURCE)
                .into(imageview);
    }

    /**
     * 默认加载图片，有默认图片和错误图片
     * 加载网络上的图片
     */
    public static void LoadDefaultOpinionImage(Context mContext, String path, ImageView imageview)
    {
        // Both drawable ids are resolved by resource name on every call, so renaming those
        // drawables affects all four default-image helpers at once.
        Glide.with(mContext)
                .load(path)
                .centerCrop()                                                                // 指定central crop变换
                .placeholder(ResUtil.getDrawableId(mContext,"ilong_center_default_img"))   // 指定等待加载的占位图
                .error(ResUtil.getDrawableId(mContext,"ilong_center_error_img"))           // 指定错误图片(加载出错的情况下显示)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)                                 // 配置磁盘缓存策略
                .into(imageview);
    }

    /**
     * 默认加载圆角图片，有默认图片和错误图片
     * 加载网络上的图片
     */
    public static void LoadDefaultOpinionCircleCornerImage(Context mContext, String path, ImageView imageview)
    {
        // transform gets CenterCrop first, then GlideRoundTransform with 10 as its second
        // argument; cropping first means the corners are rounded on the final cropped bitmap, not
        // cut away by a later crop.
        Glide.with(mContext)
                .load(path)
                .placeholder(ResUtil.getDrawableId(mContext,"ilong_center_default_img"))   // 指定等待加载的占位图
                .error(ResUtil.getDrawableId(mContext,"ilong_center_error_img"))           // 指定错误图片(加载出错的情况下显示)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)                                 // 配置磁盘缓存策略
                .transform(new BitmapTransformation[]{new CenterCrop(mContext),new GlideRoundTransform(mContext,10)})
                .into(imageview);
    }

    /**
     * 默认加载图片，有默认图片和错误图片
     * 加载本地图片
     *
     * @param path      文件路径
     * @param imageview
     */
    public static void LoadDefaultOpinionLocalImage(Context mContext, String path,
                                             ImageView imageview) {

        // asBitmap decodes the source as a still bitmap, so an animated source shows a single
        // frame; it comes right after load because the later calls are made on the bitmap request
        // builder it returns.
        Glide.with(mContext)
                .load(path)
                .asBitmap()
                .centerCrop()                                                                // 指定central crop变换
                .placeholder(ResUtil.getDrawableId(mContext,"ilong_center_default_img"))   // 指定等待加载的占位图
                .error(ResUtil.getDrawableId(mContext,"ilong_center_error_img"))           // 指定错误图片(加载出错的情况下显示)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)                                 // 配置磁盘缓存策略
                .into(imageview);
    }

    /**
     * 默认加载圆角图片，有默认图片和错误图片
     * 加载本地图片
     *
     * @param path      文件路径
     * @param imageview
     */
    public static void LoadDefaultOpinionLocalCircleCornerImage(Context mContext, String path,
                                             ImageView imageview) {

        // Bitmap variant of the rounded-corner helper, with the same crop-then-round order and
        // decoding forced to a still bitmap.
        Glide.with(mContext)
                .load(path)
                .asBitmap()
                .placeholder(ResUtil.getDrawableId(mContext,"ilong_center_default_img"))   // 指定等待加载的占位图
                .error(ResUtil.getDrawableId(mContext,"ilong_center_error_img"))           // 指定错误图片(加载出错的情况下显示)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)                                 // 配置磁盘缓存策略
                .transform(new BitmapTransformation[]{new CenterCrop(mContext),new GlideRoundTransform(mContext,10)})
                .into(imageview);
    }
}
