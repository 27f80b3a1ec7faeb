/*
 * Covers the cache-size text, top logo and share row, plus two parallel sets of update views, Old
 * and Pro. Each set has an update row, a version name, a remind text and a notification text, and
 * Pro also has a version-name layout. A download-status layout and its text complete it.
 */
package com.ralnonor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The personal screen's widgets, as its presenter reaches them. */
public interface PersonalView {

    Activity getHostActivity();

    TextView getCacheSizeView();

    ImageView getTopLogoView();

    LinearLayout getShareView();

    LinearLayout getUpdateOldView();

    TextView getVersionNameRemindOldView();

    LinearLayout getUpdateProView();

    TextView getVersionNameProView();

    TextView getVersionNameOldView();

    TextView getVersionNameNotificationProView();

    TextView getVersionNameNotificationOldView();

    LinearLayout getDownloadStatusView();

    LinearLayout getVersionNameLayoutProView();

    TextView getAppUpdateDownloadStatusView();

    TextView getVersionNameRemindProView();
}
