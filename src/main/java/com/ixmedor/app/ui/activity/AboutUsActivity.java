/*
 * About screen. It shows the app name title and fills the version line from the package manager,
 * then wires the back bar.
 */
package com.ixmedor.app.ui.activity;

import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.about_version)
    TextView aboutVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        barLeftTitle.setText(R.string.about_us);
        try {
            // Reads versionName for this app's own package. Flag 0 asks for no extra package info.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            aboutVersion.setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            aboutVersion.setText("");
        }
    }

    @Override
    protected void initListeners() {
        // The listener comes from AboutUsClickListener.create with this activity.
        barBack.setOnClickListener(AboutUsClickListener.create(this));
    }
}
