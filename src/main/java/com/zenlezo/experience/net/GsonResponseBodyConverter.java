/*
 * Turns a Retrofit response body into T with a Gson TypeAdapter, first reading the body into a
 * String so it can be parsed a second time. If the adapter fails, the body is reparsed as a raw
 * HttpResult and returned in place of T. On success, a listener registered for the result's exact
 * runtime class is notified, and then the document is checked for trailing content.
 */
package com.zenlezo.experience.net;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.zenlezo.experience.net.base.HttpResult;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;
    /**
     * The map is keyed by exact class, so a listener registered for a superclass or interface of
     * the result is not found.
     */
    private Map<Class<?>, GsonConverterFactory.DataTypeListener<?>> typeListenerMap;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Map<Class<?>, GsonConverterFactory.DataTypeListener<?>> typeListenerMap) {
        this.gson = gson;
        this.adapter = adapter;
        this.typeListenerMap = typeListenerMap;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory, and the stream can only be read once; keeping
        // the text is what makes the fallback parse possible.
        String body = value.string();
        JsonReader jsonReader = gson.newJsonReader(new StringReader(body));
        T result = null;

        boolean error = false;

        try {
            try {
                result = adapter.read(jsonReader);
            } catch (Exception e) {
                error = true;
            }

            //服务端没有按Json格式返回数据，此处先进行适配处理
            if (error) {
                // The cast to T holds only when T is HttpResult or a supertype of it. For non-200
                // codes the data is replaced by an empty list. The finally block still closes the
                // body on this early return.
                HttpResult mResult = gson.fromJson(body, HttpResult.class);
                if (mResult.getCode() != 200){
                    mResult.setData(new ArrayList());
                }
                return (T) mResult;
            }
            Class<?> resultClass = result.getClass();
            GsonConverterFactory.DataTypeListener listener = typeListenerMap.get(resultClass);
            if (listener != null) {
                listener.onResponse(result);
            }

            // This check runs after the listener has already received the result, so a body with
            // trailing data reaches the listener and then fails the call.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }

        } finally {
            value.close();
        }
        return result;

    }
}
