/*
 * Streams the file at the "url" extra with OkHttp into update.apk under the app's external files
 * directory, then opens the system installer on it. The callbacks run on OkHttp's background
 * thread, so showProgress, showFailure and the install are posted to the UI thread. Progress is
 * the share of bytes written over the expected total. The call is kept so onDestroy can cancel a
 * download that is still running.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version of the app and hands it to the package installer. Extras: "url" (the
 * file), "applen" (its size in bytes, used when the server sends no length) and "content" (the
 * version's description).
 */
public class UpdateActivity extends BaseAppCompatActivity {

    private ProgressBar progressBar;
    private TextView status;
    private Call call;

    @Override
    protected int getContentView() {
        return R.layout.activity_update;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.update_title));
        progressBar = (ProgressBar) findViewById(R.id.update_progress);
        status = (TextView) findViewById(R.id.update_status);
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.update_content)).setText(content == null ? "" : content.replace("\\n", "\n"));
    }

    @Override
    protected void initData() {
        // The file name is fixed, so each download overwrites the previous file.
        final File apk = new File(getExternalFilesDir(null), "update.apk");
        String appLen = getIntent().getStringExtra("applen");
        // Only an all-digit "applen" counts. For example, "5242880" gives 5242880, while "5MB" or
        // a missing extra gives -1.
        final long expected = appLen != null && appLen.matches("\\d+") ? Long.parseLong(appLen) : -1;
        // Shows 0% before the request goes out.
        showProgress(0);
        call = new OkHttpClient().newCall(new Request.Builder().url(getIntent().getStringExtra("url")).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // An unsuccessful reply is closed without being read and reported as a failure.
                if (!response.isSuccessful()) {
                    response.close();
                    showFailure();
                    return;
                }
                // The server's length is used when it is positive; otherwise the extra's size is
                // used. If both are -1, no percentage is shown during the download.
                long total = response.body().contentLength() > 0 ? response.body().contentLength() : expected;
                // try-with-resources closes both streams, also when a read or write throws.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Multiplying before dividing keeps whole percents. For example,
                            // 1,310,720 of 5,242,880 bytes gives 25. The product is computed in
                            // long.
                            showProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // A broken stream ends with the failure text and no install.
                    showFailure();
                    return;
                }
                // Runs only after the whole body is written. It sets 100% even when no total was
                // known.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(100);
                        install(apk);
                    }
                });
            }
        });
    }

    private void showProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);
                // The update_downloading string is formatted with the percent.
                status.setText(getString(R.string.update_downloading, percent));
            }
        });
    }

    private void showFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                status.setText(R.string.update_failed);
            }
        });
    }

    /**
     * Hands the downloaded file to the package installer.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the transfer if it is still running.
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }
}
