// Replacement for OkGo 2.x's PostRequest (com.lzy.okgo.request), not served: a POST sent as multipart when files are attached, as a url-encoded form otherwise.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private final List<Map.Entry<String, File>> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    /** Attaches each file as a multipart part named key; null entries are skipped. */
    public PostRequest addFileParams(String key, List<File> fileList) {
        if (key != null && fileList != null) {
            for (File f : fileList) {
                if (f != null) files.add(new AbstractMap.SimpleEntry<>(key, f));
            }
        }
        return this;
    }

    @Override
    protected Request generateRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, String> p : params) b.add(p.getKey(), p.getValue());
            body = b.build();
        } else {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params) b.addFormDataPart(p.getKey(), p.getValue());
            for (Map.Entry<String, File> f : files) {
                File file = f.getValue();
                String type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                b.addFormDataPart(f.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            body = b.build();
        }
        return new Request.Builder().url(url).post(body).tag(tag).build();
    }
}
