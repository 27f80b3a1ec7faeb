/*
 * Shows one recommendation post in a RecyclerView list and drives its like button. bind fills the
 * header, HTML content, cover, video, horizontal picture strip and goods block from an XbtjBean.
 * It then calls showLikeState and setClickListeners to wire the row for that position. A like tap
 * goes through playLikeGif, which waits for the gif on a helper thread and then hands off to
 * handler, which calls sendLike; a cancel tap goes straight to sendCancelLike. On success, each
 * request updates likeNum, the local record in likeDao and the matching entry in
 * listAdapter.dataList, then refreshes the whole list.
 */
package com.ralnonor.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.GuideApplication;
import com.ralnonor.shoppingguide.adapter.RecXbtjGoodsPicAdapter;
import com.ralnonor.shoppingguide.adapter.RecXbtjListAdapter;
import com.ralnonor.shoppingguide.dao.XbtjLikeDaoImpl;
import com.ralnonor.shoppingguide.dao.contract.XbtjLikeDao;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.network.RequestParams;
import com.ralnonor.shoppingguide.model.XbtjBean;
import com.ralnonor.shoppingguide.model.db.Xbtj_Like;
import com.ralnonor.shoppingguide.model.response.ResponseXbtjSetLike;
import com.ralnonor.shoppingguide.ui.widget.AvatarCircleImageView;
import com.ralnonor.shoppingguide.ui.widget.richtext.XcRichText;
import com.ralnonor.shoppingguide.util.SpaceItemDecoration;
import com.ralnonor.shoppingguide.util.common.LogUtil;
import com.ralnonor.shoppingguide.util.common.PositionHelper;
import com.ralnonor.shoppingguide.util.html.HtmlUtil;
import com.ralnonor.shoppingguide.util.picload.PicLoader;
import com.ralnonor.shoppingguide.util.web.UserAgentUtil;
import com.xckj.video.JCVideoPlayer;
import com.danikula.videocache.HttpProxyCacheServer;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields are package-private so the binder in this package can set them. Because a holder is
 * reused for many posts, each bind must reset every view's visibility and listeners.
 */
public class XbtjListVH extends RecyclerView.ViewHolder {
    @Bind(R.id.item_xbtj_linear_header_name_time)
    LinearLayout item_xbtj_linear_header_name_time;
    @Bind(R.id.item_xbtj_circle_image_xb_avatar)
    AvatarCircleImageView img_xb_avatar;
    @Bind(R.id.item_xbtj_tv_xb_name)
    TextView item_xbtj_tv_xb_name;
    @Bind(R.id.item_xbtj_tv_recommend_time)
    TextView item_xbtj_tv_recommend_time;
    @Bind(R.id.item_xbtj_linear_title)
    LinearLayout item_xbtj_linear_title;
    @Bind(R.id.item_xbtj_linear_web_base)
    LinearLayout item_xbtj_linear_web_base;
    @Bind(R.id.item_xbtj_web_main)
    AdvancedWebView item_xbtj_web_main;
    @Bind(R.id.item_xbtj_richtv_content)
    XcRichText item_xbtj_richtv_content;
    @Bind(R.id.item_xbtj_tv_content)
    TextView item_xbtj_tv_content;
    @Bind(R.id.item_xbtj_linear_recommend_detail)
    LinearLayout item_xbtj_linear_recommend_detail;
    @Bind(R.id.item_xbtj_img_cover)
    ImageView item_xbtj_img_cover;
    @Bind(R.id.item_xbtj_linear_recycler_goods_pic_base)
    RelativeLayout item_xbtj_linear_recycler_goods_pic_base;
    @Bind(R.id.item_xbtj_recycler_goods_pic)
    RecyclerView item_xbtj_recycler_goods_pic;
    @Bind(R.id.item_xbtj_linear_goods_detail)
    LinearLayout item_xbtj_linear_goods_detail;
    @Bind(R.id.item_xbtj_tv_goods_name)
    TextView item_xbtj_tv_goods_name;
    @Bind(R.id.item_xbtj_tv_sales_volume)
    TextView item_xbtj_tv_sales_volume;
    @Bind(R.id.item_xbtj_tv_goods_price)
    TextView item_xbtj_tv_goods_price;
    @Bind(R.id.item_xbtj_tv_goods_coupon)
    TextView item_xbtj_tv_goods_coupon;
    @Bind(R.id.item_xbtj_video_player)
    JCVideoPlayer item_xbtj_video_player;
    @Bind(R.id.item_xbtj_linear_praise)
    LinearLayout item_xbtj_linear_praise;
    @Bind(R.id.item_xbtj_img_praise)
    ImageView item_xbtj_img_praise;
    @Bind(R.id.item_xbtj_tv_praise_num)
    TextView item_xbtj_tv_praise_num;
    /**
     * context serves Glide, PicLoader and PositionHelper. activity goes to RequestParams.build and
     * to the picture strip's layout manager.
     */
    private Context context;
    private Activity activity;
    private WebSettings webSettings;
    /**
     * A new manager replaces this one on every setGoodsPics call, while the adapter and spacing
     * are kept.
     */
    private LinearLayoutManager layoutManager;
    private RecXbtjGoodsPicAdapter picAdapter;
    /**
     * Each click target made in setClickListeners reports (view, position) here without a null
     * check, so this must be set before the first click.
     */
    RecXbtjListAdapter.ItemClickListener itemClickListener;
    /**
     * Adapter index from the most recent bind. The click callbacks report it.
     */
    private int position;
    /**
     * A new object is made on each bind. The praise listener and the request callbacks keep their
     * own references, so a late answer from an earlier bind changes that earlier object, not this
     * one.
     */
    private Xbtj_Like currentLike;
    /**
     * Saves a post's like state, but only after a successful like or cancel.
     */
    private XbtjLikeDao likeDao;
    /**
     * The count shown in tv_praise_num. Each bind loads it from the bean, and each successful
     * answer moves it by one.
     */
    private long likeNum = 0;
    /**
     * Created without a Looper, so handleMessage runs on the thread that built the holder.
     * playLikeGif's sleeping thread posts here, so sendLike starts on that thread and not on the
     * helper thread. Only what 0 is handled; any other value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    sendLike(msg.obj);

                    break;
            }
        }
    };
    /**
     * The summed frame delays of the last gif loaded, in ms. There is one value per holder:
     * Glide's callback writes it and the sleeping thread reads it.
     */
    long gifDuration = 0;
    /**
     * dataList is searched by rid after each successful like or cancel, then the whole list is
     * refreshed.
     */
    private   RecXbtjListAdapter listAdapter;
    /**
     * bind sends each video URL through this proxy before passing it to the player.
     */
    private   HttpProxyCacheServer videoProxy;

    public XbtjListVH(View itemView, Context context, Activity activity
            , RecXbtjListAdapter.ItemClickListener itemClickListener,RecXbtjListAdapter listAdapter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        videoProxy = GuideApplication.getProxy(context);
        likeDao=new XbtjLikeDaoImpl();
        this.listAdapter=listAdapter;
    }

    /**
     * Sizes the video view to a 16:9 box as wide as the screen minus 20dp, with a 15dp bottom
     * margin. Example: a width of 1080 px and dpToPx(20) = 60 give (1080 - 60) / (16/9) = 573.75;
     * adding 0.5 and rounding gives 574.
     */
    private void setVideoViewParams(View viewToSet) {
        double ratio = 16.0 / 9;

        LogUtil.debug("XbtjListVH_setVideoViewParams-ratio--->" + ratio);
        double videoHigh = (PositionHelper.getScreenWidth(context) - PositionHelper.dpToPx(context, 20)) / ratio;
        LogUtil.debug("XbtjListVH_setVideoViewParams---videoHigh->" + videoHigh);
        // Adding 0.5 before Math.round pushes the result up one more half: 573.2 becomes 574,
        // where a plain round gives 573.
        int heightAfter = (int) Math.round(videoHigh + 0.5);
        LogUtil.debug("XbtjListVH_setVideoViewParams--width-->" + PositionHelper.getScreenWidth(context) + "xxx" + PositionHelper.getDisplayHeight(context));
        // Both sizes start as MATCH_PARENT and only the height is then replaced, so the width
        // still fills the parent.
        LinearLayout.LayoutParams linearparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        linearparams.height = heightAfter;
        linearparams.setMargins(0, 0, 0,PositionHelper.dpToPx(context,15));
        LogUtil.debug("XbtjListVH_setVideoViewParams--heightAfter-->" + heightAfter);
        viewToSet.setLayoutParams(linearparams);
    }


    /**
     * is_like 1 shows the selected icon and any other value shows the default one. The record
     * built below then decides what a tap does. Example: like_num 12 with is_like 1 shows 12 and
     * the selected icon, and a tap sends a cancel.
     */
    private void showLikeState(XbtjBean bean) {
        item_xbtj_tv_praise_num.setText("" + bean.getLike_num());
        if (bean.getIs_like() == 1) {
            Glide.with(context)
                    .load( R.drawable.zan_selected)
                    .dontAnimate()
                    .into(item_xbtj_img_praise);

        } else {
            Glide.with(context)
                    .load( R.drawable.zan_default)
                    .dontAnimate()
                    .into(item_xbtj_img_praise);
        }
        currentLike = new Xbtj_Like();
        currentLike.setRid(bean.getRid());
        currentLike.setIs_like(bean.getIs_like());

        likeNum = bean.getLike_num();
        setPraiseClick(currentLike);


    }

    /**
     * When is_like is 0, the click plays the gif and sends the like only after the animation ends.
     * When it is 1, the click cancels at once with no animation. Either way is_like is -1 until the
     * answer, and any value other than 0 or 1 makes the click do nothing, so a second tap meanwhile
     * sends nothing more.
     */
    private void setPraiseClick(Xbtj_Like like) {
        // Setting a new listener replaces the one from the earlier bind, so only the current
        // post's record reacts to taps.
        item_xbtj_img_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (like.getIs_like() == 0) {
                    like.setIs_like(-1);
                    playLikeGif(like);
                } else if (like.getIs_like() == 1) {
                    like.setIs_like(-1);
                    sendCancelLike(like);
                }
            }
        });
    }

    /**
     * The user agent is rebuilt from the web view's current string and JavaScript is enabled on
     * every call, before the HTML is loaded.
     */
    private void setContent(String content) {
        String html = HtmlUtil.toHtml(content);
        item_xbtj_richtv_content.setRichText(content);
        LogUtil.debug("XbtjListVH_setContent--html-->" + html);
        webSettings = item_xbtj_web_main.getSettings();
        webSettings.setUserAgentString(UserAgentUtil.buildUserAgent(webSettings
                .getUserAgentString()));
        webSettings.setJavaScriptEnabled(true);
        // Naming utf-8 in the mime type makes the web view decode non-ASCII text as UTF-8.
        item_xbtj_web_main.loadData(html, "text/html; charset=utf-8",
                "utf-8");
        item_xbtj_web_main.setWebViewClient(new WebViewClient() {
            // The start and finish callbacks only log the web view's height at those moments.
            @Override
            public void onPageFinished(WebView webview, String url) {
                super.onPageFinished(webview, url);
                LogUtil.debug("XbtjListVH_setContent_onPageFinished---item_param_height->" + item_xbtj_web_main.getHeight());

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.debug("XbtjListVH_setContent_onPageStarted---item_param_height->" + item_xbtj_web_main.getHeight());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true stops the web view from following any link tapped in the content,
                // and nothing else loads it, so the page stays as loaded.
                return true;
            }
        });

    }

    /**
     * The first call on a holder creates the adapter and attaches it. Later binds of the same
     * holder pass their list to it through setData instead.
     */
    private void setGoodsPics(List<String> pics_list) {

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        item_xbtj_recycler_goods_pic.setLayoutManager(layoutManager);
        // The strip keeps its spacing across rebinds: it is added once.
        if (item_xbtj_recycler_goods_pic.getItemDecorationCount() == 0) {
            item_xbtj_recycler_goods_pic.addItemDecoration(new SpaceItemDecoration(
                    10011, 8));
        }
        if (picAdapter != null) {
            picAdapter.setData(pics_list);
        } else {
            picAdapter = new RecXbtjGoodsPicAdapter(context, pics_list);
            item_xbtj_recycler_goods_pic.setAdapter(picAdapter);
        }
    }

    /**
     * The loop count of 1 given to GlideDrawableImageViewTarget makes the gif play once in the
     * praise icon. The like is sent only from the ready callback, so it never goes out if the load
     * fails.
     */
    private void playLikeGif(Xbtj_Like like){

        Glide.with(context)
                .load( R.drawable.zan_gif)
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model,
                            Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The cast relies on zan_gif decoding as a GifDrawable, since its decoder
                        // supplies the frame delays.
                        GifDrawable drawable = (GifDrawable) resource;
                        GifDecoder decoder = drawable.getDecoder();
                        // total duration of the animation is the sum of its frame delays
                        gifDuration = 0;
                        // Example: 20 frames of 40 ms add up to 800 ms, and the thread below
                        // sleeps 750 ms before posting.
                        for(int i = 0; i < drawable.getFrameCount(); i++){
                            gifDuration += decoder.getDelay(i);
                        }
                        LogUtil.debug("XbtjListVH_setLikeGif_onResourceReady--duration-->" + gifDuration);
                        // send the like once the animation has (almost) finished playing
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The sleep runs on its own thread so Glide's callback returns at
                                // once and the icon can animate meanwhile.
                                try {
                                    Thread.sleep(gifDuration-50);
                                    Message msg = handler.obtainMessage();
                                    msg.what=0;
                                    // The message carries the tapped record rather than
                                    // currentLike, so a rebind during the wait still sends the
                                    // post that was tapped.
                                    msg.obj=like;
                                    msg.sendToTarget();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        // Returning false lets Glide deliver the drawable to the target itself,
                        // which starts the animation.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // No like goes out: the next tap likes again.
                        like.setIs_like(0);

                        // Returning false also lets the target handle the failure in its usual
                        // way.
                        return false;
                    }
                })
                .into(new GlideDrawableImageViewTarget(item_xbtj_img_praise,1));
    }


    /**
     * Sends type 1, a like, to the same home/setlike route that sendCancelLike calls with type 0.
     * observeOn delivers both callbacks on the main thread, so they can change views. Success
     * needs a non-null response, status 0, non-null data and success 1. Every other path shows the
     * default icon and leaves is_like at 0.
     */
    private void sendLike(Object obj) {
        final Xbtj_Like like = (Xbtj_Like) obj;
        Map<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("r", RequestParams.encode("home/setlike"));
        apiParams.put("id", RequestParams.encode("" + like.getRid()));
        apiParams.put("type", RequestParams.encode("1"));
        ApiClient.create("https://api.guide.example/")
                .setXbtjLike(RequestParams.build(
                                apiParams,
                                activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjSetLike>() {
                    @Override
                    public void call(ResponseXbtjSetLike response) {
                        // The answer ends the wait: unless it is a success, the post is unliked.
                        like.setIs_like(0);
                        if (response != null) {
                            if (response.getStatus() == 0) {
                                ResponseXbtjSetLike.SetLike set_response = response.getData();
                                if (set_response != null) {
                                    if (set_response.getSuccess() == 1) {
                                        // Example: a shown count of 12 becomes 13 here, while the
                                        // list entry goes from its own like_num to one more.
                                        likeNum = likeNum + 1;
                                        item_xbtj_tv_praise_num.setText("" + likeNum);
                                        // Flipping is_like on the captured object is what turns
                                        // the next click on the same listener into a cancel. On
                                        // failure it is back at 0, so a retry likes again.
                                        like.setIs_like(1);
                                        likeDao.updateLike(like);
                                        Glide.with(context)
                                                .load( R.drawable.zan_selected)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                        // Writes the new state into the liked post's entry, found
                                        // by rid: this holder may show another post by now. The
                                        // rebind then shows every row from its own entry.
                                        for (XbtjBean post : listAdapter.dataList) {
                                            if (post.getRid().equals(like.getRid())) {
                                                post.setIs_like(1);
                                                post.setLike_num(post.getLike_num() + 1);
                                            }
                                        }
                                        // The rebind that follows makes every visible holder run
                                        // showLikeState again from its updated bean.
                                        listAdapter.notifyDataSetChanged();

                                    } else {
                                        Glide.with(context)
                                                .load( R.drawable.zan_default)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                    }

                                } else {
                                    Glide.with(context)
                                            .load( R.drawable.zan_default)
                                            .dontAnimate()
                                            .into(item_xbtj_img_praise);
                                }
                            } else {
                                Glide.with(context)
                                        .load( R.drawable.zan_default)
                                        .dontAnimate()
                                        .into(item_xbtj_img_praise);
                            }
                        } else {
                            Glide.with(context)
                                    .load( R.drawable.zan_default)
                                    .dontAnimate()
                                    .into(item_xbtj_img_praise);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse error resets the record to 0 and restores the default
                        // icon, just as a refused answer does.
                        like.setIs_like(0);
                        Glide.with(context)
                                .load( R.drawable.zan_default)
                                .dontAnimate()
                                .into(item_xbtj_img_praise);
                        LogUtil.debug("XbtjListVH_cancelLike_call--HTTP_ERROR-->异常");
                        throwable.printStackTrace();

                    }
                });

    }

    /**
     * Works like sendLike with type 0. Success lowers likeNum and the post's like_num by one and
     * sets is_like to 0. Every other outcome puts back is_like 1 and the selected icon.
     */
    private void sendCancelLike(Object obj) {
        final Xbtj_Like like = (Xbtj_Like) obj;
        Map<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("r", RequestParams.encode("home/setlike"));
        apiParams.put("id", RequestParams.encode("" + like.getRid()));
        apiParams.put("type", RequestParams.encode("0"));
        ApiClient.create("https://api.guide.example/")
                .setXbtjLike(RequestParams.build(
                                apiParams,
                                activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjSetLike>() {
                    @Override
                    public void call(ResponseXbtjSetLike response) {
                        // The answer ends the wait: unless it is a success, the like stands.
                        like.setIs_like(1);
                        if (response != null) {
                            if (response.getStatus() == 0) {
                                ResponseXbtjSetLike.SetLike set_response = response.getData();
                                if (set_response != null) {
                                    if (set_response.getSuccess() == 1) {
                                        likeNum = likeNum - 1;
                                        item_xbtj_tv_praise_num.setText("" + likeNum);
                                        // This runs after the reset to 1 above, so only a
                                        // confirmed cancel leaves the record unliked.
                                        like.setIs_like(0);
                                        likeDao.updateLike(like);
                                        Glide.with(context)
                                                .load( R.drawable.zan_default)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                        // The same rid search as in sendLike, but it lowers the
                                        // count instead of raising it.
                                        for (XbtjBean post : listAdapter.dataList) {
                                            if (post.getRid().equals(like.getRid())) {
                                                post.setIs_like(0);
                                                post.setLike_num(post.getLike_num() - 1);
                                            }
                                        }
                                        listAdapter.notifyDataSetChanged();

                                    } else {
                                        Glide.with(context)
                                                .load( R.drawable.zan_selected)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                    }

                                } else {
                                    Glide.with(context)
                                            .load( R.drawable.zan_selected)
                                            .dontAnimate()
                                            .into(item_xbtj_img_praise);
                                }
                            } else {
                                Glide.with(context)
                                        .load( R.drawable.zan_selected)
                                        .dontAnimate()
                                        .into(item_xbtj_img_praise);
                            }
                        } else {
                            Glide.with(context)
                                    .load( R.drawable.zan_selected)
                                    .dontAnimate()
                                    .into(item_xbtj_img_praise);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        like.setIs_like(1);
                        Glide.with(context)
                                .load( R.drawable.zan_selected)
                                .dontAnimate()
                                .into(item_xbtj_img_praise);
                        LogUtil.debug("XbtjListVH_cancelLike_call--HTTP_ERROR-->异常");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Every bind installs new listeners. They read the position field at click time, so they
     * report the index from the latest bind.
     */
    private void setClickListeners() {
        item_xbtj_linear_header_name_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        item_xbtj_linear_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        item_xbtj_linear_recommend_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        item_xbtj_linear_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        // Returning true consumes every touch event, so the strip's own touch handling never
        // receives them. Lifting a finger anywhere on the strip counts as one click on the row.
        item_xbtj_recycler_goods_pic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP){
                    itemClickListener.onItemClick(v, position);
                }
                return true;
            }
        });
    }

    /**
     * Each optional block is shown or hidden on every call, because a view hidden for one post
     * would otherwise stay hidden for the next. Content, cover and video count as absent when null
     * or empty.
     */
    public void bind(XbtjBean bean, int position) {
        this.position = position;
        int type = bean.getType();
        PicLoader.load(context, bean.getHead(), img_xb_avatar);
        item_xbtj_tv_xb_name.setText(bean.getNickname());
        item_xbtj_tv_recommend_time.setText("" + bean.getStart_time());   //推荐时间
        String content = bean.getContent();//内容
        if (content != null && !content.equals("")) {
            item_xbtj_linear_web_base.setVisibility(View.VISIBLE);
            setContent(content);
        } else {
            item_xbtj_linear_web_base.setVisibility(View.GONE);
        }
        if (bean.getCover_pic() != null && !bean.getCover_pic().equals("")) { //封面
            item_xbtj_img_cover.setVisibility(View.VISIBLE);
            PicLoader.load(context, bean.getCover_pic(), item_xbtj_img_cover);
        } else {
            item_xbtj_img_cover.setVisibility(View.GONE);
        }

        if (bean.getVideo_url() != null && !bean.getVideo_url().equals("")) {
            setVideoViewParams(item_xbtj_video_player);
            item_xbtj_video_player.setVisibility(View.VISIBLE);
            // The player receives the proxied video URL, with the cover picture passed next to it.
            item_xbtj_video_player.a(videoProxy.getProxyUrl(bean.getVideo_url()),bean.getCover_pic(),"");

        } else {
            item_xbtj_video_player.setVisibility(View.GONE);
        }

        // pic_list is read without a null check, so it must be non-null; an empty list hides the
        // strip.
        if (bean.getPic_list().size() > 0) {
            setGoodsPics(bean.getPic_list());
            item_xbtj_recycler_goods_pic.setVisibility(View.VISIBLE);
        } else {
            item_xbtj_recycler_goods_pic.setVisibility(View.GONE);
        }

        // Type 1 hides the cover even when the check above showed it, and fills the goods fields.
        // Any other type hides the goods block.
        if (type == 1) {      //推荐商品
            item_xbtj_img_cover.setVisibility(View.GONE);
            item_xbtj_linear_goods_detail.setVisibility(View.VISIBLE);
            item_xbtj_tv_goods_name.setText(bean.getD_title());
            item_xbtj_tv_sales_volume.setText(bean.getXiaoliang());
            item_xbtj_tv_goods_price.setText(bean.getYuanjia());
            item_xbtj_tv_goods_coupon.setText(bean.getQuan_jine());
        } else {
            item_xbtj_linear_goods_detail.setVisibility(View.GONE);
        }

        // showLikeState runs after everything else, so the like record and count come from this
        // bean. setClickListeners then installs the row's click handlers.
        showLikeState(bean);
        setClickListeners();

    }



}
