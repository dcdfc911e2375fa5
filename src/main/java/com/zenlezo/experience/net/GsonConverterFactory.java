/*
 * Plugs Gson into Retrofit in both directions. One Gson instance builds a TypeAdapter for each
 * requested type. Requests are written into an in-memory buffer and sent as a UTF-8 JSON body.
 * Each response converter this factory builds is handed that Gson, its adapter and the factory's
 * one listener map.
 */
package com.zenlezo.experience.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for Retrofit: @Body objects are written as JSON, responses are read by
 * GsonResponseBodyConverter, which hands each result to the listener registered for its class.
 */
public class GsonConverterFactory extends Converter.Factory {

    /**
     * Called with every converted result of the registered class, on the thread doing the call.
     */
    public interface DataTypeListener<T> {
        void onResponse(T t);
    }

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;
    /**
     * Keyed by exact Class; the generic signature of registDataTypeListener keeps each listener's
     * type matched to its key.
     */
    private final Map<Class<?>, DataTypeListener<?>> typeListenerMap = new HashMap<>();

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * A second registration for the same class replaces the first, since put overwrites the
     * existing entry.
     */
    public <T> void registDataTypeListener(Class<T> clazz, DataTypeListener<T> listener) {
        typeListenerMap.put(clazz, listener);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter, typeListenerMap);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Unchecked cast: the adapter for this type writes whatever value Retrofit passes as a
        // @Body of that type.
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return value -> {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), Charset.forName("UTF-8"));
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the OutputStreamWriter's buffered characters into the buffer;
            // reading before this could give an empty or truncated body.
            jsonWriter.close();
            // For example, a SubmitOrderBean with only orderId set to "7" yields {"orderId":"7"},
            // because default Gson skips null fields.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        };
    }
}
