package com.allatro.huimaimai;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Temporary (jobhome): pictures of the home tab and the search screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobhomeShotTest extends AppTestSupport {
    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/jobhome-shot/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        SearchTest.storeLogin(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
        Activity main = start(MainActivity.class, null);
        View root = main.getWindow().getDecorView();
        waitFor("home goods", () -> shows(root, "柔云抽纸"));
        shot(main, "home");
        click(main, R.id.layoutIndexTopSearch);
        Activity preview = start(com.allatro.huimaimai.activity.SearchPreviewActivity.class, HomeTest.nextStarted(main, com.allatro.huimaimai.activity.SearchPreviewActivity.class));
        waitFor("hint", () -> ((android.widget.EditText) preview.findViewById(R.id.editText)).getHint() != null);
        shot(preview, "preview");
        type(preview, R.id.editText, "矿泉水");
        click(preview, R.id.txtSearch);
        Activity results = follow(preview);
        waitFor("results", () -> shows(results.findViewById(R.id.recyclerView), "550ml"));
        shot(results, "results");
    }
}
