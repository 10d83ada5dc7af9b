/*
 * Displays one PDF asset, named by the "NAME" intent extra plus ".pdf", and remembers the reading
 * page per language in SharedPreferences. onCreate reads the extra, starts loading an interstitial
 * and calls LoadPDF. LoadPDF gets the saved page from getDefaultPageNumber, and if that page is
 * nonzero it lets the user choose between resuming and starting at page 0 before anything loads. A
 * toolbar action opens a dialog that takes a parah number from 1 to 30 and jumps to a fixed page
 * through NavigateToParah. onStop and onDestroy write pageToSave back under the same file and key
 * per language, and onDestroy also shows the interstitial.
 */
package com.velvitix.holyquran.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velvitix.holyquran.R;

public class PdfActivity extends AppCompatActivity {

    PDFView pdfView;
    /**
     * Intent extra that picks both the asset and the preferences file; "arabic", "english", "urdu"
     * and "hindi" are the values with a saved page.
     */
    String TYPE;
    Dialog dialog;
    /**
     * Saved page read before loading; stays 0 when nothing was saved or TYPE is not one of the
     * four known values.
     */
    int defaultPage;
    EditText gotoTextParah;

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.CustomTheme);

        setContentView(R.layout.activity_pdf);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must be set before LoadPDF and onStop, since both switch on it.
        TYPE = getIntent().getExtras().getString("NAME");

        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Started here so an ad may already be loaded when onDestroy calls show.
        loadInterstitial();

        pdfView = findViewById(R.id.pdfView);

        LoadPDF();
    }

    private void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void LoadPDF(){
        // Must run first, because the branch below reads the defaultPage it sets.
        getDefaultPageNumber();
        // A saved page of 0, whether never saved or left on the first page, skips the dialog and
        // loads straight away at page 0.
        if(defaultPage!=0){

            // Not cancelable, so back and outside taps do not close it and the PDF stays unloaded
            // until one of the two buttons is pressed.
            new AlertDialog.Builder(this)
                    .setTitle("Holy Quran Multi-Language")
                    .setMessage("Please select an option to Open")
                    .setCancelable(false)
                    .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Same configuration as the direct load below; only the starting page
                            // differs.
                            pdfView.fromAsset(TYPE+".pdf")
                                    .defaultPage(defaultPage)
                                    .enableSwipe(true)
                                    .swipeHorizontal(false)
                                    .enableAnnotationRendering(true)
                                    .scrollHandle(new DefaultScrollHandle(PdfActivity.this))
                                    .load();
                        }
                    })
                    .setNegativeButton("Start over", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Starting over only changes where this load begins; the stored page
                            // is overwritten later, when the activity stops.
                            pdfView.fromAsset(TYPE+".pdf")
                                    .defaultPage(0)
                                    .enableSwipe(true)
                                    .swipeHorizontal(false)
                                    .enableAnnotationRendering(true)
                                    .scrollHandle(new DefaultScrollHandle(PdfActivity.this))
                                    .load();
                        }
                    }).show();
        }
        else
            pdfView.fromAsset(TYPE+".pdf")
                    .defaultPage(defaultPage)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableAnnotationRendering(true)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .load();
    }

    /**
     * Each known TYPE has its own preferences file and key, and getInt returns 0 when the key was
     * never written; onStop and onDestroy write the same pairs.
     */
    private void getDefaultPageNumber(){
        switch(TYPE){
            case "arabic": {
                defaultPage = getSharedPreferences("PAGE_ARABIC", MODE_PRIVATE).getInt("key_arabic", 0);
                break;
            }
            case "english": {
                defaultPage = getSharedPreferences("PAGE_ENGLISH", MODE_PRIVATE).getInt("key_english", 0);
                break;
            }
            case "urdu": {
                defaultPage = getSharedPreferences("PAGE_URDU", MODE_PRIVATE).getInt("key_urdu", 0);
                break;
            }
            case "hindi": {
                defaultPage = getSharedPreferences("PAGE_HINDI", MODE_PRIVATE).getInt("key_hindi", 0);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_goto) {

            // Falls through to the superclass, so the method returns its result even for the
            // handled item.
            openInputDialogue();
        }

        return super.onOptionsItemSelected(item);
    }

    private void openInputDialogue(){
        // A new dialog is built on every call, and the field points at the newest one so the click
        // listener below dismisses the dialog that is showing.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.goto_dialog);
        gotoTextParah = dialog.findViewById(R.id.editText_GotoParah);
        Button buttonGotoParah = dialog.findViewById(R.id.button_gotoParah);

        buttonGotoParah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str=gotoTextParah.getText().toString();
                int val;
                try {
                    // An empty box, non-digit text or a number beyond int range throws, which
                    // shows the toast and leaves the dialog open.
                    val=Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    Toast.makeText(PdfActivity.this,"Wrong Entry",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only 1 to 30 are parahs; anything else shows the toast and the dialog stays open.
                if(val<1||val>30)
                {
                    Toast.makeText(PdfActivity.this,"Wrong Entry",Toast.LENGTH_SHORT).show();
                }
                else {
                    NavigateToParah(val);
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }

    /**
     * Maps a parah number to a fixed page index: parah 1 goes to 1, parahs 2 to 29 follow 20 times
     * (parah minus 1) plus 2, for example parah 5 gives 20 times 4 plus 2, which is 82, and parah
     * 30 goes to 586. The default case is unreachable from the dialog, which passes only 1 to 30.
     */
    private void NavigateToParah(int parah){
        switch(parah){
            case 1:
                pdfView.jumpTo(1);
                break;
            case 2:
                pdfView.jumpTo(22);
                break;
            case 3:
                pdfView.jumpTo(42);
                break;
            case 4:
                pdfView.jumpTo(62);
                break;
            case 5:
                pdfView.jumpTo(82);
                break;
            case 6:
                pdfView.jumpTo(102);
                break;
            case 7:
                pdfView.jumpTo(122);
                break;
            case 8:
                pdfView.jumpTo(142);
                break;
            case 9:
                pdfView.jumpTo(162);
                break;
            case 10:
                pdfView.jumpTo(182);
                break;
            case 11:
                pdfView.jumpTo(202);
                break;
            case 12:
                pdfView.jumpTo(222);
                break;
            case 13:
                pdfView.jumpTo(242);
                break;
            case 14:
                pdfView.jumpTo(262);
                break;
            case 15:
                pdfView.jumpTo(282);
                break;
            case 16:
                pdfView.jumpTo(302);
                break;
            case 17:
                pdfView.jumpTo(322);
                break;
            case 18:
                pdfView.jumpTo(342);
                break;
            case 19:
                pdfView.jumpTo(362);
                break;
            case 20:
                pdfView.jumpTo(382);
                break;
            case 21:
                pdfView.jumpTo(402);
                break;
            case 22:
                pdfView.jumpTo(422);
                break;
            case 23:
                pdfView.jumpTo(442);
                break;
            case 24:
                pdfView.jumpTo(462);
                break;
            case 25:
                pdfView.jumpTo(482);
                break;
            case 26:
                pdfView.jumpTo(502);
                break;
            case 27:
                pdfView.jumpTo(522);
                break;
            case 28:
                pdfView.jumpTo(542);
                break;
            case 29:
                pdfView.jumpTo(562);
                break;
            case 30:
                pdfView.jumpTo(586);
                break;
            default:
                break;
        }
    }

    /**
     * The current page, or the saved one while no PDF is loaded (the resume dialog is still open).
     */
    private int pageToSave(){
        return pdfView.getPageCount()==0 ? defaultPage : pdfView.getCurrentPage();
    }

    @Override
    protected void onStop() {
        // Saves the page under the same file and key that getDefaultPageNumber reads; an unknown
        // TYPE saves nothing.
        switch(TYPE){
            case "arabic": {
                getSharedPreferences("PAGE_ARABIC", MODE_PRIVATE).edit().putInt("key_arabic", pageToSave()).apply();
                break;
            }
            case "english": {
                getSharedPreferences("PAGE_ENGLISH", MODE_PRIVATE).edit().putInt("key_english", pageToSave()).apply();
                break;
            }
            case "urdu": {
                getSharedPreferences("PAGE_URDU", MODE_PRIVATE).edit().putInt("key_urdu", pageToSave()).apply();
                break;
            }
            case "hindi": {
                getSharedPreferences("PAGE_HINDI", MODE_PRIVATE).edit().putInt("key_hindi", pageToSave()).apply();
                break;
            }
            default:
                break;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Writes the same file and key as onStop, so the page stored is the one current at
        // destroy; apply updates the in-memory preferences at once and writes to disk in the
        // background.
        switch(TYPE){
            case "arabic": {
                getSharedPreferences("PAGE_ARABIC", MODE_PRIVATE).edit().putInt("key_arabic", pageToSave()).apply();
                break;
            }
            case "english": {
                getSharedPreferences("PAGE_ENGLISH", MODE_PRIVATE).edit().putInt("key_english", pageToSave()).apply();
                break;
            }
            case "urdu": {
                getSharedPreferences("PAGE_URDU", MODE_PRIVATE).edit().putInt("key_urdu", pageToSave()).apply();
                break;
            }
            case "hindi": {
                getSharedPreferences("PAGE_HINDI", MODE_PRIVATE).edit().putInt("key_hindi", pageToSave()).apply();
                break;
            }
            default:
                break;
        }


        // Shows the interstitial loaded since onCreate, then requests another one.
        interstitialAd.show();
        loadInterstitial();
        super.onDestroy();
    }
}
