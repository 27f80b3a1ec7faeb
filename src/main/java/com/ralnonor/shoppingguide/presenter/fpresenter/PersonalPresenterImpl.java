/*
 * Backs the personal screen. loadData fills the logo, the cache size and the installed version
 * name on both channel rows. Row taps go through trackEvent, which records a StatService event and
 * then calls openPage; openPage asks the server for that row's address by code. share and the two
 * update checks ask the server the same way, sending requests on the io thread and handling
 * answers on the main thread. The cache helpers measure and empty the internal cache folder and,
 * when present, the external one. A failed or nonzero-status request shows a short toast, except
 * for update checks, which write into their remind text.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.model.AppVersionBean;
import com.ralnonor.shoppingguide.model.response.ResponseAppVersion;
import com.ralnonor.shoppingguide.model.response.ResponsePersonalLink;
import com.ralnonor.shoppingguide.model.response.ResponseShareText;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.network.RequestParams;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.ralnonor.shoppingguide.ui.fragment.view.PersonalView;
import com.ralnonor.shoppingguide.util.view.ViewUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The personal screen's work: cache size and clearing, the rows' pages from the server, sharing
 * and the update checks of the two channels.
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private static final String API = "http://mapi.shopping.example/";
    /**
     * Label sent with every StatService event from this screen.
     */
    private static final String STAT_PAGE = "我的页面";

    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        Context context = view.getHostActivity();
        view.getTopLogoView().setImageResource(R.drawable.personal_logo);
        view.getCacheSizeView().setText(formatSize(cacheSize(context)));
        String versionName = context.getString(R.string.personal_version_name, installedVersion(context).versionName);
        // The same installed version name goes on both channel rows.
        view.getVersionNameOldView().setText(versionName);
        view.getVersionNameProView().setText(versionName);
        view.getShareView().setVisibility(View.VISIBLE);
    }

    @Override
    public void openPage(final int code) {
        // Both callbacks capture this context. The row code is sent to the server and passed again
        // to ViewUtil.openUrl.
        final Context context = view.getHostActivity().getApplicationContext();
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParams.encode("personal/link"));
        map.put("code", RequestParams.encode("" + code));
        ApiClient.create(API).getPersonalLink(RequestParams.build(map, context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponsePersonalLink>() {
            @Override
            public void call(ResponsePersonalLink response) {
                if (response != null && response.getStatus() == 0) {
                    // An application context: the page opens from the activity given to ViewUtil.initActivity.
                    ViewUtil.openUrl(context, response.getData().getUrl(), code);
                } else {
                    showError(context);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showError(context);
            }
        });
    }

    @Override
    public void trackEvent(int code) {
        // The event is recorded before the request, so it counts even when the page fails to open.
        StatService.onEvent(view.getHostActivity().getApplicationContext(), "" + code, STAT_PAGE);
        openPage(code);
    }

    @Override
    public void clearCache() {
        final Context context = view.getHostActivity().getApplicationContext();
        final TextView sizeView = view.getCacheSizeView();
        // Deletion runs off the main thread. The size returned is measured after deleting, so
        // anything that could not be deleted still counts.
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                // Glide's disk cache is cleared first through its own API. Then every remaining
                // entry inside each cache folder is deleted, and the folders themselves stay.
                Glide.get(context).clearDiskCache();
                for (File dir : cacheDirs(context)) {
                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            delete(file);
                        }
                    }
                }
                return cacheSize(context);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long size) {
                // Glide's memory cache is cleared here on the main thread, as Glide requires; the
                // disk cache was cleared on the io thread.
                Glide.get(context).clearMemory();
                sizeView.setText(formatSize(size));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the size is measured again on the main thread, so whatever was
                // removed before the error is reflected.
                sizeView.setText(formatSize(cacheSize(context)));
            }
        });
    }

    @Override
    public void share() {
        final Activity activity = view.getHostActivity();
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParams.encode("personal/share"));
        ApiClient.create(API).getShareText(RequestParams.build(map, activity)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseShareText>() {
            @Override
            public void call(ResponseShareText response) {
                if (response != null && response.getStatus() == 0) {
                    // The server's text goes into a plain-text send intent, and the chooser lets
                    // the user pick the app to share with.
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_TEXT, response.getData());
                    activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
                } else {
                    showError(activity);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showError(activity);
            }
        });
    }

    @Override
    public void updateOld() {
        // Each channel has its own remind and notification texts, while both channels share the
        // download status views.
        checkUpdate("old", view.getVersionNameRemindOldView(), view.getVersionNameNotificationOldView());
    }

    @Override
    public void updatePro() {
        checkUpdate("pro", view.getVersionNameRemindProView(), view.getVersionNameNotificationProView());
    }

    /** Asks for the newest version of the channel; a newer one is announced and its link opened. */
    private void checkUpdate(String channel, final TextView remindView, final TextView notificationView) {
        final Context context = view.getHostActivity().getApplicationContext();
        final TextView statusView = view.getAppUpdateDownloadStatusView();
        final View statusLayout = view.getDownloadStatusView();
        // Read before the request so the answer compares against the installed versionCode. If 12
        // is installed, a newest of 12 reports up to date and a newest of 13 is announced.
        final int installedCode = installedVersion(context).versionCode;
        remindView.setText(R.string.personal_update_checking);
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParams.encode("personal/version"));
        map.put("channel", RequestParams.encode(channel));
        ApiClient.create(API).getAppVersion(RequestParams.build(map, context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseAppVersion>() {
            @Override
            public void call(ResponseAppVersion response) {
                // A null response, a nonzero status and a network error all end in the same failed
                // text, and the notification view keeps its earlier state.
                if (response == null || response.getStatus() != 0) {
                    remindView.setText(R.string.personal_update_failed);
                    return;
                }
                AppVersionBean newest = response.getData();
                // An equal or lower version code counts as up to date and hides the notification.
                if (newest.getVersionCode() <= installedCode) {
                    remindView.setText(R.string.personal_update_latest);
                    notificationView.setVisibility(View.GONE);
                    return;
                }
                String name = newest.getVersionName();
                remindView.setText(context.getString(R.string.personal_update_newer, name));
                notificationView.setText(context.getString(R.string.personal_update_notification, name));
                notificationView.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
                // The newest version code is passed as the code argument of ViewUtil.openUrl, and
                // the status text then reports the link as opened.
                ViewUtil.openUrl(context, newest.getUrl(), newest.getVersionCode());
                statusView.setText(context.getString(R.string.personal_download_opened, name));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                remindView.setText(R.string.personal_update_failed);
            }
        });
    }

    private static void showError(Context context) {
        Toast.makeText(context, R.string.error_reminder, Toast.LENGTH_SHORT).show();
    }

    private static PackageInfo installedVersion(Context context) {
        try {
            // If the app's own package is not found, this throws IllegalStateException instead of
            // returning null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's cache folders; Glide keeps its disk cache inside the first. */
    private static File[] cacheDirs(Context context) {
        File external = context.getExternalCacheDir();
        // Without external storage only the internal cache folder is listed, so measuring and
        // deleting cover that folder alone.
        return external == null ? new File[]{context.getCacheDir()} : new File[]{context.getCacheDir(), external};
    }

    private static long cacheSize(Context context) {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += sizeOf(dir);
        }
        return size;
    }

    private static long sizeOf(File file) {
        // listFiles returns null for a plain file, so a file adds its length and a folder adds the
        // sum of its children. A folder that cannot be listed adds its own length.
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        // Children are deleted first because File.delete only removes empty folders. The result of
        // each delete is not checked.
        file.delete();
    }

    /** "0 B", "12.0 KB", "1.2 MB". */
    private static String formatSize(long bytes) {
        // Below 1024 bytes the exact count is shown: 800 gives "800 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or GB is reached. For example, 1,572,864
        // bytes is 1536 KB and then 1.5 MB; anything larger stays in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
