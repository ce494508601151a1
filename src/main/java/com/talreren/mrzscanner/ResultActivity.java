/*
 * Builds a two-column list from the intent: a first row with the code type, then one row for each
 * name and value pair taken from an alternating string list. It also attaches an info popup and
 * four link buttons, each button going to a shared listener with its own index from 0 to 3.
 */
package com.talreren.mrzscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.scanner.ui.InfoPopupListener;
import app.scanner.ui.ResultAdapter;
import app.scanner.ui.ResultLinkListener;

/**
 * The result screen: the code type, then each parsed field with its value.
 */
public class ResultActivity extends Activity {
    /**
     * Intent keys written by ScanActivity.showResult and read in onCreate; the two screens must
     * use the same strings.
     */
    static final String EXTRA_CODE_TYPE = "codeType";
    /** Field names and values, alternating. */
    static final String EXTRA_FIELDS = "fields";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(row(getString(R.string.code_type), getIntent().getStringExtra(EXTRA_CODE_TYPE)));
        ArrayList<String> fields = getIntent().getStringArrayListExtra(EXTRA_FIELDS);
        // Pairs are read only while a value follows the name, so a null list adds no rows and a
        // trailing unpaired name is dropped. For example, five entries give two field rows.
        for (int i = 0; fields != null && i + 1 < fields.size(); i += 2) {
            rows.add(row(fields.get(i), fields.get(i + 1)));
        }
        ListView list = findViewById(R.id.lv_fields);
        // The keys "label" and "value" must match those that row writes, so that each map's label
        // fills text1 and its value fills text2.
        list.setAdapter(new ResultAdapter(this, this, rows, new String[]{"label", "value"},
                new int[]{android.R.id.text1, android.R.id.text2}));

        PopupWindow popup = new PopupWindow(getLayoutInflater().inflate(R.layout.popup_info, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        findViewById(R.id.btn_info).setOnClickListener(new InfoPopupListener(this, popup));
        findViewById(R.id.btn_back).setOnClickListener(new ResultLinkListener(this, 0));
        findViewById(R.id.btn_learn_more).setOnClickListener(new ResultLinkListener(this, 1));
        findViewById(R.id.btn_source).setOnClickListener(new ResultLinkListener(this, 2));
        findViewById(R.id.btn_contact).setOnClickListener(new ResultLinkListener(this, 3));
    }

    private static Map<String, String> row(String label, String value) {
        Map<String, String> row = new HashMap<>();
        row.put("label", label);
        row.put("value", value);
        return row;
    }
}
