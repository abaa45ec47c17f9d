/*
 * Works as a builder: get() makes an instance, load() sets the source file, and asObservable()
 * captures that file and defers the work until someone subscribes. The source is read twice, first
 * for its size only, then decoded at a power-of-two sample. The JPEG then goes to a new file in
 * the cache folder.
 */
package com.pridelio.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Compresses an image into a JPEG of at most MAX_SIDE pixels a side in the cache folder, off the
 * main thread, and hands the new file to the main thread.
 */
public class RxCompress {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;
    private File file;

    private RxCompress(Context context) {
        this.context = context;
    }

    public static RxCompress get(Context context) {
        return new RxCompress(context);
    }

    public RxCompress load(File file) {
        this.file = file;
        return this;
    }

    public Observable<File> asObservable() {
        // Copying the field now means a later load() on the same instance does not change the
        // source of this observable.
        final File source = file;
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compress(source);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private File compress(File source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int sample = 1;
        // Halves until the longer side fits: a 4000x3000 image goes 4000 > 1280, 2000 > 1280, 1000
        // ≤ 1280, so sample is 4 and the decode is about 1000x750. An unreadable file leaves
        // outWidth at -1, so the loop ends at 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        // A file that cannot be decoded ends here, and the exception reaches the subscriber's
        // error path.
        if (bitmap == null) {
            throw new IOException("图片无法读取：" + source.getName());
        }
        // The nanoTime name keeps repeated compressions from overwriting each other; nothing here
        // deletes these files.
        File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // Recycling in finally frees the bitmap memory even when opening or writing the output
            // fails.
            bitmap.recycle();
        }
        return out;
    }
}
