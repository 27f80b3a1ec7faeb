/*
 * Runs a page of clickable rows plus version, cache and logo views, and forwards what the user
 * does there to a PersonalPresenter. createContentView inflates the layout, and onCreateView binds
 * the view fields with ButterKnife against the view the base class returns. initView registers
 * this fragment as the click listener on 12 rows, then tries lazyLoad. lazyLoad hands off to the
 * presenter only once the page is visible and its views exist. The presenter then reaches the
 * views through the PersonalView getters, and onDestroyView clears the bound fields again.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.ralnonor.shoppingguide.ui.fragment.view.PersonalView;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralnonor.shoppingguide.util.view.ViewUtil;

/**
 * Implements PersonalView so the presenter can read the bound views, and OnClickListener so that
 * one onClick handles all 12 rows.
 */
public class IndexPersonalFragment extends BaseFragment
        implements View.OnClickListener, PersonalView {

    /**
     * Set in initPresenter. lazyLoad and onClick both dereference it, so initPresenter must run
     * before either one reaches the presenter.
     */
    private PersonalPresenter presenter;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    /**
     * Bound to the id linear_download_status despite the Pro in the field name.
     * getDownloadStatusView returns it.
     */
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    /**
     * Only keyCode decides the result. KEYCODE_MENU gives true, while KEYCODE_BACK gives false.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    /**
     * Puts tag in the arguments Bundle under the key "tag". The framework keeps that Bundle and
     * restores it when it recreates the fragment through the implicit no-argument constructor.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the same page name string to onPageStart that onInvisible passes to onPageEnd, using
     * the application context taken from context.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(context.getApplicationContext(), "我的页面");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // An end is reported only while isPageStarted is set.
        if (isPageStarted)
            StatService.onPageEnd(context.getApplicationContext(), "我的页面");
    }

    /**
     * Every line dereferences a bound field, so this must run only after the ButterKnife binding
     * in onCreateView.
     */
    @Override
    protected void initView() {
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        // Views are ready; load data now if the page is already visible
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Nothing loads until the page is visible and initView has set isViewCreated. Nothing
        // here stops a second load if this is called again with both set.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        ViewUtil.initActivity(context);
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false, so inflate returns the layout root without adding it to
        // viewGroup. viewGroup only supplies layout parameters.
        this.contentView = inflater.inflate(R.layout.fragment_index_personal, viewGroup, false);
    }

    /**
     * This and the other getters hand the bound views to the presenter. Each returns null before
     * onCreateView binds and after onDestroyView unbinds.
     */
    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public LinearLayout getShareView() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all 24 bound fields after super.onDestroyView. A presenter call that arrives later
        // gets null from every getter.
        ButterKnife.unbind(this);
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getDownloadStatusView() {
        return linearDownloadStatusPro;
    }

    @Override
    public LinearLayout getVersionNameLayoutProView() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View v) {
        // There is one case for each of the 12 rows registered in initView. Four open pages by
        // code, four track events by code, and four call clearCache, share, updateOld or
        // updatePro. A click from an id without a case does nothing.
        switch (v.getId()) {
            case R.id.linear_to_myorder:
                // The page codes do not follow row order: this row opens 30002, while the next row
                // opens 30001.
                presenter.openPage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openPage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openPage(30003);
                break;
            case R.id.linear_to_after_sale:
                // 售后服务
                presenter.openPage(30004);
                break;
            case R.id.linear_personal_foot:
                // 我的足迹
                presenter.trackEvent(20005);
                break;
            case R.id.linear_personal_suggestion:
                // 意见反馈
                presenter.trackEvent(20006);
                break;
            case R.id.linear_personal_service:
                presenter.trackEvent(20007);
                break;
            case R.id.linear_personal_clear_cache:
                // 清除缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                // 分享软件
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                //旧版本布局的检查升级
                presenter.updateOld();
                break;
            case R.id.linear_personal_update_pro:
                //pro的检查升级
                presenter.updatePro();
                break;
            case R.id.linear_personal_about_us:
                // 关于我们
                presenter.trackEvent(20008);
                break;
        }
    }

    /**
     * Returns the TextView bound to tv_personal_app_update_download_status. It is separate from
     * the layout that getDownloadStatusView returns.
     */
    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }
}
