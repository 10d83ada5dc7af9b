/*
 * Opens PdfActivity with a language in the "NAME" extra and checks the saved-page prompt, page
 * saving, the go-to-parah dialog and the interstitial log lines. The page is read from
 * PDFView.getCurrentPage, where load takes the page count from the asset through PDFBox and jumpTo
 * clamps to 0 through pageCount - 1. Saved pages live in one SharedPreferences file per language,
 * "PAGE_<LANG>" with key "key_<lang>", which the tests seed and read directly. Each open() idles
 * the main looper, so dialogs and document loads have finished before any assertion.
 */
package com.velvitix.holyquran;

import static com.velvitix.holyquran.HomeActivityTest.INTERSTITIAL;
import static com.velvitix.holyquran.HomeActivityTest.adLogs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;
import com.velvitix.holyquran.Activities.PdfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    private static ActivityController<PdfActivity> open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class).putExtra("NAME", name);
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the same per-language file that the activity writes, so a test can seed a page before
     * opening or check one after closing.
     */
    private static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static int page(PdfActivity reader) {
        return ((PDFView) reader.findViewById(R.id.pdfView)).getCurrentPage();
    }

    /** Opens the go-to dialog from the toolbar item, types the entry and presses its button. */
    private static Dialog gotoParah(PdfActivity reader, String entry) {
        // Runs the activity's options-item handling for action_goto, the same as a toolbar tap.
        shadowOf(reader).clickMenuItem(R.id.action_goto);
        // Returns the most recent dialog shown in this test, which may be one from an earlier open
        // unless ShadowDialog is reset.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editText_GotoParah)).setText(entry);
        dialog.findViewById(R.id.button_gotoParah).performClick();
        idle();
        return dialog;
    }

    @Test
    public void opensTheLanguagesPdfAtPageZeroWithoutAsking() {
        PdfActivity reader = open("english").get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, page(reader));
        // PDFView logs under "PDFView" only when loading fails, so an empty log means the English
        // asset was read.
        assertTrue(ShadowLog.getLogsForTag("PDFView").isEmpty());
        // Exact list: opening requests the interstitial once and shows nothing.
        assertEquals(Collections.singletonList(INTERSTITIAL + "loadAd"), adLogs());
    }

    @Test
    public void savedPageOffersResumeOrStartOverAndCannotBeCancelled() {
        // commit() writes synchronously, so the activity sees page 123 in onCreate.
        prefs("PAGE_URDU").edit().putInt("key_urdu", 123).commit();
        open("urdu").pause().stop().destroy();
        // Closing while the resume prompt is still unanswered leaves the saved 123 in place.
        assertEquals(123, prefs("PAGE_URDU").getInt("key_urdu", -1));

        PdfActivity resumed = open("urdu").get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Back cannot dismiss the prompt, so the user must choose between resuming and starting
        // over.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Passes only if the Urdu PDF has more than 123 pages, because jumpTo clamps to the last
        // page.
        assertEquals(123, page(resumed));

        PdfActivity restarted = open("urdu").get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, page(restarted));
    }

    @Test
    public void stopAndDestroySaveThePageForThatLanguageOnly() {
        ActivityController<PdfActivity> arabic = open("arabic");
        // Parah 3 leads to page 42, as the table in gotoParahJumpsToItsPageAndCloses also expects.
        gotoParah(arabic.get(), "3");
        arabic.pause().stop();
        assertEquals(42, prefs("PAGE_ARABIC").getInt("key_arabic", -1));

        // Clearing the file before destroy proves that destroy saves the page again on its own,
        // not only stop.
        prefs("PAGE_ARABIC").edit().clear().commit();
        arabic.destroy();
        assertEquals(42, prefs("PAGE_ARABIC").getInt("key_arabic", -1));
        // One load on open, then stop shows the interstitial and requests a new one.
        assertEquals(Arrays.asList(INTERSTITIAL + "loadAd", INTERSTITIAL + "show", INTERSTITIAL + "loadAd"), adLogs());

        for (String other : new String[] {"PAGE_ENGLISH", "PAGE_URDU", "PAGE_HINDI"}) {
            assertTrue(prefs(other).getAll().isEmpty());
        }
        // Without the reset, getLatestDialog could return the Arabic reader's dialog.
        ShadowDialog.reset();
        PdfActivity english = open("english").get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, page(english));
    }

    @Test
    public void gotoParahJumpsToItsPageAndCloses() {
        PdfActivity reader = open("hindi").get();
        // Pairs of parah and expected page; for example, parah 30 leads to page 586.
        int[][] parahToPage = {{1, 1}, {3, 42}, {29, 562}, {30, 586}};
        for (int[] pair : parahToPage) {
            Dialog dialog = gotoParah(reader, String.valueOf(pair[0]));
            assertFalse(dialog.isShowing());
            assertEquals(pair[1], page(reader));
        }
    }

    @Test
    public void wrongEntriesShowTheToastAndKeepTheDialog() {
        PdfActivity reader = open("hindi").get();
        // Moves to parah 2, page 22, so that a wrong entry can be seen to leave a non-zero page
        // unchanged.
        gotoParah(reader, "2");
        // Empty text, a non-number, a value too big for an int, a parah above 30, zero and a
        // negative number.
        for (String entry : new String[] {"", "abc", "99999999999", "31", "0", "-5"}) {
            ShadowToast.reset();
            Dialog dialog = gotoParah(reader, entry);
            assertEquals("Wrong Entry", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            assertEquals(22, page(reader));
            // Closes the dialog the failed entry left open before the next round opens a new one.
            dialog.dismiss();
        }
    }
}
