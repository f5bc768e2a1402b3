package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for Glide's request builder: fetches the URL with the JDK's HTTP client, so that the
 * JVM's proxy settings apply, on the calling thread, and decodes the bytes into a Drawable or
 * into the asked type through its constructor that takes the bytes.
 */
public class RequestBuilder<T> {

    private final Class<T> resourceClass;
    private String url;

    RequestBuilder(Class<T> resourceClass) {
        this.resourceClass = resourceClass;
    }

    public <R> RequestBuilder<R> as(Class<R> resourceClass) {
        return new RequestBuilder<>(resourceClass);
    }

    public RequestBuilder<T> load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Fetches and decodes on the calling thread, where Glide loads in the background and delivers
     * later on the main thread.
     */
    public void into(ImageView view) {
        try {
            view.setImageDrawable((Drawable) decode());
        } catch (Exception e) {
            Log.w("Glide", "load failed: " + url, e);
        }
    }

    public <Y extends CustomTarget<T>> Y into(Y target) {
        T resource;
        try {
            resource = decode();
        } catch (Exception e) {
            Log.w("Glide", "load failed: " + url, e);
            target.onLoadFailed(null);
            return target;
        }
        target.onResourceReady(resource, null);
        return target;
    }

    private T decode() throws Exception {
        byte[] bytes;
        try (InputStream in = new URL(url).openStream()) {
            bytes = in.readAllBytes();
        }
        if (resourceClass != Drawable.class) {
            // Builds other types through a constructor taking the bytes, where Glide uses a
            // decoder registered for the type.
            return resourceClass.getConstructor(byte[].class).newInstance((Object) bytes);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("not an image: " + url);
        }
        return resourceClass.cast(new BitmapDrawable(null, bitmap));
    }
}
