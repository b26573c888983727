/*
 * Fills the college detail screen from one Data entry of StaticData.myMainDataList, picked by a
 * shared position index rather than by intent extras. The text fields show the title, the address
 * with the city, the contact lines and the description. The course list is built into one block of
 * text.
 */
package com.telmero.feng.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.Data;
import com.telmero.feng.dataStructures.StaticData;

/**
 * Details of the college tapped in Frag_Colleges: StaticData.myMainDataList at
 * StaticData.counchingCenterPosition.
 */
public class ActivityDetailsPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_page);
        // The position must be a valid index when this activity starts; otherwise get throws.
        Data college = StaticData.myMainDataList.get(StaticData.counchingCenterPosition);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(college.getTitle());
        toolbar.setNavigationOnClickListener(v -> finish());

        // Spaces are encoded as %20 so Glide receives a loadable URL.
        Glide.with(this).load(college.getImage().replaceAll(" ", "%20")).into((ImageView) findViewById(R.id.detailsImage));
        ((TextView) findViewById(R.id.detailsTitle)).setText(college.getTitle());
        ((TextView) findViewById(R.id.detailsAddress)).setText(college.getAddress() + "\n" + college.getCity());
        ((TextView) findViewById(R.id.detailsContact)).setText(college.getPhone() + "\n" + college.getEmail() + "\n" + college.getWebsite());
        ((TextView) findViewById(R.id.detailsDescription)).setText(college.getDescription());

        StringBuilder courses = new StringBuilder();
        for (Data.Course course : college.getCourseList()) {
            // Each course becomes one line such as "BSCS  4 years  50000"; trim removes the last
            // newline.
            courses.append(course.getCourseName()).append("  ").append(course.getDuration())
                    .append("  ").append(course.getFee()).append("\n");
        }
        ((TextView) findViewById(R.id.detailsCourses)).setText(courses.toString().trim());
    }
}
