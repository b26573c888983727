/*
 * Runs the classic home screen: an eight-tab pager with a navigation drawer, plus a toolbar image
 * that opens the course dialog. onCreate fills the static results-board list if it is empty, wires
 * the toolbar and drawer, then binds the pager and the tabs so the selected tab and the shown page
 * stay in step. Drawer items open the profile, settings, store rating or a share sheet, or sign
 * out. Signing out revokes the Facebook permissions, deletes the stored user and, two seconds
 * later, clears the saved login fields and static caches before moving to AccountActivity. Two
 * back presses within one second end the process.
 */
package com.telmero.feng.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telmero.feng.R;
import com.telmero.feng.customPagers.CustomPagerMainPage;
import com.telmero.feng.fragments.Frag_DialogColg;
import com.telmero.feng.fragments.IntroSectionFragment;
import com.telmero.feng.data.PrefRepository;
import com.telmero.feng.dataStructures.ResultsDS;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.User;
import com.telmero.profile.ProfileActivity;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@Deprecated
public class MainPage_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Shared by onCreate, which sets it as the support action bar, and setNavigationDrawer, which
     * hands it to the drawer toggle so the toggle can draw the hamburger icon on it.
     */
    Toolbar toolbar;
    ActionBar actionBar;
    TabLayout tabLayout;
    Menu menu;
    CustomPagerMainPage customPagerMainPage;

    private InterstitialAd mInterstitialAd;

    AdView mAdView;

    /**
     * Default shared preferences, read in onCreate; signOut writes through it, so signOut can only
     * run after onCreate.
     */
    SharedPreferences preferences;
    PrefRepository prefRepository;
    ImageView imgToolbar;
    AsyncTask<Void, Void, Void> mRegisterTask;
    public static Activity fa;
    public static LinearLayout addLL;
    DrawerLayout drawer;
    NavigationView navView;
    ImageView navDrawerPic;
    TextView profile_name_txt, profile_email_txt;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after super so the secondary dex files are on the class path before any
        // other app class is loaded through this context.
        MultiDex.install(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);

        // StaticData outlives the activity, so this guard keeps a recreated screen from appending
        // the 25 boards a second time.
        if (StaticData.resultsBoardsList.isEmpty())
            setBoardsResults();

        tabLayout = findViewById(R.id.tabLayout);
        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        // The drawer is only wired when a support action bar exists; without one, drawer and
        // navView stay null.
        if (actionBar != null) {
            actionBar.setTitle("FSc");
            actionBar.setHomeButtonEnabled(true);
            setNavigationDrawer();
        }

        imgToolbar = findViewById(R.id.mainpage_asTool_go_to_setting_imageview);

        imgToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the course preference (Inter / Bachelors) for the colleges and admissions tabs
                new Frag_DialogColg().show(getSupportFragmentManager(), "course");
            }
        });
        prefRepository = new PrefRepository(getApplication());

        // Tab order must match the page order of CustomPagerMainPage, because the two listeners
        // below match tabs and pages by index: tab 2 (MCQS) shows page 2.
        tabLayout.addTab(tabLayout.newTab().setText("DASHBOARD"));
        tabLayout.addTab(tabLayout.newTab().setText("STUDY"));
        tabLayout.addTab(tabLayout.newTab().setText("MCQS"));
        tabLayout.addTab(tabLayout.newTab().setText("PAST PAPERS"));
        tabLayout.addTab(tabLayout.newTab().setText("COLLEGES"));
        tabLayout.addTab(tabLayout.newTab().setText("ADMISSIONS"));
        tabLayout.addTab(tabLayout.newTab().setText("Date Sheet"));
        tabLayout.addTab(tabLayout.newTab().setText("NEWS"));

        // The leading FF is the alpha byte, so the indicator is fully opaque.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFDFFF40"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The classic home's MCQS page is the classic tests' classes grid.
        customPagerMainPage = new CustomPagerMainPage(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only position 2 is replaced; every other index falls through to the base pager's
                // fragment.
                return position == 2 ? new IntroSectionFragment() : super.getItem(position);
            }
        };
        // The pager and the tabs follow each other, as in LogInActivity.
        ViewPager viewPager = findViewById(R.id.mainpage_viewPager);
        viewPager.setAdapter(customPagerMainPage);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void logoutFacebook() {

        // Without a current Facebook token there is nothing to revoke, so the request is skipped
        // entirely.
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null)
            return;

        // A DELETE on /me/permissions withdraws every permission the user granted this app on the
        // Graph API, not only the current session.
        GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/me/permissions/",
                null,
                HttpMethod.DELETE,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // The local logout waits for the request's callback, so it runs after the
                        // server answers, and the token is still valid while the request is being
                        // sent.
                        LoginManager.getInstance().logOut();
                    }
                });
        // Runs off the main thread; signOut is scheduled separately and does not wait for this to
        // finish.
        graphRequest.executeAsync();
    }


    private void signOut() {
        // Each key is overwritten with an empty or false value rather than removed, so later reads
        // find an empty value instead of a missing key.
        TinyDB.getInstance(MainPage_Activity.this).putBoolean(Constants.loging, false);
        TinyDB.getInstance(MainPage_Activity.this).putString(Constants.userEmail, "");
        TinyDB.getInstance(MainPage_Activity.this).putString(Constants.nameOfUser, "");
        TinyDB.getInstance(MainPage_Activity.this).putString(Constants.classurl, "");

        TinyDB.getInstance(MainPage_Activity.this).putString(Constants.accessToken, "");
        TinyDB.getInstance(MainPage_Activity.this).putObject(Constants.profile, new User());

        TinyDB.getInstance(MainPage_Activity.this).putListString(Constants.cityList, new ArrayList<>());
        TinyDB.getInstance(MainPage_Activity.this).putListObjectCity(Constants.cityList, new ArrayList<>());

        SharedPreferences.Editor editor = preferences.edit();
        // Setting firstTime back to true makes the next start behave like a fresh install for
        // whatever reads this flag.
        editor.putBoolean("firstTime", true);
        editor.putString("password", "");
        editor.putString("part", "");
        editor.putString("classId", "");
        editor.apply();

        // Resetting the first-call flags and the row counters to 0 makes the next user's lists
        // load again from the first row instead of continuing from this user's page.
        StaticData.firstTimeCallCouchingCenter = true;
        StaticData.firstTimeAdmmisonWebserviceCall = true;
        StaticData.firstTimeNewsWebserviceCall = true;

        StaticData.rowCounchingCenter = 0;
        StaticData.AdmissionRow = 0;

        StaticData.firstTimeDashboardWebserviceCall = true;
        StaticData.dashboardList.clear();

        StaticData.isUpdated = false;
        StaticData.newsRow = 0;

        TinyDB.getInstance(MainPage_Activity.this).putString(Constants.boardId, "");

        TinyDB.getInstance(MainPage_Activity.this).putString(Constants.StudyClass, "");
        TinyDB.getInstance(MainPage_Activity.this).putString(Constants.pastpaperId, "");

        // finish() removes this screen, so back from AccountActivity does not return to the
        // signed-out home.
        startActivity(new Intent(MainPage_Activity.this, AccountActivity.class));
        finish();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * 0 means no pending exit; 1 means a back press happened less than a second ago.
     */
    int back;

    public MainPage_Activity() {
        this.back = 0;
    }

    @Override
    public void onBackPressed() {
        // a second press within one second exits the app
        if (back == 0) {
            Toast.makeText(MainPage_Activity.this, "Press Back Again to Exit.", Toast.LENGTH_LONG).show();
            back++;
            // The helper thread only waits and then clears the flag, so the main thread is never
            // blocked during the one-second window.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // wait() needs the monitor of the object it is called on; here this is the
                        // Thread itself, so nothing else ever notifies it and the wait always runs
                        // the full timeout.
                        synchronized (this) {
                            wait(1000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    back = 0;
                }
            }.start();
        } else {
            // System.exit ends the whole process right after finish(), so other activities in the
            // task are not shown.
            finish();
            System.exit(0);
        }
    }

    public void goToTab(int index) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The inflated menu is stored so that other code can reach its items after creation.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.fav) {
            // This path finishes the home screen, whereas the drawer's settings item keeps it on
            // the back stack and sets comeFromSetting.
            Intent i = new Intent(MainPage_Activity.this, Selection_Activity.class);
            startActivity(i);
            finish();
        }

        if (item.getItemId() == R.id.enquiry) {
            Toast.makeText(getApplicationContext(), "Clicked", Toast.LENGTH_LONG).show();
        }

        // Every item, handled or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void setNavigationDrawer() {
        drawer = findViewById(R.id.drawer_layout);

        // The toggle listens to drawer open and close, and syncState draws the icon for the
        // drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navView = findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.exit:
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity; the process itself keeps running.
                finishAffinity();
                finish();
                break;

            case R.id.profile:
                Intent intent = new Intent(MainPage_Activity.this, ProfileActivity.class);
                startActivity(intent);
                break;

            case R.id.settings:
                // Set before the launch so Selection_Activity can tell it was reached from
                // settings rather than from the toolbar's fav item.
                StaticData.comeFromSetting = true;

                Intent i = new Intent(MainPage_Activity.this, Selection_Activity.class);
                startActivity(i);
                break;

            case R.id.signOut:

                logoutFacebook();

                prefRepository.deleteUserFromPref();
                // Two seconds later, without blocking the screen meanwhile, clears the rest of the
                // stored login and moves to AccountActivity.
                drawer.postDelayed(this::signOut, TimeUnit.SECONDS.toMillis(2));

                break;

            case R.id.rating: {
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telmero.feng"));
                startActivity(rateIntent);
                break;
            }

            case R.id.share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                String shareSub = "FSc";

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);

                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Visit this app on play store  https://play.google.com/store/apps/details?id=com.telmero.feng");

                startActivity(Intent.createChooser(sharingIntent, "Share using"));
                break;

            default:
                break;
        }
        // Runs for every item, so the drawer closes even after the exit and sign-out cases;
        // returning true marks the item as handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void setBoardsResults() {
        // Each entry is a numeric id, a display name and a results page URL; the list keeps this
        // insertion order, which is not sorted by id.
        StaticData.resultsBoardsList.add(new ResultsDS(30, "Abbottabad", "https://www.edu-portal.example/"  ));
        StaticData.resultsBoardsList.add(new ResultsDS(35, "AJK", "http://www.edu-portal.example/results/bise-ajk-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(31, "Banu", "https://www.edu-portal.example/results/bise-bannu-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(16, "Bahawalpur", "https://www.edu-portal.example/results/bise-bahawalpur-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(33, "Dera Ismail Kahn", "https://www.edu-portal.example/results/bise-di-khan-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(14, "DG Khan", "https://www.edu-portal.example/" ));
        StaticData.resultsBoardsList.add(new ResultsDS(10, "Fedreal", "https://www.edu-portal.example/"  ));
        StaticData.resultsBoardsList.add(new ResultsDS(8, "Faisalabad", "http://www.edu-portal.example/results/bise-faisalabad-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(6, "Gujranwala", "http://www.edu-portal.example/results/bise-gujranwala-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(23, "Hyderabad", "https://www.edu-portal.example/results/bise-hyderabad-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(12, "Karachi", "https://www.edu-portal.example/results/biek-karachi-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(28, "Kohat", "https://www.edu-portal.example/results/bise-kohat-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(1, "Lahore", "https://www.edu-portal.example/results/bise-lahore-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(20, "Larkana", "https://www.edu-portal.example/results/bise-larkana-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(13, "Multan", "https://www.edu-portal.example/results/bise-multan-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(29, "Malakand", "http://www.edu-portal.example/results/bise-malakand-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(52, "Mirpurkhas", "https://www.edu-portal.example/results/bise-mirpurkhas-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(32, "Mardan", "https://www.edu-portal.example/results/bise-mardan-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(26, "Peshawar", "https://www.edu-portal.example/results/bise-peshawar-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(18, "Quetta", "https://www.edu-portal.example/results/bise-quetta-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(7, "Rawalpindi", "https://www.edu-portal.example/results/bise-rawalpindi-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(9, "Sargodha", "https://www.edu-portal.example/results/bise-sargodha-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(45, "Sahiwal", "https://www.edu-portal.example/results/bise-sahiwal-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(27, "Swat", "https://www.edu-portal.example/results/bise-swat-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(21, "Sukkar", "https://www.edu-portal.example/results/bise-sukkur-fa-fsc-part-1-2-result.aspx"));
    }
}
