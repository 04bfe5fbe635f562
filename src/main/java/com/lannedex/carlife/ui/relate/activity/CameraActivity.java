/*
 * Runs a camera preview and returns the path of a cropped JPEG to the calling activity. initView
 * registers a surface callback. When the surface exists, the callback opens the camera, sets its
 * orientation and parameters, and starts the preview; when the surface goes away, it stops and
 * releases the camera. The ensure button takes a picture, which is decoded, turned upright,
 * cropped, saved and returned under "result" with RESULT_OK.
 */
package com.lannedex.carlife.ui.relate.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ImageUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.lannedex.carlife.R;
import com.lannedex.carlife.base.BaseAppActivity;

import java.util.List;

public class CameraActivity extends BaseAppActivity {

    @Bind(R.id.surfaceview)
    SurfaceView surfaceView;
    @Bind(R.id.bt_ensure)
    Button ensureButton;
    @Bind(R.id.head)
    TextView headText;
    private Camera camera;
    private Camera.Parameters cameraParameters = null;

    /**
     * The returned degrees feed both setDisplayOrientation and Parameters.setRotation, so the
     * preview and the captured picture turn alike; for example, a ROTATION_0 display gives 90.
     */
    public static int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 90;
            case Surface.ROTATION_90:
                return 0;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
        }
        return 0;
    }
    /**
     * The caller receives the saved image's path in onActivityResult under the "result" extra for
     * this requestCode.
     */
    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), requestCode);
    }

    /**
     * Must run after the camera has been opened, because it reads and writes that instance's
     * parameters; surfaceCreated calls it right after Camera.open.
     */
    private void configureCamera() {
        cameraParameters = camera.getParameters(); // 实例化Camera.Parameters对象
        if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE); // 设置照片连续自动对焦的模式
        }
        List<Camera.Size> previewSizes = cameraParameters.getSupportedPreviewSizes(); // 获取手机支持的分辨率大小
        // Takes whichever of index 2 and the second-to-last supported size is taller, each kept
        // within the list when it has fewer than three entries.
        Camera.Size previewSize = previewSizes.get(Math.min(2, previewSizes.size() - 1));
        Camera.Size bakPreviewSize = previewSizes.get(Math.max(0, previewSizes.size() - 2));
        // With six sizes the candidates are indices 2 and 4; with two sizes, 1 and 0; with one
        // size, both are index 0. The taller candidate wins, and on a tie the size at index 2
        // stays.
        if (previewSize.height < bakPreviewSize.height) {
            previewSize = bakPreviewSize;
        }
        cameraParameters.setPreviewSize(previewSize.width, previewSize.height); // 添加预览图片分辨率
        List<Camera.Size> pictureSizes = cameraParameters.getSupportedPictureSizes(); // 获取手机支持的分辨率大小
        // The middle entry is used: index 3 of seven sizes, index 4 of eight, index 0 of one.
        Camera.Size pictureSize = pictureSizes.get(pictureSizes.size() / 2);
        cameraParameters.setPictureSize(pictureSize.width, pictureSize.height); // 设置照片分辨率
        cameraParameters.setRotation(getDisplayRotation(this));
        cameraParameters.setPictureFormat(PixelFormat.JPEG); // 设置照片格式
        cameraParameters.setJpegQuality(60); // 设置照片质量
        camera.setParameters(cameraParameters); // 将Camera.Parameters设置予Camera
    }

    /**
     * Decodes the JPEG bytes, turns a landscape picture by 90 degrees, and cuts out a centered
     * rectangle sized like a 200 by 100 dp frame scaled from screen pixels to image pixels. It
     * writes the result to a fixed path under external storage and returns that path, so each
     * capture overwrites the same file.
     */
    public String saveCapturedImage(byte[] data) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        String path = Environment.getExternalStorageDirectory() + "/carlife/image/carScan.jpg";
        boolean rotated = false;
        // outWidth and outHeight are filled by the decode above; a picture wider than it is tall
        // counts as landscape and is rotated before cropping.
        if (options.outWidth > options.outHeight) {
            rotated = true;
        }

        int realX = Math.min(options.outWidth, options.outHeight);
        int realY = Math.max(options.outWidth, options.outHeight);
        int clipWidth = DisplayUtil.dip2px(200f);
        int clipHeight = DisplayUtil.dip2px(100f);
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        // Example: on a 1080 by 1920 screen where dip2px yields 600 and 300, a 1920 by 1080
        // capture gives realX 1080 and realY 1920. realWidth is then 600*1080/1080 = 600, and
        // realHeight is 300*1920/1920 = 300.
        int realWidth = clipWidth * realX / screenWidth;
        int realHeight = clipHeight * (realY) / screenHeight;

        if (rotated) {
            bitmap = ImageUtils.rotate(bitmap, 90, 0, 0);
        }
        int x, y;
        // With those numbers, x = 540 - 300 = 240 and y = 960 - 150 = 810, which centers the
        // rectangle in the upright picture.
        x = realX / 2 - realWidth / 2;
        y = realY / 2 - realHeight / 2;
        bitmap = ImageUtils.clip(bitmap, x, y, realWidth, realHeight, true);
        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
        return path;
    }

    @OnClick(R.id.btn_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        headText.setText("车牌扫描");
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().setFixedSize(1024, 400);
        surfaceView.getHolder().setKeepScreenOn(true);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If no camera is open or takePicture fails, the exception is caught and only
                    // a short toast is shown; the activity stays open.
                    camera.takePicture(null, null, new PictureCallback());
                } catch (Exception e) {
                    Toast.makeText(CameraActivity.this, "请打开照相机权限", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private final class PictureCallback implements Camera.PictureCallback {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The result intent carries the saved path under "result", and the activity closes
            // right after setting it.
            String filePath = saveCapturedImage(data);
            Intent intent = new Intent();
            intent.putExtra("result", filePath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceholder) {
            // A camera left over from an earlier surface is released first, so that Camera.open
            // can claim the device again.
            if (camera != null) {
                camera.release();
            }
            try {
                // Orientation and parameters are set before the preview is attached and started;
                // any failure in this block is only printed, and the preview does not start.
                camera = Camera.open();
                camera.setDisplayOrientation(getDisplayRotation(CameraActivity.this));
                configureCamera();
                camera.setPreviewDisplay(surfaceholder);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceholder) {
            // camera is reset to null only when stopPreview and release both succeed; if either
            // throws, the method returns and the field keeps its old reference.
            if (camera != null) {
                try {
                    camera.stopPreview();
                    camera.release();
                } catch (Exception e) {
                    return;
                }
                camera = null;
            }
        }
    }
}
