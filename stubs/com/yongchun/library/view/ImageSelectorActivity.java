// Stand-in for MultiImageSelector (com.yongchun.library), which no registry here serves: a grid of the
// device's pictures (DCIM and Pictures folders, newest first) with an optional camera cell; single mode
// picks one (and crops it when asked), multiple mode picks up to the maximum and finishes with "完成".
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageSelectorActivity extends AppCompatActivity {
    public static final int REQUEST_IMAGE = 66;
    public static final int REQUEST_CAMERA = 67;
    public static final String REQUEST_OUTPUT = "outputList";
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    private int maxSelectNum;
    private int selectMode;
    private boolean showCamera;
    private boolean enableCrop;
    private int imgWidth;
    private int imgHeight;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private Toolbar toolbar;
    private TextView doneText;
    private BaseAdapter adapter;
    private String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxSelectNum = intent.getIntExtra("MaxSelectNum", 9);
        selectMode = intent.getIntExtra("SelectMode", MODE_MULTIPLE);
        showCamera = intent.getBooleanExtra("ShowCamera", true);
        enableCrop = intent.getBooleanExtra("EnableCrop", false);
        imgWidth = intent.getIntExtra("imgWidth", 0);
        imgHeight = intent.getIntExtra("imgHeight", 0);
        enableCrop = enableCrop && selectMode == MODE_SINGLE;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setTitle("选择图片");
        toolbar.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(v -> finish());
        doneText = new TextView(this);
        doneText.setTextColor(Color.WHITE);
        doneText.setPadding(24, 0, 24, 0);
        doneText.setOnClickListener(v -> {
            if (!selected.isEmpty()) {
                onResult(new ArrayList<>(selected));
            }
        });
        toolbar.addView(doneText, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        doneText.setVisibility(selectMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadImages();
        updateDone();
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    private void loadImages() {
        images.clear();
        List<File> files = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            collect(Environment.getExternalStoragePublicDirectory(dir), files);
        }
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            images.add(file.getAbsolutePath());
        }
        adapter.notifyDataSetChanged();
    }

    private static void collect(File dir, List<File> into) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                collect(child, into);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                into.add(child);
            }
        }
    }

    private void onCellClick(int position) {
        if (showCamera && position == 0) {
            startCamera();
            return;
        }
        String path = images.get(showCamera ? position - 1 : position);
        if (selectMode == MODE_SINGLE) {
            onSelectDone(path);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxSelectNum) {
            Toast.makeText(this, "你最多可以选择" + maxSelectNum + "张图片", Toast.LENGTH_LONG).show();
        } else {
            selected.add(path);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        doneText.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + maxSelectNum + ")");
        doneText.setEnabled(!selected.isEmpty());
    }

    private void onSelectDone(String path) {
        if (enableCrop) {
            startCrop(path, imgWidth, imgHeight);
        } else {
            onResult(new ArrayList<>(Arrays.asList(path)));
        }
    }

    /** Takes a picture into the app's pictures folder. */
    public void startCamera() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        if (camera.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(camera, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    public void startCrop(String image, int imgWidth, int imgHeight) {
        ImageCropActivity.startCrop(this, image);
    }

    public void onResult(ArrayList<String> list) {
        setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(REQUEST_OUTPUT, list));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && cameraPath != null && new File(cameraPath).exists()) {
            if (selectMode == MODE_SINGLE) {
                onSelectDone(cameraPath);
            } else {
                onResult(new ArrayList<>(Arrays.asList(cameraPath)));
            }
        } else if (requestCode == ImageCropActivity.REQUEST_CROP && data != null) {
            String path = data.getStringExtra(ImageCropActivity.OUTPUT_PATH);
            if (path != null) {
                onResult(new ArrayList<>(Arrays.asList(path)));
            }
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return showCamera && position == 0 ? null : images.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : dp(110);
            if (showCamera && position == 0) {
                TextView camera = new TextView(ImageSelectorActivity.this);
                camera.setText("拍摄照片");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                camera.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                return camera;
            }
            String path = (String) getItem(position);
            ImageView image = new ImageView(ImageSelectorActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            }
            image.setBackgroundColor(selected.contains(path) ? Color.rgb(0x1e, 0x88, 0xe5) : Color.LTGRAY);
            image.setPadding(selected.contains(path) ? dp(4) : 0, selected.contains(path) ? dp(4) : 0,
                    selected.contains(path) ? dp(4) : 0, selected.contains(path) ? dp(4) : 0);
            return image;
        }
    }
}
