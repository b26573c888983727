/*
 * Builds a column of zoomable page views from the launching intent. It uses exactly one image
 * source, in priority order: local files, then the list of page URLs, then the single URL. addPage
 * appends one view per page and returns it, so the caller can fill it by decoding a file or
 * through Glide. The PDF button does not depend on the image source and is hidden when no PDF
 * extra is present.
 */
package com.telmero.feng.newActivites;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;
import com.telmero.feng.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows one past paper. A downloaded paper (IMAGE_PATH: its pages' files, joined by
 * File.pathSeparator) is shown from the device; otherwise its
 * page images (MULIMG), or its single image (URL), load from the web. A paper with a PDF offers
 * to open it.
 */
public class PaperDetailsActivity extends AppCompatActivity {

    /**
     * The container that addPage appends to; it must be looked up before any page is added.
     */
    LinearLayout paperPagesLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_details);

        Toolbar toolbar = findViewById(R.id.paperDetailsToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Past Paper");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        paperPagesLl = findViewById(R.id.paperPagesLl);
        String url = getIntent().getStringExtra("URL");
        String imagePath = getIntent().getStringExtra("IMAGE_PATH");
        String pdf = getIntent().getStringExtra("PDF");
        ArrayList<String> pages = getIntent().getStringArrayListExtra("MULIMG");

        if (imagePath != null && !imagePath.isEmpty()) {
            // Splits on the same separator DownloadImage used to join the paths, so each entry is
            // one saved file. decodeFile returns null for a file it cannot read, which leaves that
            // page blank.
            for (String page : imagePath.split(File.pathSeparator)) {
                addPage().setImageBitmap(BitmapFactory.decodeFile(page));
            }
        } else if (pages != null && !pages.isEmpty()) {
            for (String page : pages) {
                // Each page gets its own view before loading, and the placeholder shows until
                // Glide finishes.
                Glide.with(this).load(page).placeholder(R.drawable.noimage).into(addPage());
            }
        } else if (url != null && !url.isEmpty()) {
            Glide.with(this).load(url).placeholder(R.drawable.noimage).into(addPage());
        }

        Button pdfBt = findViewById(R.id.paperPdfBt);
        if (pdf != null && !pdf.isEmpty()) {
            pdfBt.setVisibility(View.VISIBLE);
            // The chooser lets the user pick any installed PDF viewer; the URI is passed exactly
            // as the extra gave it.
            pdfBt.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(pdf), "application/pdf");
                startActivity(Intent.createChooser(intent, "Open PDF"));
            });
        } else {
            pdfBt.setVisibility(View.GONE);
        }
    }

    /**
     * Each new view takes full width and wraps its height. With adjustViewBounds the height
     * follows the image's aspect ratio, so pages stack at their natural proportions.
     */
    private ImageView addPage() {
        ZoomageView page = new ZoomageView(this);
        page.setAdjustViewBounds(true);
        paperPagesLl.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return page;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply finishes, returning to whatever launched this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
