/*
 * Lets the user type text and see it rendered by FontAdapter2 in a list, across three tabs, then
 * copy or share one rendering. The typed text lives in fontStyle and the active tab in
 * selectedTab, and each text change, tab click or clear passes both to fontAdapter.update. Tapping
 * a row reads the text shown in that row and opens a dialog to copy or share it. After either
 * action, showRateDialog shows a rating prompt, but only when the preference store holds nothing
 * under key "0".
 */
package com.brarovio.nameart.textdesign;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brarovio.nameart.textdesign.View.MyTextView_Bold;

import utils.AppState;
import utils.PreferenceStore;

import base.BaseActivity;

import adapters.FontAdapter2;

public class TextArt extends BaseActivity implements View.OnClickListener {
    private static final String TAG = TextArt.class.getSimpleName();
    EditText inputText;
    MyTextView_Bold previewText;
    FontAdapter2 fontAdapter;
    ImageView clearButton;
    ImageView backButton;
    ListView listView;
    private PreferenceStore preferenceStore;
    /**
     * Text handed to the adapter; "font style" is the placeholder until the user types, and the
     * clear button restores it.
     */
    String fontStyle = "font style";
    LinearLayout tabOne;
    LinearLayout tabTwo;
    LinearLayout tabThree;
    View lineFirst;
    View lineSecond;
    View lineThird;
    /**
     * 1, 2 or 3, matching the tab whose underline is visible; it is passed to the adapter on every
     * update.
     */
    int selectedTab = 1;

    /**
     * Does nothing when the preference store already has a value for key "0". Otherwise it shows a
     * dialog whose share and later buttons only dismiss it, while the rate button opens the store
     * page.
     */
    private void showRateDialog(){
        preferenceStore = new PreferenceStore(getApplicationContext());
        if (preferenceStore.getValues().get("0") == null){

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.alertdialog, null);
            dialogBuilder.setView(dialogView);

            ImageView shareButton = (ImageView) dialogView.findViewById(R.id.iv_share);
            ImageView rateButton = (ImageView) dialogView.findViewById(R.id.iv_rate);
            ImageView moreButton = (ImageView) dialogView.findViewById(R.id.iv_more);
            Button laterButton = (Button) dialogView.findViewById(R.id.btn_later);
            AlertDialog alertDialog = dialogBuilder.create();

            shareButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String appName = getPackageName();
                    // The event is recorded before the store page opens, whichever of the two
                    // intents succeeds.
                    preferenceStore.recordEvent(Integer.toString(1), "MenuScreen");
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                    }
                    alertDialog.dismiss();
                }
            });
            laterButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }

    }
    /**
     * Each tab shows its own underline and hides the other two. The default case returns early, so
     * other view ids do not refresh the list.
     */
    @Override
    public void onClick(View v) {

        /***    3 tabs click listener   ***/

        switch (v.getId()) {
            case R.id.ll_tab_one:
                lineFirst.setVisibility(View.VISIBLE);
                lineSecond.setVisibility(View.GONE);
                lineThird.setVisibility(View.GONE);
                selectedTab = 1;
                break;
            case R.id.ll_tab_two:
                lineFirst.setVisibility(View.GONE);
                lineSecond.setVisibility(View.VISIBLE);
                lineThird.setVisibility(View.GONE);
                selectedTab = 2;
                break;
            case R.id.ll_tab_three:
                lineFirst.setVisibility(View.GONE);
                lineSecond.setVisibility(View.GONE);
                lineThird.setVisibility(View.VISIBLE);
                selectedTab = 3;
                break;
            default:
                return;
        }
        fontAdapter.update(fontStyle, selectedTab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        previewText = (MyTextView_Bold) findViewById(R.id.preview);
        previewText.setVisibility(View.GONE);

        /*** 3 tabs variables declaration **/

        tabOne = (LinearLayout) findViewById(R.id.ll_tab_one);
        tabTwo = (LinearLayout) findViewById(R.id.ll_tab_two);
        tabThree = (LinearLayout) findViewById(R.id.ll_tab_three);
        lineFirst = findViewById(R.id.view_line_first);
        lineSecond = findViewById(R.id.view_line_second);
        lineThird = findViewById(R.id.view_line_third);
        inputText = (EditText) findViewById(R.id.textView);
        clearButton = (ImageView) findViewById(R.id.clear);
        backButton = (ImageView) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.listView);
        preferenceStore = new PreferenceStore(getApplicationContext());


        fontAdapter = new FontAdapter2(getApplicationContext(), AppState.fontNames, AppState.fontSizes, fontStyle, selectedTab);
        listView.setAdapter(fontAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The text comes from the row's rendered TextView, so what is copied or shared is
                // exactly what the adapter displayed.
                TextView textView = (TextView) view.findViewById(R.id.textView);

                final String text = textView.getText().toString();

                // toString never returns null, so in practice this tests only for an empty row.
                if (text != null && !"".equals(text)){

                    final Dialog dialog = new Dialog(TextArt.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.share_dialog);
                    // A transparent window background lets only the share_dialog layout's own
                    // drawing show.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Window window = dialog.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                    dialog.setCancelable(true);
                    ImageView shareButton = dialog.findViewById(R.id.btn_share_dialog);
                    ImageView whatsappIcon =dialog.findViewById(R.id.btn_whatsapp);
                    final ImageView copyButton =dialog.findViewById(R.id.btn_copy_dialog);
                    TextView msg = dialog.findViewById(R.id.txt_msg);
                    ImageView closeButton = dialog.findViewById(R.id.iv_close);
                    msg.setText(text);
                    copyButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Copying dismisses the dialog, while sharing below leaves it open
                            // behind the chooser.
                            AppState.copyToClipboard(TextArt.this,text);
                            Toast.makeText(TextArt.this,"Coppied to clipboard",Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            showRateDialog();

                        }
                    });
                    shareButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            AppState.shareText(TextArt.this, text);
                            showRateDialog();
                        }
                    });
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }else {
                    Toast.makeText(TextArt.this,"Please select text...",Toast.LENGTH_SHORT).show();

                }
            }
        });

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Runs on every keystroke. Deleting all characters leaves fontStyle empty rather
                // than the placeholder; only the clear button restores the placeholder.
                fontStyle = charSequence.toString();
                fontAdapter.update(fontStyle, selectedTab);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText(null) first fires onTextChanged with an empty sequence. Assigning the
                // placeholder afterwards is what brings "font style" back to the list.
                inputText.setText(null);
                fontStyle = "font style";
                fontAdapter.update(fontStyle, selectedTab);
                fontAdapter.notifyDataSetChanged();
            }
        });

        // click listeners

        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * option back press
     *
     * @param item menu item
     * @return selected item or not
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen the same way the back button does.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
