/*
 * Takes a profile photo with the camera app and saves it for upload. onCreate starts the capture
 * intent, and the empty FrameLayout serves as this fragment's view while the camera is open.
 * onActivityResult stores a PNG of the returned bitmap as a new ImagePhoto with uploaded 0, then
 * pops this fragment off the back stack.
 */
package com.ralsara.odontos.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsara.odontos.entity.ImagePhoto;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.UUID;

/**
 * Asks the camera app for a profile photo and stores it as a new ImagePhoto, pending upload.
 * It then returns to the screen below, which shows the stored photo on its resume.
 */
public class CameraCaptureFragment extends BaseFragment {
    static final int REQUEST_CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started in onCreate, not onCreateView, so it runs once per creation of the fragment and
        // not on every view rebuild.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Without EXTRA_OUTPUT the camera app returns a small bitmap in the "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 100 and the bytes keep the
            // whole thumbnail.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

            ImagePhoto photo = new ImagePhoto();
            // A fresh random UUID key makes every capture a new row, even though
            // copyToRealmOrUpdate would replace a row with an equal key.
            photo.setId(UUID.randomUUID().toString());
            photo.setDate(System.currentTimeMillis());
            photo.setImage(stream.toByteArray());
            // 0 marks the photo as not yet uploaded.
            photo.setUploaded(0);

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(Collections.singletonList(photo));
            realm.commitTransaction();
            realm.close();
        }
        // Runs for every result, including a cancelled capture, so this fragment always leaves and
        // the screen below shows again.
        getFragmentManager().popBackStack();
    }
}
