// Stand-in for RxImagePicker (com.qingmei2.rximagepicker, not served here): create(interface) gives
// an implementation whose @Camera methods take a photo with the system camera (the returned thumbnail
// is saved to the cache) and whose @Gallery methods pick an image with the system picker. The first
// argument must be a FragmentActivity; a headless fragment, added on the main thread whatever thread
// subscribes, receives the answer. A cancelled pick completes without an item.
package com.qingmei2.rximagepicker.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Camera;
import com.qingmei2.rximagepicker.entity.sources.Gallery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class RxImagePicker {

    private static final String TAG = "RxImagePicker";
    private static final int REQUEST_CODE = 0x5e1;

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> pickerInterface) {
        return (T) Proxy.newProxyInstance(pickerInterface.getClassLoader(), new Class<?>[]{pickerInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(new Object(), args);
                    }
                    Context context = (Context) args[0];
                    if (method.isAnnotationPresent(Camera.class)) {
                        return pick(context, true);
                    }
                    if (method.isAnnotationPresent(Gallery.class)) {
                        return pick(context, false);
                    }
                    throw new IllegalArgumentException(method + " has neither @Camera nor @Gallery");
                });
    }

    private static Observable<Result> pick(Context context, boolean camera) {
        return Observable.defer(() -> {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            PickFragment fragment = (PickFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PickFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            return fragment.start(camera);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** Headless fragment that starts the camera or the picker and receives the answer. */
    public static class PickFragment extends Fragment {

        private PublishSubject<Result> subject;

        Observable<Result> start(boolean camera) {
            subject = PublishSubject.create();
            Intent intent;
            if (camera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            }
            startActivityForResult(intent, REQUEST_CODE);
            return subject;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            PublishSubject<Result> s = subject;
            subject = null;
            Uri uri = resultCode == Activity.RESULT_OK ? uriOf(data) : null;
            if (uri != null) {
                s.onNext(new Result(uri));
            }
            s.onComplete();
        }

        private Uri uriOf(@Nullable Intent data) {
            if (data == null) {
                return null;
            }
            if (data.getData() != null) {
                return data.getData();
            }
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            if (!(thumbnail instanceof Bitmap)) {
                return null;
            }
            File file = new File(requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, os);
            } catch (Exception e) {
                return null;
            }
            return Uri.fromFile(file);
        }
    }
}
