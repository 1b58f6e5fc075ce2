/*
 * Shows a guide of four full-screen images in a ViewPager, with a row of dots marking the current
 * page. initViews builds the page views and the dots from the same drawable array, then wires a
 * pager adapter and a listener. Page selection moves the dot highlight, and scroll-state changes
 * decide when to leave. Leaving saves the app's version code under "app_version_code" in shared
 * preferences, opens MainActivity with a slide transition and finishes. The back key is swallowed
 * throughout.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.ScreenUtils;
import com.ixmedor.app.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.llPoint)
    LinearLayout llPoint;

    private List<View> pages;
    private GuidePagerAdapter adapter;
    /**
     * The array order is the page order. Its length sets how many pages and dots are made and how
     * many dots updatePoints walks.
     */
    private int pageResIds[] = new int[]{R.drawable.page1,R.drawable.page2,R.drawable.page3, R.drawable.page4};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        initPages();
        initPoints();
        adapter = new GuidePagerAdapter(pages);
        viewpage.setAdapter(adapter);
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 是否处于空闲状态
            boolean idle = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        idle = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        idle = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:// 空闲状态
                        // The jump fires only when the pager goes idle on the last page straight
                        // after a drag, with no settling in between. Swiping from the third page
                        // onto the fourth goes DRAGGING, SETTLING (idle true), IDLE, so it stays.
                        // A further drag on the fourth page that ends without settling goes
                        // DRAGGING (idle false), IDLE, and leaves.
                        if (viewpage.getCurrentItem() == adapter.getCount() - 1 && !idle) {// 是最后一页,并且是空闲状态,防止重复跳转
                            // 记录已经加载过引导页，下次不必再次加载
                            int versionCode = AppUtils.getVersionCode(App.getContext(), App.getContext().getPackageName());
                            SpUtils.putInt(App.getContext(), "app_version_code", versionCode);
                            startActivity(new Intent(GuideActivity.this, MainActivity.class));
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            finish();
                        }

                        // Setting idle after every idle event stops a repeated idle callback, with
                        // no drag in between, from starting MainActivity again.
                        idle = true;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 引导页禁用返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so it cannot close the guide.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Assumes llPoint has a child for every index below pageResIds.length. getChildAt returns null
     * past the end, and setBackgroundResource on null would throw.
     */
    private void updatePoints(int position) {
        for (int i = 0; i < pageResIds.length; i++) {
            if (i == position) {
                llPoint.getChildAt(position).setBackgroundResource(R.drawable.dot_selected);
            } else {
                llPoint.getChildAt(i).setBackgroundResource(R.drawable.dot_default);
            }
        }
    }

    /**
     * 初始化页面
     */
    private void initPages() {
        pages = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < pageResIds.length; i++) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageResource(pageResIds[i]);
            pages.add(view);
        }
    }

    /**
     * 初始化下方点点
     */
    private void initPoints() {
        for (int i = 0; i < pageResIds.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every dot, the first one included, gets a 15dp left margin converted to pixels.
            params.setMargins(ScreenUtils.dp2px(this, 15.0F), 0, 0, 0);
            ImageView view = new ImageView(this);
            view.setLayoutParams(params);
            view.setBackgroundResource((R.drawable.dot_default));
            llPoint.addView(view);
        }

        // The first dot is marked by hand to match the pager's starting page 0.
        llPoint.getChildAt(0).setBackgroundResource(R.drawable.dot_selected);
    }

    /**
     * 引导页页面适配器
     */
    private class GuidePagerAdapter extends PagerAdapter{
        // 界面列表
        private List<View> views;

        public GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same prebuilt view objects are reused, so each must be removed here before the
            // pager adds it again. A view still attached to a parent cannot be added a second
            // time.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }
}
