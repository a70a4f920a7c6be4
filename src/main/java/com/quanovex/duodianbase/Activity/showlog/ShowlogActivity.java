/*
 * Builds a log browser on top of BaseActivity. onInitData walks the QuadaFen folders recursively,
 * collects every file into mFiles, sorts them by modification time and fills the adapter in that
 * same order, so a list position is also an index into mFiles. Tapping an item reads the whole
 * file as UTF-8 into a scrolling TextView that takes the list's place. The title bar's back button
 * first swaps the list back and closes the screen only on a second press.
 */
package com.quanovex.duodianbase.Activity.showlog;

import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.Activity.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 日志查看: lists the log files under QuadaFen/ in the app's external and internal files dirs,
 * newest first; a tap shows the file's text, back returns to the list.
 */
public class ShowlogActivity extends BaseActivity {
    private static final String LOG_ROOT = "QuadaFen";

    private ListView mListView;
    private ScrollView mTextScroll;
    private TextView mTextView;
    private ArrayAdapter<String> mAdapter;
    /**
     * Kept in the same order as mAdapter's rows; onItemClick depends on that to find the tapped
     * file.
     */
    private final List<File> mFiles = new ArrayList<>();

    @Override
    public void onInitUI() {
        super.onInitUI();
        getLayoutInflater().inflate(R.layout.baseui_showlog_view, mLayout_body);
        setTitleText(getString(R.string.baseui_showlog_title));

        mListView = (ListView) findViewById(R.id.baseui_showlog_lv);
        mTextScroll = (ScrollView) findViewById(R.id.baseui_showlog_sv);
        mTextView = (TextView) findViewById(R.id.baseui_showlog_tv);
        mAdapter = new ArrayAdapter<>(this, R.layout.baseui_showlog_item);
        mListView.setAdapter(mAdapter);
        // When no files are found, the empty view is shown instead of a blank list.
        mListView.setEmptyView(findViewById(R.id.baseui_showlog_empty));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFile(mFiles.get(position));
            }
        });
        SetBackBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTextScroll.getVisibility() == View.VISIBLE) {
                    mTextScroll.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    setTitleText(getString(R.string.baseui_showlog_title));
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // getExternalFilesDir can return null when shared storage is not available; in that case
        // only the internal folder is scanned.
        File external = getExternalFilesDir("");
        if (external != null) {
            addFiles(new File(external, LOG_ROOT));
        }
        addFiles(new File(getFilesDir(), LOG_ROOT));
        Collections.sort(mFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a gives descending order, so the file modified most recently
                // comes first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : mFiles) {
            // The label is the parent folder's name, the file name and a readable size; a file
            // lying directly in QuadaFen gets QuadaFen as its prefix.
            mAdapter.add(file.getParentFile().getName() + "/" + file.getName()
                    + "  (" + Formatter.formatFileSize(this, file.length()) + ")");
        }
    }

    private void addFiles(File dir) {
        File[] children = dir.listFiles();
        // listFiles returns null for a missing folder or for a plain file, which ends this branch
        // without adding anything.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                addFiles(child);
            } else {
                mFiles.add(child);
            }
        }
    }

    private void showFile(File file) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            char[] buffer = new char[4096];
            int n;
            // read returns -1 at the end of the file; the text is built up in chunks of 4096 chars
            // and held in memory in full.
            while ((n = reader.read(buffer)) > 0) {
                text.append(buffer, 0, n);
            }
        } catch (IOException e) {
            // A read error shows up as text, after whatever was read before it failed.
            text.append(e.toString());
        }
        setTitleText(file.getName());
        mTextView.setText(text);
        mListView.setVisibility(View.GONE);
        mTextScroll.setVisibility(View.VISIBLE);
        // Resets the scroll so each file opens at its top instead of at the position left by the
        // previous file.
        mTextScroll.scrollTo(0, 0);
    }
}
