/*
 * Shows the first guide screen. The back arrow closes the host activity, and tapping the guide
 * image opens a dialog with the dream tip text and an OK button.
 */
package com.ixmedor.app.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseFragment;

public class Guide1Fragment extends BaseFragment {

    @BindView(R.id.iv_leftarrow)
    ImageView iv_leftarrow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_guideDesc)
    ImageView ivGuideDesc;
    @BindView(R.id.ll_guide_point_group)
    LinearLayout llGuidePointGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.fregment_guide1;
    }


    /**
     * One handler serves both views and tells them apart by id; the binding class forwards each
     * debounced click here.
     */
    @OnClick({R.id.iv_leftarrow, R.id.iv_guideDesc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_leftarrow:
                // This finishes the host activity rather than popping only this fragment.
                getActivity().finish();
                break;
            case R.id.iv_guideDesc:
                // the positive button only dismisses the dialog
                new AlertDialog.Builder(getContext()).setMessage(R.string.dream_tip)
                        .setPositiveButton(R.string.ok, Guide1DialogClickListener.getInstance()).show();
                break;
        }
    }

    static void onDialogClick(DialogInterface dialog, int which) {
    }
}
