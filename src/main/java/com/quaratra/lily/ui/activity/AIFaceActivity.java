/*
 * Lets the user pick a face photo from the album for one of two AI tests and passes a private copy
 * of it to AIFaceAnimationActivity. initView reads an optional "type" extra that narrows the
 * screen to one test button. A tap on a button records the test in type and opens the picker.
 * onActivityResult then copies the chosen image into the cache directory through copy() and starts
 * the next screen with the file path and the test type, or shows a toast when reading fails.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.praise.common_util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The AI test's photo step: the skin test (type "0") or the facial-features test (type "1"). The
 * face photo is chosen from the album (this host has no camera), copied to a temporary file, and
 * handed to AIFaceAnimationActivity, which uploads, analyses and deletes it.
 */
public class AIFaceActivity extends BaseAppCompatActivity {

    private static final int PICK_PHOTO = 1;
    private String type;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ai_face;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        findViewById(R.id.ai_face_skin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick("0");
            }
        });
        findViewById(R.id.ai_face_features).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick("1");
            }
        });
        if (type != null) {
            // With a preset type only its own button stays: "0" hides the features button, and any
            // other non-null value hides the skin button.
            findViewById("0".equals(type) ? R.id.ai_face_features : R.id.ai_face_skin).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    private void pick(String testType) {
        // Stored before the picker opens because onActivityResult forwards this field, not the
        // button that was tapped.
        type = testType;
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI leaves the screen as it
        // is.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            File photo = copy(data.getData());
            Intent intent = new Intent(this, AIFaceAnimationActivity.class);
            intent.putExtra("facePicureImg", photo.getPath());
            intent.putExtra("type", type);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(this, "无法读取这张照片");
        }
    }

    private File copy(Uri uri) throws Exception {
        // createTempFile gives each call a new name in the cache directory, so repeated picks
        // don't overwrite one another.
        File photo = File.createTempFile("face", ".jpg", getCacheDir());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(photo)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return photo;
    }
}
