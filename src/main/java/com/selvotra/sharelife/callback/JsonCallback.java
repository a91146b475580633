/*
 * Turns an OkGo response body into an OryResponse, using the type argument written on the concrete
 * callback subclass. The callback must therefore be declared with a full type, for example new
 * JsonCallback<OryResponse<Foo>>() {}. A plain type argument such as String fails with
 * IllegalStateException. When the inner type is Void, the body is read as a SimpleResponse and
 * converted instead. Codes 0, 1 and 2 are returned unchanged for the caller to inspect, and every
 * other code throws. The response is closed on every path.
 */
package com.selvotra.sharelife.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.selvotra.sharelife.model.OryResponse;
import com.selvotra.sharelife.model.SimpleResponse;
import com.selvotra.sharelife.utils.Convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 对于返回值是OryResponse<T>的解析
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);

    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        //以下代码是通过泛型解析实际参数,泛型必须传
        Type genType = getClass().getGenericSuperclass();
        // Reads the runtime class's generic superclass. A subclass of DialogCallback<X> still
        // yields X as its first argument.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

        JsonReader jsonReader = new JsonReader(response.body().charStream());

        // Void data means the body carries only status fields, so it is parsed as SimpleResponse.
        if (typeArgument == Void.class) {
            SimpleResponse simpleResponse;
            try {
                simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
            } finally {
                // Closing inside finally releases the response even when parsing throws.
                response.close();
            }
            return (T) simpleResponse.toLzyResponse();
        }

        if (rawType == OryResponse.class) {
            OryResponse dataResponse;
            try {
                dataResponse = Convert.fromJson(jsonReader, type);
            } finally {
                response.close();
            }
            int code = dataResponse.code;
            if (code == 0) {
                //这里的data是根据指定泛型返回的
                return (T) dataResponse;
            }else if (code==1){
                return (T) dataResponse;
            } else if (code==2){
                return (T) dataResponse;
            }else {
                // For example, code 7 with msg "x" throws an exception whose message includes both
                // 7 and "x". OkGo then reports it through the error path.
                throw new IllegalStateException("错误代码：" + code + "，错误信息：" + dataResponse.msg);
            }
        } else {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }
    }
}
