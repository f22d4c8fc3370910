/*
 * Writes a real 800x600 PNG into the public DCIM folder and starts the image selector from a bare
 * host activity with a 300x200 crop. It then clicks the picture's grid cell and confirms on the
 * crop screen. The crop result is handed back to the selector by hand, and the test checks that
 * the selector finishes with the callback name and one file that decodes to 300x200. Native
 * graphics mode makes bitmaps really encode and decode their pixels, which the size check depends
 * on. The two recursive helpers search the view tree by type or by text, because the grid and the
 * confirm button are reached without ids.
 */
package com.midelia.zhwy.modules.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** A web page asks for one picture cut to 300 x 200: it is picked from the phone's pictures, cropped and handed back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebImagePickTest {
    @Before
    public void setUp() {
        // The permission is granted in setUp, so it already holds for the application when the
        // selector and its camera cell are built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void aPictureIsPickedCroppedAndReturnedToThePage() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The public DCIM directory may not exist in the sandbox, so it is created before the file
        // is written.
        dcim.mkdirs();
        File photo = new File(dcim, "garden.png");
        // 800x600 is larger than 300x200 on both sides, so the final size check proves the crop
        // changed the picture rather than passing the original through.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the written pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The last two arguments, 300 and 200, are the crop size that the returned file is checked
        // against at the end.
        WebApiImageSelectorActivity.start(page, "onPhotos", 1, 2, true, false, true, 300, 200);
        // start() has to launch for a result; the shadow records the intent and request code
        // instead of opening the screen.
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(WebApiImageSelectorActivity.REQUEST_WEB_IMAGE, pick.requestCode);

        // The recorded intent is reused so the selector receives exactly the extras that start()
        // put in it.
        WebApiImageSelectorActivity selector = Robolectric.buildActivity(WebApiImageSelectorActivity.class, pick.intent).setup().get();
        GridView grid = findGrid(selector.getWindow().getDecorView());
        // cell 0 is the camera, cell 1 the picture
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ShadowActivity.IntentForResult crop = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(WebApiImageScropActivity.class.getName(), crop.intent.getComponent().getClassName());

        WebApiImageScropActivity cropper = Robolectric.buildActivity(WebApiImageScropActivity.class, crop.intent).setup().get();
        // The confirm button is found by its text in the toolbar; if no view matches, findText
        // returns null and this line throws.
        findText(cropper.getToolBar(), "使用").performClick();
        Intent cropped = shadowOf(cropper).getResultIntent();
        // Robolectric does not pass results between activities, so the cropper's result intent is
        // delivered to the selector together with the intent that started the crop.
        shadowOf(selector).receiveResult(crop.intent, Activity.RESULT_OK, cropped);

        assertTrue(selector.isFinishing());
        Intent result = shadowOf(selector).getResultIntent();
        assertEquals("onPhotos", result.getStringExtra(WebApiImageSelectorActivity.EXTRA_FUNCTION_NAME));
        ArrayList<String> output = result.getStringArrayListExtra("outputList");
        assertEquals(1, output.size());
        Bitmap out = BitmapFactory.decodeFile(output.get(0));
        assertEquals(300, out.getWidth());
        assertEquals(200, out.getHeight());
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals the given
     * string, or null if there is none; contentEquals compares any CharSequence, including styled
     * text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first GridView found depth first under the given view, or null, which would make
     * the caller's next call throw.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}
