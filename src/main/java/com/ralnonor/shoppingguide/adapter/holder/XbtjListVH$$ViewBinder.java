/*
 * Fills the 22 view fields of an XbtjListVH from its item layout, and clears them again later.
 * ButterKnife.bind, called in the holder's constructor, finds this class by name. It then calls
 * bind with the holder as target and the item view as source. bind turns each layout id into a
 * view, casts the view to the field's type and stores it. unbind sets the same fields back to
 * null. Both methods write the holder's fields directly, so the fields must not be private and
 * this class must stay in the holder's package.
 */
package com.ralnonor.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.ui.widget.AvatarCircleImageView;
import com.ralnonor.shoppingguide.ui.widget.richtext.XcRichText;
import com.xckj.video.JCVideoPlayer;

import im.delight.android.webview.AdvancedWebView;

/**
 * The class has no fields, so one instance can bind or unbind any number of holders. T lets the
 * same binder serve XbtjListVH and any subclass of it.
 */
public class XbtjListVH$$ViewBinder<T extends XbtjListVH> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required. findRequiredView fails with an error that names the quoted field
     * when source lacks the id. castView fails the same way when the view has a different class.
     * So the layout must hold all 22 ids, each with a matching widget class. A failure stops bind
     * partway, and the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value lives only until the next cast stores
        // it.
        View view;
        // The header row, with avatar, name and time, is one of the areas the holder makes
        // clickable.
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_linear_header_name_time,
                "field 'item_xbtj_linear_header_name_time'");
        target.item_xbtj_linear_header_name_time =  (LinearLayout) finder.castView(view,
                R.id.item_xbtj_linear_header_name_time,
                "field 'item_xbtj_linear_header_name_time'");
        // The quoted text names the field img_xb_avatar rather than the id, so errors about this
        // view mention the field name.
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_circle_image_xb_avatar,
                "field 'img_xb_avatar'");
        target.img_xb_avatar =  (AvatarCircleImageView) finder.castView(view,
                R.id.item_xbtj_circle_image_xb_avatar,
                "field 'img_xb_avatar'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_tv_xb_name,
                "field 'item_xbtj_tv_xb_name'");
        target.item_xbtj_tv_xb_name =  (TextView) finder.castView(view,
                R.id.item_xbtj_tv_xb_name,"field 'item_xbtj_tv_xb_name'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_tv_recommend_time,
                "field 'item_xbtj_tv_recommend_time'");
        target.item_xbtj_tv_recommend_time =  (TextView) finder.castView(view,
                R.id.item_xbtj_tv_recommend_time,
                "field 'item_xbtj_tv_recommend_time'");
        // The title area is another click target in the holder.
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_linear_title,
                "field 'item_xbtj_linear_title'");
        target.item_xbtj_linear_title =  (LinearLayout) finder.castView(view,
                R.id.item_xbtj_linear_title,
                "field 'item_xbtj_linear_title'");
        // The holder shows or hides this wrapper around the web view depending on whether a post
        // has content.
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_linear_web_base,
                "field 'item_xbtj_linear_web_base'");
        target.item_xbtj_linear_web_base =  (LinearLayout) finder.
                castView(view,
                        R.id.item_xbtj_linear_web_base,
                        "field 'item_xbtj_linear_web_base'");
        // The holder's setContent configures this AdvancedWebView and loads the post's HTML into
        // it.
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_web_main,
                "field 'item_xbtj_web_main'");
        target.item_xbtj_web_main =  (AdvancedWebView) finder.
                castView(view,
                        R.id.item_xbtj_web_main,
                        "field 'item_xbtj_web_main'");

        // The rich text view receives the raw content; the web view gets an HTML version of the
        // same text.
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_richtv_content,
                "field 'item_xbtj_richtv_content'");
        target.item_xbtj_richtv_content =  (XcRichText) finder.
                castView(view,
                        R.id.item_xbtj_richtv_content,
                        "field 'item_xbtj_richtv_content'");
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_tv_content,
                "field 'item_xbtj_tv_content'");
        target.item_xbtj_tv_content =  (TextView) finder.
                castView(view,
                        R.id.item_xbtj_tv_content,
                        "field 'item_xbtj_tv_content'");
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_linear_recommend_detail,
                "field 'item_xbtj_linear_recommend_detail'");
        target.item_xbtj_linear_recommend_detail =  (LinearLayout) finder.
                castView(view,
                        R.id.item_xbtj_linear_recommend_detail,
                        "field 'item_xbtj_linear_recommend_detail'");
        // The holder hides the cover when the picture is empty or the post is of goods type 1.
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_img_cover,
                "field 'item_xbtj_img_cover'");
        target.item_xbtj_img_cover =  (ImageView) finder.castView(view,
                R.id.item_xbtj_img_cover,
                "field 'item_xbtj_img_cover'");
        // This RelativeLayout wraps the picture strip, but the holder only toggles the
        // RecyclerView inside it.
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_linear_recycler_goods_pic_base,
                "field 'item_xbtj_linear_recycler_goods_pic_base'");
        target.item_xbtj_linear_recycler_goods_pic_base =  (RelativeLayout) finder.
                castView(view,
                        R.id.item_xbtj_linear_recycler_goods_pic_base,
                        "field 'item_xbtj_linear_recycler_goods_pic_base'");
        // Only the view is set here. The holder adds its layout manager, spacing and adapter in
        // setGoodsPics.
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_recycler_goods_pic,
                "field 'item_xbtj_recycler_goods_pic'");
        target.item_xbtj_recycler_goods_pic =  (RecyclerView) finder.
                castView(view,
                        R.id.item_xbtj_recycler_goods_pic,
                        "field 'item_xbtj_recycler_goods_pic'");
        // The goods block and the four text fields after it are filled only for posts of type 1.
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_linear_goods_detail,
                "field 'item_xbtj_linear_goods_detail'");
        target.item_xbtj_linear_goods_detail =  (LinearLayout) finder.
                castView(view,
                        R.id.item_xbtj_linear_goods_detail,
                        "field 'item_xbtj_linear_goods_detail'");
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_tv_goods_name,
                "field 'item_xbtj_tv_goods_name'");
        target.item_xbtj_tv_goods_name =  (TextView) finder.
                castView(view,
                        R.id.item_xbtj_tv_goods_name,
                        "field 'item_xbtj_tv_goods_name'");
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_tv_sales_volume,
                "field 'item_xbtj_tv_sales_volume'");
        target.item_xbtj_tv_sales_volume =  (TextView) finder.
                castView(view,
                        R.id.item_xbtj_tv_sales_volume,
                        "field 'item_xbtj_tv_sales_volume'");
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_tv_goods_price,
                "field 'item_xbtj_tv_goods_price'");
        target.item_xbtj_tv_goods_price =  (TextView) finder.
                castView(view,
                        R.id.item_xbtj_tv_goods_price,
                        "field 'item_xbtj_tv_goods_price'");
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_tv_goods_coupon,
                "field 'item_xbtj_tv_goods_coupon'");
        target.item_xbtj_tv_goods_coupon =  (TextView) finder.
                castView(view,
                        R.id.item_xbtj_tv_goods_coupon,
                        "field 'item_xbtj_tv_goods_coupon'");
        // The holder sizes this player to a 16:9 box and shows it only when a post has a video
        // URL.
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_video_player,
                "field 'item_xbtj_video_player'");
        target.item_xbtj_video_player =  (JCVideoPlayer) finder.
                castView(view,
                        R.id.item_xbtj_video_player,
                        "field 'item_xbtj_video_player'");
        // The praise row forwards clicks to the list listener; the icon inside it takes the like
        // and cancel taps.
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_linear_praise,
                "field 'item_xbtj_linear_praise'");
        target.item_xbtj_linear_praise =  (LinearLayout) finder.
                castView(view,
                        R.id.item_xbtj_linear_praise,
                        "field 'item_xbtj_linear_praise'");
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_img_praise,
                "field 'item_xbtj_img_praise'");
        target.item_xbtj_img_praise =  (ImageView) finder.
                castView(view,
                        R.id.item_xbtj_img_praise,
                        "field 'item_xbtj_img_praise'");
        // This text shows the count that the holder keeps in likeNum.
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_tv_praise_num,
                "field 'item_xbtj_tv_praise_num'");
        target.item_xbtj_tv_praise_num =  (TextView) finder.
                castView(view,
                        R.id.item_xbtj_tv_praise_num,
                        "field 'item_xbtj_tv_praise_num'");
    }

    /**
     * Nulls each reference that bind set, in the same order, so the holder no longer points at
     * those views. Any later holder call that reads one of these fields gets null.
     */
    @Override public void unbind(T target) {
        target.item_xbtj_linear_header_name_time = null;
        target.img_xb_avatar = null;
        target.item_xbtj_tv_xb_name = null;
        target.item_xbtj_tv_recommend_time = null;
        target.item_xbtj_linear_title = null;
        target.item_xbtj_linear_web_base = null;
        target.item_xbtj_web_main = null;
        target.item_xbtj_richtv_content = null;
        target.item_xbtj_tv_content = null;
        target.item_xbtj_linear_recommend_detail = null;
        target.item_xbtj_img_cover = null;
        target.item_xbtj_linear_recycler_goods_pic_base = null;
        target.item_xbtj_recycler_goods_pic = null;
        target.item_xbtj_linear_goods_detail = null;
        target.item_xbtj_tv_goods_name = null;
        target.item_xbtj_tv_sales_volume = null;
        target.item_xbtj_tv_goods_price = null;
        target.item_xbtj_tv_goods_coupon = null;
        target.item_xbtj_video_player = null;
        target.item_xbtj_linear_praise = null;
        target.item_xbtj_img_praise = null;
        target.item_xbtj_tv_praise_num = null;
    }
}
