/*
 * Shows one saved image from the "fake_id" folder on external storage and lets the user share or
 * delete it. onCreate lists the folder, picks the entry whose index came in the "POS" extra,
 * decodes it into bitmap and shows it. The share listener re-encodes that bitmap as JPEG into
 * temp.jpg at the storage root and offers it through a chooser. The delete listener removes the
 * file recorded at selectedIndex and returns to MyCreation, so both listeners rely on the state
 * onCreate filled in.
 */
package com.ds.idcardmakerind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppHelper;

public class DisplyImage extends Activity {

    ImageView imageView;
    ImageView shareButton;
    ImageView deleteButton;
    /**
     * Folder listing in whatever order listFiles returns it; the "POS" index is read against this
     * order.
     */
    File[] files;
    /**
     * Same length as files, but onCreate fills in only the slot at position; the delete listener
     * reads exactly that slot.
     */
    String[] filePaths;
    /**
     * Starts as the launcher icon so share has an image even when the folder is missing; replaced
     * by the decoded file, which is null if that file is not a readable image.
     */
    Bitmap bitmap;
    File fakeIdDir;
    AppHelper adHelper = new AppHelper();
    int selectedIndex;
    int position;
    FileOutputStream tempOutputStream;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppHelper appHelper = new AppHelper();

        appHelper.applyScreenSettings(this);

        setContentView(R.layout.display_image_vertical);


        LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.Ad1);
        bannerLayout.addView(adHelper.createAdView(this));

        adHelper.loadInterstitial(this);

        prefs = this.getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Same folder FrameWorkingActivity writes its timestamped copies into.
        fakeIdDir = new File(Environment.getExternalStorageDirectory(), "fake_id");
        shareButton = (ImageView) findViewById(R.id.share);
        deleteButton = (ImageView) findViewById(R.id.text_delete);
        Intent in = getIntent();
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // Defaults to 0, the first entry of the listing; it must be a valid index into files when
        // the folder exists.
        position = in.getIntExtra("POS", 0);
        imageView = (ImageView) findViewById(R.id.image1);

        /* Display Images For Delete Mode */
        if (fakeIdDir.isDirectory() == true) {


            files = fakeIdDir.listFiles();

            filePaths = new String[files.length];
            selectedIndex = position;
            filePaths[position] = files[position].getAbsolutePath();
            bitmap = BitmapFactory.decodeFile(filePaths[position]);
            // decodeFile returns null for files it cannot decode; the launcher icon is then set as
            // background and share shows its error toast.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setBackgroundResource(R.mipmap.ic_launcher);
            }


        }

        /* For Share Image*/

        shareButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SdCardPath")
            @Override
            public final void onClick(View arg0) {

                // Guards the case where the decoded file was not an image.
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "Image can not be shared", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");

                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                // Quality 100 keeps compression loss as small as JPEG allows; the bytes are
                // buffered in memory and then written in one call.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                File sdCard = Environment.getExternalStorageDirectory();
                // Fixed name, so each share overwrites the previous temp file.
                File pictureFile = new File(sdCard + File.separator + "temp.jpg");
                try {
                    pictureFile.createNewFile();
                    tempOutputStream = new FileOutputStream(pictureFile);
                    tempOutputStream.write(stream.toByteArray());
                    tempOutputStream.close();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Image can not be shared", Toast.LENGTH_LONG).show();
                    return;
                }
                // The receiving app reads the image through this file URI rather than from the
                // bitmap in memory.
                Uri u = Uri.parse("file:///sdcard/temp.jpg");

                share.putExtra(Intent.EXTRA_STREAM, u);
                share.putExtra(Intent.EXTRA_TEXT, "This image is editing using .." + "\n" + " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                try {
                    startActivity(Intent.createChooser(share, "Share via"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                // Depends on onCreate having taken the folder branch; otherwise filePaths was
                // never created.
                String filePath = filePaths[selectedIndex];

                File file = new File(filePath);

                file.delete();
                Toast.makeText(getApplicationContext(), "File Deleted", Toast.LENGTH_LONG).show();
                // CLEAR_TOP brings an existing MyCreation to the front and drops screens above it;
                // NO_HISTORY keeps that instance off the back stack once left.
                Intent i = new Intent(getApplicationContext(), MyCreation.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(i);
            }
        });


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After this screen finishes, MyCreation is reopened in place rather than stacked again.
        startActivity(new Intent(getApplicationContext(), MyCreation.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }


}
