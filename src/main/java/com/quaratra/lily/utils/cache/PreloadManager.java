package com.quaratra.lily.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the videos of the pages near the current one into the app's cache while the feed is
 * still, so that they play from the file. The pager's adapter adds a task per page it shows and
 * removes it when the page goes; the feed pauses the tasks while the user swipes and resumes the
 * ones ahead of the current position (behind it when swiping back) when the pager settles.
 */
public class PreloadManager {

    /** How many pages ahead of the current one are downloaded. */
    private static final int PRELOAD_PAGES = 2;

    private static PreloadManager sInstance;

    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** url -> page position, of the pages the adapter shows. */
    private final Map<String, Integer> tasks = new LinkedHashMap<>();
    private final Map<String, Future<?>> running = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
        cacheDir.mkdirs();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        if (url != null) {
            tasks.put(url, position);
        }
    }

    public synchronized void removePreloadTask(String url) {
        tasks.remove(url);
        cancel(url);
    }

    /** Stops the downloads not yet finished (the user is swiping). */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        for (String url : running.keySet().toArray(new String[0])) {
            cancel(url);
        }
    }

    /** Downloads the next pages in the scroll direction from position. */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        for (Map.Entry<String, Integer> task : tasks.entrySet()) {
            int distance = isReverseScroll ? position - task.getValue() : task.getValue() - position;
            final String url = task.getKey();
            if (distance > 0 && distance <= PRELOAD_PAGES && !running.containsKey(url) && !file(url).exists()) {
                FutureTask<Void> future = new FutureTask<Void>(new Runnable() {
                    @Override
                    public void run() {
                        download(url);
                    }
                }, null) {
                    @Override
                    protected void done() {
                        synchronized (PreloadManager.this) {
                            if (running.get(url) == this) {
                                running.remove(url);
                            }
                        }
                    }
                };
                running.put(url, future);
                executor.execute(future);
            }
        }
    }

    /**
     * The cached file when the whole video is downloaded, else the URL itself (and its download is
     * stopped, since the player now reads it).
     */
    public synchronized String getPlayUrl(String url) {
        if (url == null) {
            return null;
        }
        File file = file(url);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        cancel(url);
        return url;
    }

    private void cancel(String url) {
        Future<?> future = running.remove(url);
        if (future != null) {
            future.cancel(true);
        }
    }

    private File file(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + "-" + url.length());
    }

    /** Downloads to a part file and renames it once whole, so getPlayUrl never sees half a file. */
    private void download(String url) {
        File part = new File(cacheDir, file(url).getName() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        out.write(buffer, 0, n);
                    }
                }
                part.renameTo(file(url));
            }
        } catch (Exception ignored) {
            // a failed download leaves the page to play from the URL
        } finally {
            part.delete();
        }
    }
}
