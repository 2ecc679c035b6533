/*
 * Opens the launcher screen with the seeded server data, prints every visible non-empty text in
 * the window and writes a PNG of it. Native graphics mode makes the Canvas draw real pixels, so
 * the file shows the rendered screen. launch has already laid out the decor view, and its size
 * sets the bitmap's size.
 */
package com.belrelio.peacebell;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrelio.peacebell.ui.login.GuideActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. Opens the launcher screen under Robolectric with the
 * cloud stand-in and its seed, prints the texts on screen and saves a screenshot to
 * target/start-screen.png.
 * Left out of the test run; `mvn test -Dtest=StartApp` runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Override
    protected File seed() {
        // The path is relative to the working directory, which is the module root when Maven runs
        // it.
        return new File("stubs/cloud/seed.json");
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch(GuideActivity.class);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        // Sized from the decor view's laid-out width and height; before layout both would be zero
        // and createBitmap would throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped with all its children, so only text a user could see is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button extend TextView, so field contents and button labels are printed
        // too, in depth-first layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
