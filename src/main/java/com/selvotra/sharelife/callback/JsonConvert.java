/*
 * Converts an OkGo response body into an OryResponse as a standalone Converter, taking the target
 * type from the generic superclass. A bare new JsonConvert<...>() has Object as its superclass, so
 * the cast to ParameterizedType fails. It must be created as a typed subclass such as new
 * JsonConvert<OryResponse<Foo>>() {}. Unlike JsonCallback, only code 0 returns data. Codes 104,
 * 105, 106 and 300 throw fixed messages, and any other code throws with the code and the server
 * msg. The response is closed on every path.
 */
package com.selvotra.sharelife.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.selvotra.sharelife.model.OryResponse;
import com.selvotra.sharelife.model.SimpleResponse;
import com.selvotra.sharelife.utils.Convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public class JsonConvert<T> implements Converter<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        //以下代码是通过泛型解析实际参数,泛型必须传
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

        JsonReader jsonReader = new JsonReader(response.body().charStream());

        // Void data means the body carries only status fields, so it is parsed as SimpleResponse
        // and converted.
        if (typeArgument == Void.class) {
            SimpleResponse simpleResponse;
            try {
                simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
            } finally {
                response.close();
            }
            return (T) simpleResponse.toLzyResponse();
        }

        if (rawType == OryResponse.class) {
            OryResponse baseResponse;
            try {
                // Parses into the full parameterized type, so data is typed by the declared inner
                // argument.
                baseResponse = Convert.fromJson(jsonReader, type);
            } finally {
                response.close();
            }
            int code = baseResponse.code;
            // Success requires exactly 0. The four listed codes get their own messages and ignore
            // the server msg.
            if (code == 0) {
                //这里的data是根据指定泛型返回的
                return (T) baseResponse;
            } else if (code == 104) {
                throw new IllegalStateException("用户授权信息无效");
            } else if (code == 105) {
                throw new IllegalStateException("用户收取信息已过期");
            } else if (code == 106) {
                throw new IllegalStateException("用户账户被禁用");
            } else if (code == 300) {
                throw new IllegalStateException("其他乱七八糟的等");
            } else {
                throw new IllegalStateException("错误代码：" + code + "，错误信息：" + baseResponse.msg);
            }
        } else {
            // Any wrapper other than OryResponse is rejected, after the response is closed.
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }
    }
}
