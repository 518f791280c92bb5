/*
 * Robolectric tests that walk the app as a user would, from the launcher through choosing a card,
 * filling the form, the editor, photo and text overlays, saving, sharing and deleting. The helpers
 * chain screens: click returns the intent the click started, and start checks that intent names
 * the expected activity before building it, so a wrong target fails at once. Statics such as
 * textBitmaps, capturedBitmap and resultBitmap carry data between screens; the @Before step clears
 * the text list so one test's texts cannot leak into another's counts.
 */
package com.ds.idcardmakerind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Id of the name field for each category, indexed by category - 1; categories 2, 3 and 6 all
     * use name2.
     */
    private static final int[] nameIds = {R.id.name1, R.id.name2, R.id.name2, R.id.name3, R.id.name4, R.id.name2};

    // The device's media store: a targetSdk below 30 has the camera's file:// output scanned into it.
    // It holds no row for a picked image.
    public static class MediaProvider extends ContentProvider {
        /**
         * Keeps the last cursor handed out, so a test can check the caller closed it after
         * reading.
         */
        static Cursor lastQuery;

        /**
         * Answers any call, whatever the method name, with a bundle holding one fixed content URI
         * under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query, whatever its URI or selection, returns an empty cursor with only the _ID
         * column, so any lookup finds no row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return lastQuery = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void clearTexts() {
        TextView_Tabs_Activity.textBitmaps.clear();
    }

    private static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // Also fails when the intent is null, as click returns when nothing was started, or when
        // it has no component.
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    private static Intent click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, failing the assert;
        // getNextStartedActivity then takes the oldest unread started intent, or null if none.
        assertTrue(activity.findViewById(id).performClick());
        return shadowOf(activity).getNextStartedActivity();
    }

    // Page2 and Page3 as a user goes through them, up to the editor.
    private static FrameWorkingActivity openEditor(int category, String name) {
        Page2 page2 = Robolectric.buildActivity(Page2.class).setup().get();
        // The card view is picked by category - 1, so category 1 taps card1; that tap must start
        // Page3 or start fails.
        Page3 page3 = start(Page3.class, click(page2, new int[]{R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6}[category - 1]));
        ((EditText) page3.findViewById(R.id.edit_name)).setText(name);
        ((EditText) page3.findViewById(R.id.edit_father_name)).setText("Ravi");
        ((EditText) page3.findViewById(R.id.edit_birth_date)).setText("01/02/1990");
        // The father name and birth date typed here are the fixed values the editor test reads
        // back.
        return start(FrameWorkingActivity.class, click(page3, R.id.next));
    }

    private static File writeCard(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap written as JPEG at quality 90, after creating parent
            // folders, is enough for the code that lists, reads and shares saved cards.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void assertJpeg(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertTrue(file + " is empty", bytes.length > 2);
        // A JPEG file starts with the bytes FF D8, so this checks the format without decoding;
        // requiring more than two bytes rules out a file with only that marker.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
    }

    private static void assertShares(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("file", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.ds.idcardmakerind"));
    }

    @Test
    public void launcherOpensPage1WithItsTwoWays() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ds.idcardmakerind");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity in the package may answer the launcher intent, and it must be
        // Page1.
        assertEquals(1, found.size());
        assertEquals(Page1.class.getName(), found.get(0).activityInfo.name);

        Page1 page1 = Robolectric.buildActivity(Page1.class).setup().get();
        assertEquals(Page2.class.getName(), click(page1, R.id.make_card).getComponent().getClassName());
        assertEquals(MyCreation.class.getName(), click(page1, R.id.my_creation).getComponent().getClassName());
    }

    @Test
    public void choosingACardStoresItsCategoryAndOpensPage3() {
        Page2 page2 = Robolectric.buildActivity(Page2.class).setup().get();
        Intent next = click(page2, R.id.card4);
        assertEquals(Page3.class.getName(), next.getComponent().getClassName());
        // Tapping card4 stores 4, the 1-based position of the card.
        assertEquals(4, page2.getSharedPreferences("MyPref", 0).getInt("category", 0));
    }

    @Test
    public void editorShowsEachCardWithTheDetailsInItsOwnBlock() {
        for (int category = 1; category <= 6; category++) {
            FrameWorkingActivity editor = openEditor(category, "Asha " + category);
            ImageView background = (ImageView) editor.findViewById(R.id.inner_background_layout);
            // The background must be built from cardLayoutIds[category - 1], the same drawable
            // Page2 shows on the matching card.
            assertEquals((int) FrameWorkingActivity.cardLayoutIds[category - 1], shadowOf(background.getBackground()).getCreatedFromResId());
            TextView name = (TextView) editor.findViewById(nameIds[category - 1]);
            assertEquals("Asha " + category, name.getText().toString());
            View block = (View) name.getParent();
            for (int id : new int[]{R.id.inner_linear_1, R.id.inner_linear_2, R.id.inner_linear_3, R.id.inner_linear_4}) {
                // Only the block holding the name field may be visible; the other three inner
                // blocks must be hidden.
                assertEquals(id == block.getId(), editor.findViewById(id).getVisibility() == View.VISIBLE);
            }
            ViewGroup details = (ViewGroup) block;
            // Children 1 and 2 of the visible block must hold the father name and birth date typed
            // on Page3.
            assertEquals("Ravi", ((TextView) details.getChildAt(1)).getText().toString());
            assertEquals("01/02/1990", ((TextView) details.getChildAt(2)).getText().toString());
        }
    }

    @Test
    public void photoFromGalleryOrCameraComesBackThroughMainActivityAndDrags() throws Exception {
        FrameWorkingActivity editor = openEditor(1, "Asha");
        File picked = writeCard(new File(Environment.getExternalStorageDirectory(), "picked.jpg"));

        click(editor, R.id.addphoto);
        // The add-photo button must open a dialog whose gallery and camera buttons lead to the two
        // photo sources.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeds the pick back as if the gallery returned the file URI of picked.jpg.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent toPhoto = shadowOf(editor).getNextStartedActivity();
        MainActivity photo = start(MainActivity.class, toPhoto);
        // The editor must answer the picked photo by opening MainActivity and must fill
        // capturedBitmap before that screen reads it.
        assertNotNull(FrameWorkingActivity.capturedBitmap);
        photo.findViewById(R.id.done).performClick();
        assertEquals(5, shadowOf(photo).getResultCode());
        // The editor is given result code 5 by hand with no data intent, so the photo can only
        // reach it through resultBitmap.
        shadowOf(editor).receiveResult(toPhoto, 5, null);
        ImageView canvas = (ImageView) editor.findViewById(R.id.canvas_view);
        assertEquals(MainActivity.resultBitmap, ((BitmapDrawable) canvas.getDrawable()).getBitmap());

        long now = SystemClock.uptimeMillis();
        float x = canvas.getX();
        // A down at x 10 and a move to x 60 must shift the canvas 50 pixels right, so the photo
        // follows the finger; 0.5 allows float rounding.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 10, 0));
        assertEquals(x + 50, canvas.getX(), 0.5f);

        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        click(editor, R.id.addphoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertTrue(MediaProvider.lastQuery.isClosed());
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // A fresh editor built from the same intent runs the camera path apart from the earlier
        // gallery state.
        ActivityController<FrameWorkingActivity> camera = Robolectric.buildActivity(FrameWorkingActivity.class, editor.getIntent()).setup();
        click(camera.get(), R.id.addphoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(camera.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The capture intent must name an output location; UPF.jpg is written as the camera's
        // picture before the result arrives.
        writeCard(new File(Environment.getExternalStorageDirectory(), "UPF.jpg"));
        // The process is killed while the camera is open: the editor comes back from its saved state.
        shadowOf(camera.recreate().get()).receiveResult(capture, Activity.RESULT_OK, null);
        // Even after recreation and with no data intent, the camera result must lead to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(camera.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * One text round trip: opens the text screen from the editor, types the text, taps done and
     * delivers that screen's own result code back to the editor.
     */
    private static void addText(FrameWorkingActivity editor, String text) {
        Intent toText = click(editor, R.id.TextView_txt);
        TextView_Tabs_Activity tabs = start(TextView_Tabs_Activity.class, toText);
        ((EditText) tabs.findViewById(R.id.text_input)).setText(text);
        tabs.findViewById(R.id.done).performClick();
        assertTrue(tabs.isFinishing());
        shadowOf(editor).receiveResult(toText, shadowOf(tabs).getResultCode(), null);
    }

    @Test
    public void typedTextsComeBackOnTheCardAndUndoRemovesTheLast() {
        FrameWorkingActivity editor = openEditor(2, "Asha");
        ViewGroup overlays = (ViewGroup) editor.findViewById(R.id.rrss);
        addText(editor, "First");
        addText(editor, "Second");
        // Each returned text adds one overlay view to rrss, in order.
        assertEquals(2, overlays.getChildCount());
        ImageView last = (ImageView) overlays.getChildAt(1);
        // The newest overlay shows the newest bitmap in textBitmaps, so overlay and list indexes
        // match.
        assertEquals(TextView_Tabs_Activity.textBitmaps.get(1), ((BitmapDrawable) last.getDrawable()).getBitmap());

        // Undo hides the last overlay instead of removing it, keeps the first visible and drops
        // the last bitmap from the list.
        click(editor, R.id.undo_text);
        assertEquals(View.GONE, last.getVisibility());
        assertEquals(View.VISIBLE, overlays.getChildAt(0).getVisibility());
        assertEquals(1, TextView_Tabs_Activity.textBitmaps.size());
    }

    @Test
    public void saveWritesTheCardAndItsScreenSharesItAndGoesHome() throws Exception {
        FrameWorkingActivity editor = openEditor(3, "Asha");
        // One save must write fake_id.jpg at the storage root and one Image<digits>.jpg inside
        // fake_id, both real JPEGs, insert two media rows, and start the screen that shows the
        // card.
        Intent shown = click(editor, R.id.save);

        File root = Environment.getExternalStorageDirectory();
        assertJpeg(new File(root, "fake_id.jpg"));
        File[] saved = new File(root, "fake_id").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image\\d+\\.jpg"));
        assertJpeg(saved[0]);
        assertEquals(2, shadowOf(editor.getContentResolver()).getInsertStatements().size());

        // The shown card's screen must display the image, hold an AdView as the first child of the
        // Ad container, share through a chooser and go home to Page1.
        FrameWorkingActivityDisplyImage display = start(FrameWorkingActivityDisplyImage.class, shown);
        assertNotNull(((ImageView) display.findViewById(R.id.image1)).getDrawable());
        assertTrue(((ViewGroup) display.findViewById(R.id.Ad)).getChildAt(0) instanceof AdView);
        assertShares(click(display, R.id.share));
        assertEquals(Page1.class.getName(), click(display, R.id.home).getComponent().getClassName());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndOpensNothing() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        FrameWorkingActivity editor = openEditor(1, "Asha");
        // A file stands where the folder of saved cards goes.
        assertTrue(new File(root, "fake_id").createNewFile());
        // With a file where the fake_id folder belongs, save starts nothing and toasts a message
        // beginning with not saved.
        assertNull(click(editor, R.id.save));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("not saved"));
        // A folder stands where fake_id.jpg goes: the copy in fake_id is not made either.
        assertTrue(new File(root, "fake_id").delete() && new File(root, "fake_id.jpg").delete());
        // With fake_id.jpg now a folder, saving fails before fake_id is made, so no copy is left
        // behind.
        assertTrue(new File(root, "fake_id.jpg").mkdir());
        assertNull(click(editor, R.id.save));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("not saved"));
        assertFalse(new File(root, "fake_id").exists());
    }

    @Test
    public void aSavedCardThatCannotBeReadIsNotShared() throws Exception {
        // Makes BitmapFactory return null for bytes that are not an image, so the text file
        // written below cannot be decoded.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File folder = new File(Environment.getExternalStorageDirectory(), "fake_id");
        assertTrue(folder.mkdirs());
        Files.write(new File(folder, "Image1.jpg").toPath(), "no image".getBytes());
        // Built with no intent extras, the display screen's share click must start nothing and
        // toast the message.
        DisplyImage display = Robolectric.buildActivity(DisplyImage.class).setup().get();
        assertNull(click(display, R.id.share));
        assertEquals("Image can not be shared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCreationListsSavedCardsAndDisplyImageSharesAndDeletesOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "fake_id");
        // With no folder yet, the list must be empty, which takes the null listFiles path.
        assertEquals(0, Robolectric.buildActivity(MyCreation.class).setup().get().<ListView>findViewById(R.id.creation_list).getCount());
        writeCard(new File(folder, "Image1.jpg"));
        writeCard(new File(folder, "Image2.jpg"));
        // files keeps listFiles() order, the order MyCreation shows and DisplyImage indexes, so
        // files[1] is the card at position 1.
        File[] files = folder.listFiles();

        MyCreation creations = Robolectric.buildActivity(MyCreation.class).setup().get();
        ListView list = (ListView) creations.findViewById(R.id.creation_list);
        assertEquals(2, list.getCount());
        assertEquals(files[1].getName(), list.getItemAtPosition(1));
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(creations).getNextStartedActivity();
        // Tapping row 1 must pass its position, not its name, as POS.
        assertEquals(1, open.getIntExtra("POS", -1));

        DisplyImage display = start(DisplyImage.class, open);
        assertNotNull(((ImageView) display.findViewById(R.id.image1)).getDrawable());
        assertTrue(((ViewGroup) display.findViewById(R.id.Ad1)).getChildAt(0) instanceof AdView);

        assertShares(click(display, R.id.share));
        // Sharing must write a copy to temp.jpg at the storage root, and that copy must be a JPEG.
        assertJpeg(new File(Environment.getExternalStorageDirectory(), "temp.jpg"));

        // Delete must remove only the card at POS and then open MyCreation, which lists the one
        // left.
        Intent back = click(display, R.id.text_delete);
        assertFalse(files[1].exists());
        assertTrue(files[0].exists());
        MyCreation after = start(MyCreation.class, back);
        assertEquals(1, after.<ListView>findViewById(R.id.creation_list).getCount());
    }
}
