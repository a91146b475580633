// Replacement for OkGo 2.x's GetRequest (com.lzy.okgo.request), not served: a GET with the parameters in the query.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params) b.addQueryParameter(p.getKey(), p.getValue());
        return new Request.Builder().url(b.build()).get().tag(tag).build();
    }
}
