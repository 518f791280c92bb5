/*
 * Builds an ID-card image from a background chosen by the stored "category", a text block per
 * category filled from Page3's name, father name and birth date, a photo area, and draggable text
 * overlays. Photos come from the camera or gallery, are decoded at half size and passed on to
 * MainActivity; its result code 5 puts MainActivity.resultBitmap into canvasView. Text overlays
 * come back from TextView_Tabs_Activity with result code 2 and are stacked in addedViews alongside
 * its static textBitmaps list. Save snapshots captureLayout and writes it twice: fake_id.jpg at
 * the storage root, read by the display screen, and a timestamped copy in the "fake_id" folder,
 * both added to MediaStore before the display screen opens.
 */
package com.ds.idcardmakerind;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.DragTouchListener;

public class FrameWorkingActivity
        extends Activity {


    /**
     * Last file written by save; after a full save it points to the timestamped copy, not
     * fake_id.jpg.
     */
    public static File savedFile;
    /**
     * Static, so the decoded pick outlives this activity while MainActivity is in front.
     */
    public static Bitmap capturedBitmap;
    /**
     * Request code for the camera; the gallery uses 188, declared locally in two places that must
     * stay equal.
     */
    private static final int IMAGE_CAPTURE = 208;

    /**
     * Indexed by category - 1, so category 1 maps to the first drawable and 6 to the last; the
     * order must match the category numbers stored elsewhere.
     */
    public static Integer[] cardLayoutIds = {
            R.drawable.adhar_card_1,
            R.drawable.driving_license_1,
            R.drawable.pan_card_1,
            R.drawable.office_id_1,
            R.drawable.voter_id_1,
            R.drawable.passport_1
    };
    int category;
    RelativeLayout captureLayout;
    FrameLayout pictureFrame;
    ImageView canvasView;
    Bitmap overlayBitmap;
    Uri fileUri, photoUri;
    TextView previewText;
    RelativeLayout overlayContainer;
    /**
     * Stack of overlay views in the order they were added; undo pops its top together with the
     * last entry of TextView_Tabs_Activity.textBitmaps, so both must grow and shrink together.
     */
    List<ImageView> addedViews = new ArrayList<>();
    int overlayCount = 0;
    AppHelper adHelper = new AppHelper();
    TextWatcher previewWatcher = new TextWatcher() {
        @Override
        public final void afterTextChanged(Editable s) {
            previewText.setText(s.toString());
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    ImageView backgroundView;

    TextView textButton;

     TextView nameView, fatherView, birthView;
    LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4;

    /**
     * Hides all four text blocks so each category branch can then show exactly one.
     */
    private void invisible() {
        linearLayout1.setVisibility(View.INVISIBLE);
        linearLayout2.setVisibility(View.INVISIBLE);
        linearLayout3.setVisibility(View.INVISIBLE);
        linearLayout4.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frame_working_activity_landscape);


        textButton = (TextView) findViewById(R.id.TextView_txt);
        overlayContainer = (RelativeLayout) findViewById(R.id.rrss);

        //Setting Background Image
        {
            backgroundView = (ImageView) findViewById(R.id.inner_background_layout);

            // Must be 1 to 6: 0 would index -1 and anything above 6 runs past the array.
            category = new AppHelper().getPreferenceInt(this, "category");


            backgroundView.setBackgroundResource(cardLayoutIds[category - 1]);
        }

        //  Category wise Setting Text
        {
            linearLayout1 = (LinearLayout) findViewById(R.id.inner_linear_1);
            linearLayout2 = (LinearLayout) findViewById(R.id.inner_linear_2);
            linearLayout3 = (LinearLayout) findViewById(R.id.inner_linear_3);
            linearLayout4 = (LinearLayout) findViewById(R.id.inner_linear_4);

            // Categories 2, 3 and 6 share the second text block; only 1, 4 and 5 have their own.
            // With any other value nameView stays null and the setText calls below throw.
            if (category == 1) {

                invisible();
                linearLayout1.setVisibility(View.VISIBLE);


                nameView = (TextView) findViewById(R.id.name1);
                fatherView = (TextView) findViewById(R.id.father1);
                birthView = (TextView) findViewById(R.id.birth1);





            } else if (category == 2) {
                invisible();
                linearLayout2.setVisibility(View.VISIBLE);


                nameView = (TextView) findViewById(R.id.name2);
                fatherView = (TextView) findViewById(R.id.father2);
                birthView = (TextView) findViewById(R.id.birth2);

            } else if (category == 3) {
                invisible();
                linearLayout2.setVisibility(View.VISIBLE);


                nameView = (TextView) findViewById(R.id.name2);
                fatherView = (TextView) findViewById(R.id.father2);
                birthView = (TextView) findViewById(R.id.birth2);

            } else if (category == 4) {
                invisible();
                linearLayout3.setVisibility(View.VISIBLE);


                nameView = (TextView) findViewById(R.id.name3);
                fatherView = (TextView) findViewById(R.id.father3);
                birthView = (TextView) findViewById(R.id.birth3);

            } else if (category == 5) {
                invisible();
                linearLayout4.setVisibility(View.VISIBLE);


                nameView = (TextView) findViewById(R.id.name4);
                fatherView = (TextView) findViewById(R.id.father4);
                birthView = (TextView) findViewById(R.id.birth4);


            } else if (category == 6) {
                invisible();
                linearLayout2.setVisibility(View.VISIBLE);


                nameView = (TextView) findViewById(R.id.name2);
                fatherView = (TextView) findViewById(R.id.father2);
                birthView = (TextView) findViewById(R.id.birth2);

            }

            nameView.setText(Page3.name);
            fatherView.setText(Page3.fatherName);
            birthView.setText(Page3.birthDate);
        }

        pictureFrame = (FrameLayout) findViewById(R.id.frame_picture);
        captureLayout = (RelativeLayout) findViewById(R.id.hello_relative_screen);

        // The photo area starts empty until a result code 5 supplies an image.
        overlayBitmap = null;

        canvasView = (ImageView) findViewById(R.id.canvas_view);
        canvasView.setImageBitmap(overlayBitmap);

        canvasView.setOnTouchListener(new DragTouchListener());

        // Empty listener; captureLayout still consumes clicks.
        captureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

            }
        });


        findViewById(R.id.addphoto).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                final Dialog dialog = new Dialog(FrameWorkingActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom);

                dialog.show();
                dialog.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Camera writes to UPF.jpg at the storage root; with EXTRA_OUTPUT set the
                        // photo is read from this file, not from the result Intent.
                        Uri uri = Uri.fromFile
                                (new File(Environment.getExternalStorageDirectory(), "UPF.jpg"));
                        cameraIntent.putExtra
                                (MediaStore.EXTRA_OUTPUT, uri);

                        // Kept in a field, and saved in onSaveInstanceState, because the activity
                        // may be recreated while the camera app is in front.
                        photoUri = uri;

                        // Start the image capture intent to take photo
                        startActivityForResult(cameraIntent, IMAGE_CAPTURE);
                    }
                });
                dialog.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Must equal the constant checked in onActivityResult.
                        final int chooseOrderImageRequestCode = 188;
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, chooseOrderImageRequestCode);

                    }
                });
            }
        });


        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {


                captureLayout.setDrawingCacheEnabled(true);

                // createBitmap copies the cache before it is disabled on the next line, which lets
                // the view release its cache bitmap.
                Bitmap bitmap = Bitmap.createBitmap(captureLayout.getDrawingCache());
                captureLayout.setDrawingCacheEnabled(false);

                String sd_main = Environment.getExternalStorageDirectory().toString();
                File dest = new File(sd_main + "/");
                if (!dest.exists()) {
                    dest.mkdir();
                }
                // Fixed name, overwritten on every save; FrameWorkingActivityDisplyImage opens
                // this exact path.
                savedFile = new File(dest, "fake_id.jpg");

                // An IOException shows a toast and abandons the whole save, including the second
                // copy; any other exception falls through to the second write.
                try (FileOutputStream out = new FileOutputStream(savedFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);


                    out.flush();
                    out.close();
                    // Registers the file's path and modified time with MediaStore so gallery apps
                    // list it, then notifies observers of its file URI.
                    ContentValues image = new ContentValues();
                    image.put(MediaStore.Images.Media.DATA, savedFile.getPath());
                    image.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());
                    getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
                    getApplication().getContentResolver().notifyChange(Uri.parse("file://" + savedFile.getPath()), null);

                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "not saved" + savedFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {

                }

                String sd_main1 = Environment.getExternalStorageDirectory().toString();
                File dest1 = new File(sd_main1 + "/fake_id");
                if (!dest1.exists()) {
                    dest1.mkdir();
                }
                // The millisecond timestamp makes each copy's name distinct, so saves accumulate
                // in the folder DisplyImage lists.
                savedFile = new File(dest1, "Image" + System.currentTimeMillis() + ".jpg");

                String path1 = savedFile.getAbsolutePath();
                try (FileOutputStream out = new FileOutputStream(savedFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

                    Toast.makeText(getApplicationContext(), "saved" + path1, Toast.LENGTH_SHORT).show();
                    out.flush();
                    out.close();
                    ContentValues image = new ContentValues();
                    image.put(MediaStore.Images.Media.DATA, savedFile.getPath());
                    image.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());
                    getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
                    getApplication().getContentResolver().notifyChange(Uri.parse("file://" + savedFile.getPath()), null);

                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "not saved" + savedFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {

                }


                // The display screen opens only after both writes returned without an IOException;
                // the interstitial is shown after it is started.
                AppHelper appHelper = new AppHelper();
                appHelper.openActivity(1, FrameWorkingActivity.this, FrameWorkingActivityDisplyImage.class);
                adHelper.showInterstitial(FrameWorkingActivity.this);

            }
        });


        findViewById(R.id.undo_text).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each press removes the newest overlay from the screen and drops it and its
                // bitmap from both lists; with none left it does nothing.
                if (addedViews.size() > 0) {

                    addedViews.get(addedViews.size() - 1).setVisibility(View.GONE);
                    addedViews.remove(addedViews.size() - 1);
                    TextView_Tabs_Activity.textBitmaps.remove(TextView_Tabs_Activity.textBitmaps.size() - 1);

                }
            }
        });

        textButton.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View v) {
                // Request code 1; the text screen replies with result code 2 when it has appended
                // a bitmap.
                startActivityForResult(new Intent(getApplicationContext(), TextView_Tabs_Activity.class), 1);
            }
        });

    }


    @Override
    protected void onRestoreInstanceState(Bundle si) {
        super.onRestoreInstanceState(si);
        // Restores the camera target so loadCapturedImage can still find the photo after
        // recreation.
        photoUri = si.getParcelable("file_uri");
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putParcelable("file_uri",
                photoUri);
    }


    /**
     * Resolves the camera file, decodes it at half size into capturedBitmap, records 2 under
     * "bitmap", then starts MainActivity with request code 5.
     */
    private final void loadCapturedImage() throws IOException {

        String filePath = getRealPathFromURI(photoUri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // 2 halves each side, so a 4000 x 3000 photo decodes as 2000 x 1500 and uses a quarter of
        // the memory.
        options.inSampleSize = 2;

        capturedBitmap = BitmapFactory.decodeFile(filePath, options);
        AppHelper appHelper = new AppHelper();
        appHelper.putPreferenceInt(this, 2, "bitmap");

        startActivityForResult(new Intent(getApplicationContext(), MainActivity.class), 5);

    }


    private final void loadGalleryImage(Intent data) throws IOException {
        // The picked item's content URI replaces any earlier camera URI.
        photoUri = data.getData();
        String filePath = getRealPathFromURI(photoUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        capturedBitmap = BitmapFactory.decodeFile(filePath, options);
        AppHelper appHelper = new AppHelper();
        appHelper.putPreferenceInt(this, 2, "bitmap");
        startActivityForResult(new Intent(getApplicationContext(), MainActivity.class), 5);

    }


    /**
     * Returns the DATA column of the first row; when there is no cursor, no row or no such column
     * (index -1) it falls back to the URI's own path.
     */
    private final String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        String result;
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            String idx = MediaStore.Images.ImageColumns.DATA;
            int column = cursor.getColumnIndex(idx);
            result = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : contentURI.getPath();
            cursor.close();
        }
        return result;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The camera result counts only on RESULT_OK; the gallery result below is accepted
        // whenever data is present.
        if (requestCode == IMAGE_CAPTURE && resultCode == RESULT_OK) {
            try {
                loadCapturedImage();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        final int chooseOrderImageRequestCode = 188;
        if (requestCode == chooseOrderImageRequestCode && data != null) {

            try {
                loadGalleryImage(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Result code 2 is checked whatever the request code was; the newest bitmap becomes a
        // centred, draggable ImageView in overlayContainer.
        if (resultCode == 2) {

            if (TextView_Tabs_Activity.textBitmaps.size() > 0) {
                int textImage = TextView_Tabs_Activity.textBitmaps.size() - 1;

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(

                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                ImageView textOverlay = new ImageView(FrameWorkingActivity.this);

                textOverlay.setLayoutParams(layoutParams);
                textOverlay.setMaxHeight(50);
                textOverlay.setMaxWidth(50);
                textOverlay.setImageBitmap(TextView_Tabs_Activity.textBitmaps.get(textImage));
                overlayContainer.addView(textOverlay);


                addedViews.add(textOverlay);

                textOverlay.setOnTouchListener(new DragTouchListener());
            }
        }

        // Result code 5 replaces the photo area only when MainActivity left a non-null bitmap.
        if (resultCode == 5) {
            if (MainActivity.resultBitmap != null) {
                canvasView.setImageBitmap(MainActivity.resultBitmap);
            }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overlayBitmap = null;
        // CLEAR_TOP with SINGLE_TOP reuses an existing Page2 and removes the screens above it.
        startActivity(new Intent(getApplicationContext(), Page2.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

}
