/*
 * Lets the user pick one photo from the device gallery, or take a new one with the camera, and
 * crops it to a square before returning it. Album directories are loaded into a list that is
 * shared by reference with the grid adapter and the directory popup adapter. Picking a directory
 * switches the grid. Tapping a photo, or finishing a camera capture, starts the crop screen with
 * request code 10001. A successful crop returns a file Uri to the caller under the extra "uri" and
 * closes the activity. Runtime permissions for storage and the camera gate the loading and capture
 * paths.
 */
package com.ixmedor.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.Photo;
import com.ixmedor.app.bean.PhotoDirectory;
import com.ixmedor.app.ui.adapter.PhotoDirectoryAdapter;
import com.ixmedor.app.ui.adapter.PhotoGridAdapter;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.utils.ActivityStateUtil;
import com.ixmedor.app.utils.CacheUtils;
import com.ixmedor.app.utils.CameraHelper;
import com.ixmedor.app.utils.PhotoLoader;
import com.ixmedor.app.utils.ScreenUtils;
import com.ixmedor.app.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends BaseActivity implements PhotoGridAdapter.OnPhotoGridClickListener {

    /**
     * This field is static and so shared by all instances. It caps how many rows the directory
     * popup shows before its list must scroll.
     */
    public static int maxVisibleDirectories = 4;
    //列表滚动的速度阀值
    private int scrollThreshold = 30;
    @BindView(R.id.bar_left_title)
    TextView        barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout    barBack;
    @BindView(R.id.iv_leftarrow)
    ImageView       ivLeftarrow;
    @BindView(R.id.bar_title)
    TextView        barTitle;
    @BindView(R.id.bar_right_title)
    TextView        barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView       barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout  barAction;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout  rlViewBarTitle;
    @BindView(R.id.directory_name)
    TextView        directoryName;
    @BindView(R.id.activity_photo_picker)
    LinearLayout    activityPhotoPicker;
    @BindView(R.id.list_photo)
    RecyclerView    recyclerView;
    @BindView(R.id.switch_directory)
    LinearLayout    switchDirectory;

    PhotoGridAdapter photoAdapter;
    ListPopupWindow directoryPopup;

    /**
     * Both adapters receive this same list object, so it is refilled in place rather than
     * replaced. onDestroy empties it and sets it to null.
     */
    List<PhotoDirectory> directories = new ArrayList<>();
    private        PhotoDirectoryAdapter directoryAdapter;
    private        CameraHelper          cameraHelper;
    /**
     * Request code for the camera permission. It must differ from the storage request code 3 so
     * that onRequestPermissionsResult can tell the two requests apart.
     */
    private        int                   cameraPermissionCode = 2;
    private        com.bumptech.glide.RequestManager  glideManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void initviews() {
        barLeftTitle.setText("我的头像");
        com.jaeger.library.a_2.a(this, getResources().getColor(R.color.white));
        cameraHelper = new CameraHelper(this);
        glideManager = Glide.with(this);
        // Without read permission, loading is deferred until onRequestPermissionsResult reports a
        // grant for request code 3. With the permission already held, loading starts at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        } else {
            loadDirectories();
        }

        photoAdapter = new PhotoGridAdapter(PhotoPickerActivity.this, glideManager, directories);
        // The grid has three columns.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(photoAdapter);
        directoryAdapter = new PhotoDirectoryAdapter(glideManager, directories);

        // The popup spans the full width below the directory switch and is modal. Its item clicks
        // are routed back to this activity.
        directoryPopup = new ListPopupWindow(this);
        directoryPopup.setWidth(ListPopupWindow.MATCH_PARENT);
        directoryPopup.setAnchorView(switchDirectory);
        directoryPopup.setAdapter(directoryAdapter);
        directoryPopup.setModal(true);
        directoryPopup.setDropDownGravity(Gravity.BOTTOM);
        directoryPopup.setOnItemClickListener(PhotoPickerItemClickListener.create(this));
    }

    /**
     * position must be a valid index into directories. The grid adapter is told which directory to
     * show, then redrawn.
     */
    final void onDirectoryClick(int position) {
        directoryPopup.dismiss();
        PhotoDirectory directory = directories.get(position);
        directoryName.setText(directory.getName());
        photoAdapter.setCurrentDirectoryIndex(position);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing is shown while the activity is finishing. The height is recomputed before each show
     * so it matches the current directory count.
     */
    final void toggleDirectoryPopup() {
        if (directoryPopup.isShowing()) {
            directoryPopup.dismiss();
        } else if (!isFinishing()) {
            updatePopupHeight();
            directoryPopup.show();
        }
    }

    /**
     * 获取相册图片
     */
    private void loadDirectories() {
        Bundle args = new Bundle();
        PhotoLoader.loadPhotos(this, args, new PhotoLoader.PhotoLoaderCallback() {
            @Override
            public void onPhotoLoaded(List<PhotoDirectory> data) {
                // The list is cleared and refilled rather than reassigned, so both adapters keep
                // seeing the new data. The popup height is then updated for the new count.
                directories.clear();
                directories.addAll(data);
                photoAdapter.notifyDataSetChanged();
                directoryAdapter.notifyDataSetChanged();
                updatePopupHeight();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 3 retries the storage load and cameraPermissionCode opens the camera. Denial of
        // either shows a toast. Any other code goes to the superclass.
        if (requestCode == 3) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadDirectories();
            } else {
                ToastUtils.showToast("您没有权限，请到设置应用里面开启");
            }
        } else if (requestCode == cameraPermissionCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.showToastNow("您没有权限，请到设置应用里面开启");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(PhotoPickerBackClickListener.create(this));
        photoAdapter.setOnPhotoGridClickListener(this);
        switchDirectory.setOnClickListener(PhotoPickerSwitchDirectoryClickListener.create(this));
        // A vertical step larger than scrollThreshold pauses Glide requests. A slower step calls
        // pauseImageLoading, which resumes them while the activity is alive. For example, dy of 45
        // pauses loading and dy of 10 resumes it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动速度大于30时暂停，否则获取图片
                if (Math.abs(dy) > scrollThreshold) {
                    glideManager.pauseRequests();
                } else {
                    pauseImageLoading();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滚动停止后加载图片
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pauseImageLoading();
                }
            }
        });
    }

    /**
     * Shows at most maxVisibleDirectories rows. With 7 directories and a max of 4, the height is 4
     * times the item height; with 2 directories it is twice the item height; with 0 it is 0. The
     * null guards let this run before the adapter or the popup has been created.
     */
    final void updatePopupHeight() {
        if (directoryAdapter != null) {
            int count = directoryAdapter.getCount();
            int showDirCount = count >= maxVisibleDirectories ? maxVisibleDirectories : count;
            if (directoryPopup != null) {
                int allHeight = showDirCount * getResources().getDimensionPixelOffset(R.dimen.picker_item_directory_height);
                directoryPopup.setHeight(allHeight);
            }
        }
    }

    @Override
    public void onPhotoClick(View view, int position) {
        // The grid position is shifted down by one to index the path list, so position 1 maps to
        // the first path.
        String selectPath = (String) photoAdapter.getPhotoPaths().get(position - 1);
        // The crop output is always avatar.jpg in the cropPicture cache directory, so each crop
        // overwrites the previous one. The directory is created when absent.
        File cropImage = CacheUtils.getDir("cropPicture");
        if (!cropImage.exists()) cropImage.mkdirs();
        startActivityForResult(ImageCropActivity.newIntent(this, selectPath, cropImage.getAbsolutePath() + File.separator + "avatar.jpg", getCropRect(), false), 10001);
    }

    @Override
    public void onCameraClick(View view, int position) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraPermissionCode);
        } else {
            openCamera();
        }
    }

    /**
     * If building the capture intent throws IOException, the trace is printed and no camera screen
     * opens.
     */
    private void openCamera() {
        try {
            startActivityForResult(cameraHelper.createCaptureIntent(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop directory is ensured here too, because both result branches below build paths
        // inside it.
        File cropImage = CacheUtils.getDir("cropPicture");
        if (!cropImage.exists()) cropImage.mkdirs();
        // A successful crop returns the fixed avatar.jpg path as a file Uri and finishes. Failed
        // or cancelled results for either request code do nothing.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            Uri tempUri = Uri.fromFile(new File(cropImage.getAbsolutePath() + File.separator + "avatar.jpg"));
            Intent intent = new Intent();
            intent.putExtra("uri", tempUri);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The helper is re-created if missing before the captured file's path is read back
            // from it.
            if (cameraHelper == null) {
                cameraHelper = new CameraHelper(this);
            }
            cameraHelper.prepareFile();
            String file = cameraHelper.getCameraPath();
            // The new shot is placed first in the first directory and becomes its cover, so it
            // appears in the grid before cropping starts. The path's hashCode serves as the Photo
            // id.
            if (directories.size() > 0) {
                PhotoDirectory directory = directories.get(0);
                directory.getPhotos().add(0, new Photo(file.hashCode(), file));
                directory.setCoverPath(file);
                photoAdapter.notifyDataSetChanged();
            }
            startActivityForResult(ImageCropActivity.newIntent(this, file, cropImage.getAbsolutePath() + File.separator + "avatar.jpg", getCropRect(), false), 10001);
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The camera helper writes its state into the bundle, so a pending capture path can
        // survive the activity being recreated.
        cameraHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    private void pauseImageLoading() {
        if (ActivityStateUtil.isContextAlive(this)) {
            glideManager.resumeRequests();
        }
    }

    /**
     * Builds a square box centred on the screen. Both limits are taken from the width, and the box
     * is padded by 50 on each side. For a 1080 by 1920 screen, both limits are 720, and the result
     * is "130, 550, 950, 1370".
     */
    private String getCropRect() {
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        int widthLimit = width * 2 / 3;
        int heightLimit = width * 2 / 3;
        int paddingH = 50;
        int X1 = (width / 2 - widthLimit / 2) - paddingH;
        int Y1 = (height / 2 - heightLimit / 2) - paddingH;
        int X2 = (width / 2 + widthLimit / 2) + paddingH;
        int Y2 = (height / 2 + heightLimit / 2) + paddingH;

        return X1 + ", " + Y1 + ", " + X2 + ", " + Y2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each directory's paths and photos are emptied and its photo list set to null before the
        // shared list itself is cleared and dropped.
        if (directories != null) {
            for (PhotoDirectory photoDirectory : directories) {
                photoDirectory.getPhotoPaths().clear();
                photoDirectory.getPhotos().clear();
                photoDirectory.setPhotos(null);
            }
            directories.clear();
            directories = null;
        }
    }
}
