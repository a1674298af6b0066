/*
 * Shows one page of a book's text from a raw resource, read again each time the screen is created,
 * in a single TextView. Subclasses choose the resource through the constructor. Android builds an
 * activity through its public no-argument constructor, and this class has none.
 */
package com.TalraVan.TalraVanDuongSinh.TCQActivityReadND;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.TalraVan.TalraVanDuongSinh.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reading screen shared by the three books: shows the page given by the int extra "numberpage".
 * A book's pages ship in res/raw as lines "page|text"; a page with several lines shows them all.
 */
public class TCQActiNoiDung extends AppCompatActivity {

    private final int bookResource;

    protected TCQActiNoiDung(int bookResource) {
        this.bookResource = bookResource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcq_activity_noidung);
        TextView content = findViewById(R.id.noidung);
        // Without the extra the page is 0, so only lines starting with "0|" would be shown.
        content.setText(readPage(getIntent().getIntExtra("numberpage", 0)));
    }

    private String readPage(int page) {
        // The bar after the number keeps page 1 from matching pages 10 to 19: "1|" is not a prefix
        // of "12|...".
        String prefix = page + "|";
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(bookResource), StandardCharsets.UTF_8))) {
            // The whole file is scanned on every open; matching lines are kept in file order, each
            // followed by a newline.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith(prefix)) {
                    text.append(line.substring(prefix.length())).append('\n');
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the book's pages", e);
        }
        // trim drops the final newline; a page with no matching line gives an empty string.
        return text.toString().trim();
    }
}
