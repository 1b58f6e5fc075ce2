/*
 * Shows the second guide screen. The back arrow closes the host activity. The start button opens
 * the number picker, stores "enter" under the "interpret_dream" preference key, and then closes
 * the guide.
 */
package com.ixmedor.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.activity.playstock.PickerNumActivity;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.utils.ActivityLauncher;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.PrefsHelper;

public class Guide2Fragment extends BaseFragment {

    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.ll_guide_point_group)
    LinearLayout llGuidePointGroup;
    private PrefsHelper statistics;

    @Override
    protected int getLayoutId() {
        return R.layout.fregment_guide2;
    }


    @Override
    protected void initView() {
        super.initView();
        statistics = PrefsHelper.from(AppUtils.getContext());
    }

    @OnClick({R.id.iv_leftarrow, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_leftarrow:
                getActivity().finish();
                break;
            case R.id.btn_start:
                // The picker starts before the guide finishes, so the guide is replaced by the
                // picker instead of staying on the back stack.
                ActivityLauncher.startActivityByClass(getActivity(), PickerNumActivity.class);
                statistics.putString("interpret_dream", "enter");
                getActivity().finish();
                break;
        }
    }
}
