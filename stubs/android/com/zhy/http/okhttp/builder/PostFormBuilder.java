// Stand-in for com.zhy okhttputils (not served): PostFormBuilder collects the url, form
// params, files and tag of a POST and turns them into an okhttp3 RequestBody.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder {

    private String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    // A later value for the same key replaces the earlier one; null values are sent empty.
    public PostFormBuilder addParams(String key, String val) {
        if (key != null) {
            params.put(key, val == null ? "" : val);
        }
        return this;
    }

    // Adds a file part: name is the form field, filename the name sent for the file.
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, tag, buildBody());
    }

    // Form-encoded body, or multipart/form-data when a file was added.
    private RequestBody buildBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (FileInput f : files) {
            String filename = f.filename != null ? f.filename : f.file.getName();
            multipart.addFormDataPart(f.name, filename,
                    RequestBody.create(guessMediaType(filename), f.file));
        }
        return multipart.build();
    }

    private static MediaType guessMediaType(String filename) {
        String type = null;
        try {
            type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        } catch (RuntimeException ignored) {
            // Unusual characters in the name; fall back below.
        }
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    private static final class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
