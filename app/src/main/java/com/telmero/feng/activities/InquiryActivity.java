/*
 * Collects a study inquiry from the signed-in user and sends it to a web service. onCreate reads
 * the user and the city list from InquireViewModel, fills two city spinners and the profile
 * fields, and wires the buttons. The submit handler checks the consent box and the inputs before
 * calling sendInquiry, which maps the chosen city title back to its id and issues an asynchronous
 * GET. A progress dialog held in a field covers the request and is closed by the response
 * callbacks or by onDestroy. Success and back navigation both open MainActivity and finish this
 * screen.
 */
package com.telmero.feng.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telmero.feng.R;
import com.telmero.model.InquireViewModel;
import com.telmero.utils.MainActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.fa.model.City;
import com.evreren.fa.model.User;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class InquiryActivity extends AppCompatActivity {

	Spinner spEdu, spDiv, spCity, spAttempts;
	EditText edtpassmarks, edtlastclassyear, edtboard;
	ImageView back;
	Button bInquiryScrSubmit;
	/**
	 * Created anew by each sendInquiry call and null until the first one, which is why every
	 * dismiss checks for null first.
	 */
	ProgressDialog progressBar;
	CheckBox cb;
	User user;
	InquireViewModel mViewModel;
	TextView name, email, contact;

	Toolbar toolbar;
	ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inquiry);
		mViewModel = new InquireViewModel(this.getApplication());
		// The user and its profile are read unguarded when the profile fields are filled below, so
		// both must be present here.
		user = mViewModel.getUser();

		name = findViewById(R.id.etInquiryScrName);
		email = findViewById(R.id.etInquiryScrEmail);
		contact = findViewById(R.id.etInquiryScrContact);
		cb = findViewById(R.id.cbInquiryScrCheck);

		back = findViewById(R.id.back);
		spCity = findViewById(R.id.spCity);
		spEdu = findViewById(R.id.spEdu);
		edtpassmarks = findViewById(R.id.edt_marks_last_class);
		edtlastclassyear=findViewById(R.id.edt_class_passed_year);
		edtboard=findViewById(R.id.edt_board);

		List<String> categories = new ArrayList<String>();
		categories.add("Your city of residence?");
		// The loop starts at index 1, so the first city from getCities never appears in the list;
		// with cities A, B, C the spinner holds the prompt, B and C. The prompt sits at position 0
		// and is the text the submit handler compares against.
		for (int i = 1; i < mViewModel.getCities().size(); i++)
			categories.add(mViewModel.getCities().get(i).getTitle());
		levelsAndDivisions();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, categories);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spCity.setAdapter(dataAdapter);
		// A fresh list is needed because the first adapter keeps a reference to the old one, so
		// reusing or clearing it would also change the city-of-residence spinner.
		categories = new ArrayList<String>();
		categories.add("Which city you want to study next?");
		for (int i = 1; i < mViewModel.getCities().size(); i++)
			categories.add(mViewModel.getCities().get(i).getTitle());
		levelsAndDivisions();
		dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item,
				categories);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spEdu.setAdapter(dataAdapter);

		// These fields are only filled from the stored profile; sendInquiry does not read them
		// back.
		name.setText(user.getProfile().getFullName());
		email.setText(user.getProfile().getEmail());
		contact.setText(user.getProfile().getPhoneNumber());

		bInquiryScrSubmit = findViewById(R.id.bInquiryScrSubmit);
		bInquiryScrSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The consent box is tested first, so an unchecked box gets its own message before
				// any field is validated.
				if(cb.isChecked())
				{
					// These prompts must equal the strings added at the top of each spinner list,
					// or an unchosen spinner passes validation. The board and year are only checked
					// for being non-empty; the marks must be a whole number, as they are sent as one.
					if(!spCity.getSelectedItem().toString().equals("Your city of residence?")
							&& !spEdu.getSelectedItem().toString().equals("Which city you want to study next?")
							&& !edtboard.getText().toString().equals("")
							&& !edtlastclassyear.getText().toString().equals("")
							&& edtpassmarks.getText().toString().matches("[0-9]{1,9}"))
					{
						sendInquiry();
					}
					else
					{
						Toast.makeText(getApplicationContext(), R.string.fillData, Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), R.string.checkRequired, Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Warns only when the box is unchecked; checking it shows nothing.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

				if(!isChecked)
					Toast.makeText(getApplicationContext(), R.string.checkRequired, Toast.LENGTH_SHORT).show();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}
	public void levelsAndDivisions()
	{

	}

	private void sendInquiry() {
		// Stays 0 when no city title matches the selection; with duplicate titles the last match
		// wins, because the loop never stops early.
		int cityid=0;

		for (City city : mViewModel.getCities()) {
			if (spCity.getSelectedItem().toString().equals(city.getTitle())) {
				cityid = city.getId();
			}
		}


		// Not cancelable, so the user cannot close it; only the response callbacks or onDestroy
		// dismiss it.
		progressBar = new ProgressDialog(InquiryActivity.this);
		progressBar.setMessage("Please wait...");
		progressBar.setCancelable(false);
		progressBar.show();

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("CityID",  cityid);
		// The click handler lets through only marks of up to nine digits, so they parse as an int.
		params.put("DivisionID",  Integer.parseInt(edtpassmarks.getText().toString()));
		// The values go out under the service's key names as they stand: board text as DateofBirth
		// and year text as Attempts, with fixed EducationLevel and CallMe strings.
		params.put("DateofBirth", edtboard.getText().toString());
		params.put("Attempts", edtlastclassyear.getText().toString());
		params.put("EducationLevel", "1");
		params.put("CallMe", "true");

		// 20000 ms, that is 20 seconds to wait for the response before the request fails.
		client.setResponseTimeout(20000);
		client.get("http://www.educationportal.example/loadmore.asmx/SaveCSSInquiry", params, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				// called before request is started

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  String responseString) {
				// called when response HTTP status is "200 OK"
				Toast.makeText(getApplicationContext(), R.string.inquiredSuccessfully, Toast.LENGTH_SHORT).show();
				if(progressBar != null)
					progressBar.dismiss();

				// Success leaves through a new MainActivity and finishes this screen, so back does
				// not return to the filled form.
				startActivity(new Intent(InquiryActivity.this, MainActivity.class));
				InquiryActivity.this.finish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String responseString, Throwable throwable) {
				if(progressBar != null)
					progressBar.dismiss();

				if(statusCode == 404){
					Toast.makeText(getApplicationContext(), R.string.resourceNotFound, Toast.LENGTH_LONG).show();
				}// When Http response code is '500'
				else if(statusCode == 500){
					Toast.makeText(getApplicationContext(), R.string.serverError, Toast.LENGTH_LONG).show();
				}// When Http response code other than 404, 500
				else{
					Toast.makeText(getApplicationContext(), R.string.unexpectedError, Toast.LENGTH_LONG).show();
				}


			}


		});

	}


	@Override
	protected void onDestroy() {
		// The sending dialog goes with its screen; a late response finds it already dismissed.
		if(progressBar != null)
			progressBar.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Any menu item, the up arrow included, leads back; onBackPressed already finishes this
		// screen, so the finish call after it repeats that.
		onBackPressed();
		InquiryActivity.this.finish();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		// super.onBackPressed finishes this activity, and starting MainActivity afterwards makes
		// back always land on a fresh main screen.
		super.onBackPressed();
		startActivity(new Intent(InquiryActivity.this, MainActivity.class));
		InquiryActivity.this.finish();
	}

}
