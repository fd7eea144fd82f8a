// Stand-in for GalleryFinal (not served): only the members this app calls.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker screen, built in code: the device's pictures (newest first) in a grid, shown through
 * the configured ImageLoader. A tap selects or unselects a picture (with a limit of one, a tap
 * picks it at once); the button returns the selection to GalleryFinal's callback.
 */
public class PhotoSelectActivity extends Activity {

    private final List<PhotoInfo> photos = new ArrayList<>();
    private final List<PhotoInfo> selected = new ArrayList<>();
    private int maxSize;
    private TextView countView;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSize = getIntent().getIntExtra(GalleryFinal.EXTRA_MAX_SIZE, 1);
        loadPhotos();

        float density = getResources().getDisplayMetrics().density;
        final int cell = (int) (getResources().getDisplayMetrics().widthPixels / 3f);
        final ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // All of the device's pictures go into one grid with no folder choice or camera entry,
        // unlike GalleryFinal's picker, which lets the user switch between folders.
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public PhotoInfo getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GFImageView imageView = convertView instanceof GFImageView
                        ? (GFImageView) convertView : new GFImageView(PhotoSelectActivity.this);
                imageView.setLayoutParams(new GridView.LayoutParams(cell, cell));
                imageView.setScaleType(GFImageView.ScaleType.CENTER_CROP);
                PhotoInfo photo = photos.get(position);
                imageView.setAlpha(selected.contains(photo) ? 0.5f : 1f);
                GalleryFinal.getCoreConfig().getImageLoader().displayImage(PhotoSelectActivity.this,
                        photo.getPhotoPath(), imageView, placeholder, cell, cell);
                return imageView;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onPhotoClick(photos.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        ThemeConfig theme = GalleryFinal.getCoreConfig().getThemeConfig();
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(theme.getTitleBarBgColor());
        int padding = (int) (12 * density);
        bar.setPadding(padding, padding / 2, padding, padding / 2);
        countView = new TextView(this);
        countView.setTextColor(theme.getTitleBarTextColor());
        bar.addView(countView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> finishWithSelection());
        bar.addView(done);
        root.addView(bar);
        setContentView(root);
        updateCount();
    }

    private void loadPhotos() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoId(cursor.getInt(0));
                photo.setPhotoPath(cursor.getString(1));
                if (photo.getPhotoPath() != null) {
                    photos.add(photo);
                }
            }
        } catch (RuntimeException e) {
            // no readable pictures: the grid stays empty
        }
    }

    private void onPhotoClick(PhotoInfo photo) {
        if (maxSize == 1) {
            selected.clear();
            selected.add(photo);
            finishWithSelection();
            return;
        }
        if (selected.contains(photo)) {
            selected.remove(photo);
        } else if (selected.size() < maxSize) {
            selected.add(photo);
        }
        adapter.notifyDataSetChanged();
        updateCount();
    }

    private void updateCount() {
        countView.setText(selected.size() + "/" + maxSize);
    }

    private void finishWithSelection() {
        if (!selected.isEmpty()) {
            GalleryFinal.deliver(new ArrayList<>(selected));
        }
        finish();
    }
}
