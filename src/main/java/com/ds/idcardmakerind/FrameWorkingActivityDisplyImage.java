/*
 * Shows the card last saved as fake_id.jpg at the external storage root and lets the user share it
 * or return home. photoFile and sharedFile name that same file: the first is decoded for display,
 * the second is attached by file URI, so sharing sends what is on disk rather than the bitmap in
 * memory. Home and Back both bring Page1 to the front and drop the screens above it.
 */
package com.ds.idcardmakerind;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

import unnamed.AppHelper;

public class FrameWorkingActivityDisplyImage extends Activity {



    ImageView imageView;
    Bitmap photo;
    File photoFile;
    File sharedFile;
    AppHelper adHelper =new AppHelper();
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frame_working_activity_display_image_landscape);

        photoFile = new File(Environment.getExternalStorageDirectory() + File.separator + "fake_id.jpg");

        sharedFile = new File(Environment.getExternalStorageDirectory().toString() + "/", "fake_id.jpg");

        // decodeFile returns null when the file is missing or unreadable, which leaves the
        // ImageView empty.
        photo = BitmapFactory.decodeFile(photoFile.getAbsolutePath());

        LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.Ad);
        bannerLayout.addView(adHelper.createAdView(this));
        // Only preloads here; this screen never calls a show method.
        adHelper.preloadInterstitial(this);
        imageView = (ImageView) findViewById(R.id.image1);
        try {
                imageView.setImageBitmap(photo);
        } catch (Exception e){
        }
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("image/*");

                Uri u = Uri.fromFile(sharedFile);

                share.putExtra(Intent.EXTRA_STREAM, u);
                // The caption goes as EXTRA_TEXT next to the image stream; receivers may use
                // either or both.
                share.putExtra(Intent.EXTRA_TEXT, "    \n We Wish you happiness today and Forever, ....."+"   This image is edited using .. \n" + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                try {
                    startActivity(Intent.createChooser(share, "Share via"));
                } catch (ActivityNotFoundException e) {
                    // Reached only when no app on the device accepts the chooser intent.
                    Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                }

            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SINGLE_TOP with CLEAR_TOP reuses an existing Page1 instead of creating a new
                // one.
                startActivity(new Intent(getApplicationContext(),Page1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has finished this screen, so Page1 takes its place.
        startActivity(new Intent(getApplicationContext(),Page1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

}
