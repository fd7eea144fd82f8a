/*
 * Shows an editable share text built from goods fields in the fragment arguments, and copies it to
 * the clipboard on a button tap. The lifecycle sets up state in order: the context in onAttach,
 * the input view in onViewCreated, and the text in onActivityCreated, after the view exists. The
 * hosting activity reads the current edited text through getEditedDocumentText.
 */
package com.allatro.huimaimai;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

public class ShareEditDocumentFragment extends Fragment {

    private Context context;
    private AppCompatEditText mDocumentInput;

    /**
     * A method reference to onClickViews; only the copy button uses it.
     */
    private View.OnClickListener clickListener = this::onClickViews;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_edit_document_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDocumentInput = view.findViewById(R.id.text_document_input);
        view.findViewById(R.id.action_copy_document).setOnClickListener(clickListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // Builds six lines. For example, name "Tea", spec "500g" and price "30" become "Tea",
            // "500g" and "价格：￥30", followed by the contacts, phone and link lines. Because this is
            // string concatenation, a missing key appears as the text "null".
            String content = getArguments().getCharSequence("name") + "\n" +
                    getArguments().getCharSequence("spec") + "\n" +
                    "价格：￥" + getArguments().getCharSequence("price") + "\n" +
                    "联系人：" + getArguments().getCharSequence("contacts") + "\n" +
                    "手机号：" + getArguments().getCharSequence("phone") + "\n" +
                    "详情链接：" + getArguments().getString("h5Url");

            mDocumentInput.setText(content);
        }
    }

    private void onClickViews(View v) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, nothing is copied but the toast still appears.
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("Label", mDocumentInput.getText());
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(context, "分享文案已复制", Toast.LENGTH_LONG).show();
    }


    /**
     * Returns the live text of the input, including any edits the user made. This works only after
     * onViewCreated has assigned mDocumentInput.
     */
    public CharSequence getEditedDocumentText(){
        return mDocumentInput.getText();
    }
}
