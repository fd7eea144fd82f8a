/*
 * Shows a bottom sheet that lists document files by type, lets the user pick one and posts the
 * chosen FileData on the event bus. init has MethodUtils scan the public Documents and Download
 * folders, then clicks the first tab, which loads pdf, ofd and xml files. Each tab click fetches a
 * fresh list from MethodUtils.getFileDatas for its extensions and replaces the adapter data. An
 * adapter callback keeps the bottom button enabled only while some item is selected.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.SelectPDFAdapter;
import com.allatro.huimaimai.model.FileData;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.ArrayList;

public class SelectPDFDialog extends Dialog implements View.OnClickListener {
    RecyclerView recyclerView;
    com.allatro.huimaimai.adapter.SelectPDFAdapter adapter;

    Context context;
    /**
     * Index 0 to 3 of the highlighted tab; only selectTab writes it.
     */
    int tabCurrent = 0;

    public SelectPDFDialog(Context c) {
        this(c, R.style.myDialogTheme);
    }

    /**
     * The adapter starts with an empty list, so getSelectedItem and updateBottomBtnUi work before
     * any files are loaded.
     */
    public SelectPDFDialog(Context c, int theme) {
        super(c, theme);
        context = c;

        setContentView(R.layout.dialog_select_pdf);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectPDFAdapter(context, new ArrayList());
        recyclerView.setAdapter(adapter);

        findViewById(R.id.layoutTab01).setOnClickListener(this);
        findViewById(R.id.layoutTab02).setOnClickListener(this);
        findViewById(R.id.layoutTab03).setOnClickListener(this);
        findViewById(R.id.layoutTab04).setOnClickListener(this);
        findViewById(R.id.txtBottom).setOnClickListener(this);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置窗口宽度为充满全屏
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;//设置窗口高度为包裹内容
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }


    public interface CallbackListener {
        void callback();
    }

    CallbackListener callbackListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutTab01://全部 选项卡
                selectTab(0);
                // The "all" tab asks for all three extensions in one query.
                showList(new String[]{"pdf", "ofd", "xml"});
                break;
            case R.id.layoutTab02://PDF 选项卡
                selectTab(1);
                showList(new String[]{"pdf"});
                break;
            case R.id.layoutTab03: // OFD 选项卡
                selectTab(2);
                showList(new String[]{"ofd"});
                break;
            case R.id.layoutTab04: // XML 选项卡
                selectTab(3);
                showList(new String[]{"xml"});
                break;
            case R.id.txtBottom://底部按钮 点击
                // Nothing is posted unless an item is selected; a second guard alongside the
                // disabled button.
                if (adapter == null)
                    return;
                if (getSelectedItem() == null)
                    return;
                // getSelectedItem is called again here and returns the first selected item in
                // adapter order.
                EventBusUtils.post(getSelectedItem());
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    void selectTab(int position) {
        tabCurrent = position;
        // Both arrays are aligned with tab positions, so index i is the title and underline of tab
        // i.
        int toId[] = new int[]{R.id.txtTab01, R.id.txtTab02, R.id.txtTab03, R.id.txtTab04};
        int viewId[] = new int[]{R.id.viewTab01, R.id.viewTab02, R.id.viewTab03, R.id.viewTab04};
        for (int i = 0; i < 4; i++) {
            if (tabCurrent == i) {
                ((TextView) findViewById(toId[i])).setTextSize(16);
                ((TextView) findViewById(toId[i])).getPaint().setFakeBoldText(true); // 加粗
                ((TextView) findViewById(toId[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(viewId[i]).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(toId[i])).setTextSize(15);
                ((TextView) findViewById(toId[i])).getPaint().setFakeBoldText(false); // 取消加粗
                ((TextView) findViewById(toId[i])).setTextColor(Color.parseColor("#777777"));
                findViewById(viewId[i]).setVisibility(View.GONE);
            }
        }
    }

    public void init() {
        // 扫描Documents和Download
        MethodUtils.scanDirAsync(context, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
        MethodUtils.scanDirAsync(context, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());

        // performClick runs onClick for the first tab, which highlights it and loads the list, so
        // tabs and data always start in step.
        findViewById(R.id.layoutTab01).performClick();

        // Sets the button state for the freshly loaded list; the callback registered next keeps it
        // current as selections change.
        updateBottomBtnUi();
        adapter.setCallback(new SelectPDFAdapter.Callback() {
            @Override
            public void callback() {
                updateBottomBtnUi();
            }
        });
        if (!isShowing())
            show();
    }

    void showList(String[] types) {
        // Replaces the whole list on each tab change and redraws it.
        adapter.setDatas(MethodUtils.getFileDatas(context, types));
        adapter.notifyDataSetChanged();
    }


    FileData getSelectedItem() {
        // Returns the first item flagged as selected, or null when none is.
        if (adapter != null)
            for (FileData temp : adapter.getDatas())
                if (temp.isSelected())
                    return temp;
        return null;
    }

    /**
     * 更新底部按钮UI
     */
    void updateBottomBtnUi() {
        // The button is dimmed through UiUtils.setShowColor and disabled together, so a disabled
        // button never fires onClick.
        if (getSelectedItem() == null) {
            UiUtils.setShowColor(findViewById(R.id.txtBottom), false);
            findViewById(R.id.txtBottom).setEnabled(false);
        } else {
            UiUtils.setShowColor(findViewById(R.id.txtBottom), true);
            findViewById(R.id.txtBottom).setEnabled(true);
        }
    }
}
