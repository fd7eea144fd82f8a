/*
 * Share screen for one goods item. A ViewPager holds a poster page (index 0,
 * ShareEditPosterFragment) and a text page (index 1, ShareEditDocumentFragment), and both receive
 * the same Bundle copied from the intent extras. The radio group and the pager are kept in sync in
 * both directions. The bottom buttons share or save the poster screenshot, or copy the link. The
 * next button logs an event, copies the edited text and opens PosterShareDialog. getBitmap and
 * getTxtContent find pages by position, so the page order in the adapter must not change.
 */
package com.allatro.huimaimai;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allatro.huimaimai.model.CountType14Data;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.FileUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.view.PosterShareDialog;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class ShareEditManagerActivity extends BaseActivity {

    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private PosterShareDialog dialog;
    /**
     * Set when the field is initialised; the anonymous classes and callbacks use it as their
     * Context.
     */
    Context context = this;
    /**
     * Filled from the intent in onCreate and used only in the count-event label.
     */
    String proId = "";
    String proName = "";
    /**
     * Radio to pager. Poster maps to page 0 and document to page 1, matching the order in which
     * the adapter adds them.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Needed because onCreate checks the poster button before viewPager is assigned, which
            // fires this listener while viewPager is still null.
            if (viewPager == null) {
                return;
            }

            switch (checkedId) {
                case R.id.action_share_poster: {
                    viewPager.setCurrentItem(0, true);

                }
                break;
                case R.id.action_share_document: {
                    viewPager.setCurrentItem(1, true);
                }
                break;
                default: break;
            }
        }
    };

    private View.OnClickListener clickListener = this::onCLickViews;

    /**
     * Pager to radio. Both buttons are reset to dark text, then the selected one is checked and
     * turned white. Checking it calls the radio listener again, which targets the page already
     * shown.
     */
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            radioGroup.<RadioButton>findViewById(R.id.action_share_poster).setTextColor(Color.parseColor("#222222"));
            radioGroup.<RadioButton>findViewById(R.id.action_share_document).setTextColor(Color.parseColor("#222222"));
            int id = position == 0 ? R.id.action_share_poster : R.id.action_share_document;
            radioGroup.<RadioButton>findViewById(id).setChecked(true);
            radioGroup.<RadioButton>findViewById(id).setTextColor(Color.parseColor("#ffffff"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_edit_manager_layout);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        // toString requires the goods.id and goods.name extras to be present.
        proId = getIntent().getCharSequenceExtra("goods.id").toString();
        proName = getIntent().getCharSequenceExtra("goods.name").toString();
        findViewById(R.id.image_action_goback).setOnClickListener(clickListener);
        findViewById(R.id.action_share_next).setOnClickListener(clickListener);
        radioGroup = findViewById(R.id.action_share_group);
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);

        // The first page's checked state and white text are set by hand here rather than left to
        // onPageSelected.
        radioGroup.<RadioButton>findViewById(R.id.action_share_poster).setChecked(true);
        radioGroup.<RadioButton>findViewById(R.id.action_share_poster).setTextColor(Color.parseColor("#ffffff"));
        viewPager = findViewById(R.id.share_edit_pager);

        viewPager.addOnPageChangeListener(pageChangeListener);

        // One Bundle serves both pages. The text page reads name, spec, price, contacts, phone and
        // h5Url; the other keys are for the poster page.
        Bundle bundle = new Bundle();
        bundle.putCharSequence("name", getIntent().getCharSequenceExtra("goods.name"));
        bundle.putCharSequence("spec", getIntent().getCharSequenceExtra("goods.spec"));
        bundle.putCharSequence("price", getIntent().getCharSequenceExtra("goods.price"));
        bundle.putCharSequence("tag", getIntent().getCharSequenceExtra("goods.tag"));
        bundle.putCharSequence("contacts", getIntent().getCharSequenceExtra("goods.contacts"));
        bundle.putCharSequence("phone", getIntent().getCharSequenceExtra("goods.phone"));
        bundle.putStringArrayList("posters", getIntent().getStringArrayListExtra("goods.posters"));
        bundle.putString("h5Url", getIntent().getStringExtra("h5Url"));
        bundle.putString("userImage", getIntent().getStringExtra("userImage"));

        // The order of these add calls sets page indexes 0 and 1, which the listeners, getBitmap
        // and getTxtContent all depend on.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("", ShareEditPosterFragment.class, bundle)
                .add("", ShareEditDocumentFragment.class, bundle)
                .create());

        viewPager.setAdapter(adapter);

        //四个按钮
        findViewById(R.id.layoutBottom01).setOnClickListener(clickListener);
        findViewById(R.id.layoutBottom02).setOnClickListener(clickListener);
        findViewById(R.id.layoutBottom03).setOnClickListener(clickListener);
        findViewById(R.id.layoutBottom04).setOnClickListener(clickListener);
        // Runs on the main thread after 1000 ms, when the text page is expected to have created
        // its input and filled it, and copies that text to the clipboard.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodUtils.addTextToClipboard(context, getTxtContent());
            }
        }, 1000);

    }

    private void onCLickViews(View v) {
        switch (v.getId()) {
            case R.id.action_share_next: {
                // Logs event type 14. The label joins id and name with a dash, so id "12" and name
                // "Tea" give "12-Tea".
                new AppUtils().countAction(context, 14, new CountType14Data("商详页", proId + "-" + proName, "分享商品"));
                PagerAdapter pagerAdapter = viewPager.getAdapter();
                // Stays null if page 0 is not the poster fragment; the dialog then receives a null
                // bitmap.
                Bitmap bitmap = null;
                if (pagerAdapter instanceof FragmentPagerItemAdapter) {
                    FragmentPagerItemAdapter fragmentPagerItemAdapter = (FragmentPagerItemAdapter) pagerAdapter;
                    if (fragmentPagerItemAdapter.getPage(0) instanceof ShareEditPosterFragment) {
                        ShareEditPosterFragment posterFragment = (ShareEditPosterFragment) fragmentPagerItemAdapter.getPage(0);
                        bitmap = posterFragment.getPosterScreenshot();
                    }

                    // Starts empty so the clipboard and the dialog get "" when page 1 is
                    // unavailable.
                    CharSequence documentText = "";
                    if (fragmentPagerItemAdapter.getPage(1) instanceof ShareEditDocumentFragment) {
                        ShareEditDocumentFragment documentFragment = (ShareEditDocumentFragment) fragmentPagerItemAdapter.getPage(1);
                        documentText = documentFragment.getEditedDocumentText();
                    }

                    // The edited text is copied to the clipboard before the dialog opens.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText("Label", documentText);
                        clipboard.setPrimaryClip(clip);
                    }

                    // One dialog instance is created lazily and reused on later taps, each time
                    // with a fresh Bundle.
                    if (dialog == null) {
                        dialog = new PosterShareDialog();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("target.bitmap", bitmap);
                    bundle.putCharSequence("goods.name", getIntent().getCharSequenceExtra("goods.name"));
                    bundle.putCharSequence("document.text", documentText);
                    dialog.show(getSupportFragmentManager(), bundle);
                }


            }
            break;
            case R.id.image_action_goback: {
                finish();
            }
            break;
            case R.id.layoutBottom01: {
                // Returns early when no poster screenshot is available; the boolean passed to
                // shareWxImage is the only difference from layoutBottom02.
                if (getBitmap() == null) return;
                AppUtils.shareWxImage(context, getBitmap(), false);
            }
            break;
            case R.id.layoutBottom02: {
                if (getBitmap() == null) return;
                AppUtils.shareWxImage(context, getBitmap(), true);
            }
            break;
            case R.id.layoutBottom03: {
                // Copies the raw h5Url extra, not the edited share text.
                MethodUtils.addTextToClipboard(context, getIntent().getStringExtra("h5Url"));
                UiUtils.toast(context, "复制成功");
            }
            break;
            case R.id.layoutBottom04: {
                if (getBitmap() == null) return;
                // Both storage permissions are requested together; saving happens only inside the
                // callback given to requestPermission.
                String[] permissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                };
                MethodUtils.requestPermission(context, permissions, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                    @Override
                    public void getCallBack() {
                        // The file name comes from the current time in yyyyMMddHHmmss form, so
                        // saves made in different seconds get different names.
                        FileUtils.saveBitmapToDevicePicture(context, getBitmap(),
                                MethodUtils.getTime("yyyyMMddHHmmss"));
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    /**
     * Returns null when the adapter or page 0 is not of the expected type; callers check for null
     * before sharing or saving.
     */
    Bitmap getBitmap() {
        Bitmap bitmap = null;
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter instanceof FragmentPagerItemAdapter) {
            FragmentPagerItemAdapter fragmentPagerItemAdapter = (FragmentPagerItemAdapter) pagerAdapter;
            if (fragmentPagerItemAdapter.getPage(0) instanceof ShareEditPosterFragment) {
                ShareEditPosterFragment posterFragment = (ShareEditPosterFragment) fragmentPagerItemAdapter.getPage(0);
                bitmap = posterFragment.getPosterScreenshot();
            }
        }
        return bitmap;
    }


    /**
     * Returns "" when page 1 is not a ShareEditDocumentFragment, including when getPage gives
     * null. Otherwise it returns the user's current edited text.
     */
    String getTxtContent() {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        CharSequence documentText = "";
        if (pagerAdapter instanceof FragmentPagerItemAdapter) {
            FragmentPagerItemAdapter fragmentPagerItemAdapter = (FragmentPagerItemAdapter) pagerAdapter;
            if (fragmentPagerItemAdapter.getPage(1) instanceof ShareEditDocumentFragment) {
                ShareEditDocumentFragment documentFragment = (ShareEditDocumentFragment) fragmentPagerItemAdapter.getPage(1);
                documentText = documentFragment.getEditedDocumentText();
            }
        }
        return documentText.toString();
    }
}
