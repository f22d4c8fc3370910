package com.midelia.zhwy.modules.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.midelia.zhwy.R;
import com.midelia.zhwy.event.QrCodeResultEvent;
import com.selrorel.lib.core.LoveBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code: from a picture the user picks (the camera preview is not offered here), decoded
 * with ZXing. What it reads goes to {@link #handleResult(Result)}: by default it is posted on the
 * app's bus as a {@link QrCodeResultEvent} for the page that asked (the "event" extra) and the
 * screen closes. Subclasses read the code their own way.
 */
public class QrCodeActivity extends AppCompatActivity {
    /**
     * Request code for the picture picker, matched in onActivityResult.
     */
    public static final int REQUEST_PICTURE = 0x3021;

    private TextView mTvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        mTvTip = (TextView) findViewById(R.id.tv_qrcode_tip);
        findViewById(R.id.btn_qrcode_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICTURE);
            }
        });
        findViewById(R.id.iv_qrcode_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decodePicture(data.getData());
        }
    }

    /** Decodes the picture behind the uri and hands on what it reads. */
    public void decodePicture(Uri uri) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // First pass reads only the picture's size, not its pixels.
        opts.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException | SecurityException e) {
            // With the size unknown, the sample size stays 1.
            opts.outWidth = -1;
        }
        int max = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        opts.inSampleSize = 1;
        // Halves until the longer side fits the longer screen side. A 4000 px picture on a 1920 px
        // screen gives 4000, 2000, then 1000, so inSampleSize 4.
        while (max > 0 && Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > max) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        // Opened again because the first pass consumed the stream.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException | SecurityException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            showTip("图片读取失败");
            return;
        }
        decodeBitmap(bitmap);
    }

    /** Decodes the code in the picture and hands it to {@link #handleResult(Result)}; a picture without one is told. */
    public void decodeBitmap(Bitmap bitmap) {
        Result result = decode(bitmap);
        if (result == null) {
            showTip("未识别到二维码");
        } else {
            handleResult(result);
        }
    }

    /** The QR code in the picture, or null. */
    public static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel; the sample size above keeps this array bounded.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Slower but more thorough search, for QR codes only, with text read as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** What a code read: posted for the page that asked, then the screen closes. */
    public void handleResult(Result result) {
        // A missing "event" extra is posted as 0.
        LoveBus.getLovelySeat().post(new QrCodeResultEvent(getIntent().getIntExtra("event", 0), result.getText()));
        finish();
    }

    private void showTip(String tip) {
        mTvTip.setText(tip);
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }
}
