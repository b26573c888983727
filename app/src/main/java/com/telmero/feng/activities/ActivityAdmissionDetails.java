/*
 * Fills the admission detail screen from two sources: the launching intent's string extras and the
 * shared StaticData list. The course text is built from the admission's categories. A WebView then
 * loads the page at the Url extra inside the activity.
 */
package com.telmero.feng.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.DataAdmission;
import com.telmero.feng.dataStructures.StaticData;

/**
 * Details of the admission tapped in Frag_Admission: extras Name, Date, Ldate, LImage and Url,
 * the courses from StaticData.admissionDataList at StaticData.admissionDataPosition, and the
 * admission page loaded from Url.
 */
public class ActivityAdmissionDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("Name"));
        toolbar.setNavigationOnClickListener(v -> finish());

        ((TextView) findViewById(R.id.admissionName)).setText(getIntent().getStringExtra("Name"));
        ((TextView) findViewById(R.id.admissionStartDate)).setText("Dated: " + getIntent().getStringExtra("Date"));
        ((TextView) findViewById(R.id.admissionLastDate)).setText("Last Date: " + getIntent().getStringExtra("Ldate"));
        // Spaces are encoded as %20 so Glide receives a loadable URL; the LImage extra must be
        // present because replaceAll is called on it.
        Glide.with(this).load(getIntent().getStringExtra("LImage").replaceAll(" ", "%20"))
                .into((ImageView) findViewById(R.id.admissionImage));

        StringBuilder courses = new StringBuilder();
        // The caller must set admissionDataPosition to a valid index of admissionDataList before
        // starting this activity, or get throws.
        DataAdmission admission = StaticData.admissionDataList.get(StaticData.admissionDataPosition);
        // Null categories leave the course text empty.
        if (admission.getCategories() != null) {
            for (DataAdmission.Category category : admission.getCategories()) {
                // A category "Science" with courses "A" and "B" appends "Science:\n  A\n  B\n";
                // the later trim drops the final newline.
                courses.append(category.getCategoryName()).append(":");
                for (DataAdmission.Course course : category.getLst2())
                    courses.append("\n  ").append(course.getCourseName());
                courses.append("\n");
            }
        }
        ((TextView) findViewById(R.id.admissionCourses)).setText(courses.toString().trim());

        WebView webView = findViewById(R.id.admissionWebView);
        // With a WebViewClient set, links clicked in the page stay in this WebView instead of
        // opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("Url"));
    }
}
