/*
 * Builds the home screen: it inflates the layout, shows a header avatar that belongs to the
 * hosting activity, greets the user by stored name when logged in, and wires each card to open its
 * screen. onCreateView starts up to three network calls. Banners fill a view pager that a Timer
 * running SliderTimer advances. Contact details fill the phone label, which the phone row later
 * passes to a messaging intent. Video progress cached in course prefs is uploaded and cleared on
 * success. The timer created in the banner callback is cancelled in onDestroyView.
 */
package com.lorrator.rameshsinghclasses.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorrator.rameshsinghclasses.Activities.Auth.LoginActivity;
import com.lorrator.rameshsinghclasses.Activities.Course.OurCoursesActivity;
import com.lorrator.rameshsinghclasses.Activities.FreeVideos.FreeVideosActivity;
import com.lorrator.rameshsinghclasses.Activities.LearnWithRameshClasses.LearnWithRameshClassesActivity;
import com.lorrator.rameshsinghclasses.Activities.MyCourse.MyCourseActivity;
import com.lorrator.rameshsinghclasses.Activities.TestSeries.TestSeriesLanding;
import com.lorrator.rameshsinghclasses.Activities.TestYourSelf.TestYourSelfActivity;
import com.lorrator.rameshsinghclasses.R;
import com.lorrator.rameshsinghclasses.adapter.SliderPagerAdapter;
import com.lorrator.rameshsinghclasses.custom.DialogLoader;
import com.lorrator.rameshsinghclasses.dialogsheet.CourseLangSelectDialogSheet;
import com.lorrator.rameshsinghclasses.model.BannersModel.BannersDataModel;
import com.lorrator.rameshsinghclasses.model.BannersModel.BannersModel;
import com.lorrator.rameshsinghclasses.model.CommonModel.CommonResponseModel;
import com.lorrator.rameshsinghclasses.model.ContactUsModel.ContactUsDataModel;
import com.lorrator.rameshsinghclasses.model.ContactUsModel.ContactUsModel;
import com.lorrator.rameshsinghclasses.model.VideoModel.VideoDataModel;
import com.lorrator.rameshsinghclasses.model.VideoModel.VideoModel;
import com.lorrator.rameshsinghclasses.network.APIClient;
import com.lorrator.rameshsinghclasses.prefmgr.CoursePrefsManager;
import com.lorrator.rameshsinghclasses.prefmgr.MyAppPrefsManager;
import com.lorrator.rameshsinghclasses.prefmgr.UserPrefManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Home extends Fragment {

    RelativeLayout main_lay;
    Animation animation;
    private ViewPager sliderpager;
    private TabLayout indicator;
    /**
     * Assigned only when the banner call succeeds, just before the timer is scheduled; SliderTimer
     * reads its size to know where the pager wraps back to the first page.
     */
    List<BannersDataModel> bannersDataModels;
    TextView cont_phone,name;
    CircleImageView circleImageView;
    LinearLayout phone_ins;
    CoursePrefsManager coursePrefsManager;
    TextView learnLabel;
    CardView course_offers,my_course,free_videos,test_series,resources,testyourself;
    DialogLoader dialogLoader;
    UserPrefManager userPrefManager;
    MyAppPrefsManager myAppPrefsManager;
    /**
     * Created only inside the banner success callback, so it stays null if banners never load;
     * onDestroyView checks for that before cancelling.
     */
    Timer timer;
    public Fragment_Home() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The avatar lives in the activity's layout rather than this fragment's view, so it is
        // looked up through getActivity(); this screen makes it visible and the transactions
        // screen hides it.
        circleImageView = getActivity().findViewById(R.id.displayImageView);
        circleImageView.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(getContext(),R.anim.frombottomtop);
        main_lay = view.findViewById(R.id.main_lay);
        cont_phone = view.findViewById(R.id.cont_phone);
        name = view.findViewById(R.id.name);
        phone_ins = view.findViewById(R.id.phone_ins);
        learnLabel = view.findViewById(R.id.learnLabel);
        course_offers = view.findViewById(R.id.course_offers);
        my_course = view.findViewById(R.id.my_course);
        free_videos = view.findViewById(R.id.free_videos);
        test_series = view.findViewById(R.id.test_series);
        testyourself = view.findViewById(R.id.testyourself);
        resources = view.findViewById(R.id.resources);
        userPrefManager = new UserPrefManager(getContext());
        coursePrefsManager = new CoursePrefsManager(getContext());
        // Html.fromHtml with a flags argument exists only from API 24 (N), so older devices use
        // the single-argument form; both render the <i> tag so the middle word appears in italics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            learnLabel.setText(Html.fromHtml("LEARN <i>with</i> Arun Mehta", Html.FROM_HTML_MODE_COMPACT));
        } else {
            learnLabel.setText(Html.fromHtml("LEARN <i>with</i> Arun Mehta"));
        }
        dialogLoader = new DialogLoader(getContext(),"rippleprogress.json");

        // One Animation instance is attached to every section, including the pager and indicator
        // below, so they all share a single bottom-to-top entrance with the same timing.
        main_lay.setAnimation(animation);
        course_offers.setAnimation(animation);
        my_course.setAnimation(animation);
        free_videos.setAnimation(animation);
        test_series.setAnimation(animation);
        resources.setAnimation(animation);
        testyourself.setAnimation(animation);
        myAppPrefsManager = new MyAppPrefsManager(getContext());
        // The login flag comes from app prefs while the name comes from user prefs; logged-out
        // users get a plain greeting with no name.
        if (myAppPrefsManager.isUserLoggedIn()){
            name.setText("Hello, "+userPrefManager.getUserName());
        }else {
            name.setText("Hello");
        }
        sliderpager = view.findViewById(R.id.slider_pager);
        indicator = view.findViewById(R.id.indicator);

        sliderpager.setAnimation(animation);
        indicator.setAnimation(animation);

        // Shown just before the banner request; onResponse and onFailure both hide it, so it is
        // dismissed whatever the outcome.
        dialogLoader.showProgressDialog();
        APIClient.getInstance().getBanners().enqueue(new Callback<BannersModel>() {
            @Override
            public void onResponse(Call<BannersModel> call, Response<BannersModel> response) {

                // Hidden before the isAdded check, so the dialog is dismissed even when the
                // fragment has been detached by the time the response arrives; everything after
                // that check touches views and the context.
                dialogLoader.hideProgressDialog();
                if (!isAdded()) return;
                if (response.isSuccessful()){
                    // The server signals success with the string "1" rather than a boolean or the
                    // HTTP status.
                    if (response.body().getSuccess().equals("1")){
                        bannersDataModels = response.body().getBannersDataModels();
                        SliderPagerAdapter viewPageAdapter = new SliderPagerAdapter(getContext(), bannersDataModels);
                        sliderpager.setAdapter(viewPageAdapter);
                        timer=new Timer();
                        // The first advance comes after 4 seconds, then one every 6 seconds. For
                        // example, with 3 banners the pager moves 0 to 1 at 4 s, 1 to 2 at 10 s
                        // and back to 0 at 16 s.
                        timer.scheduleAtFixedRate(new SliderTimer(),4000,6000);
                        // Ties the dot indicator to the pager; the true flag makes the tabs
                        // rebuild if the adapter's data changes.
                        indicator.setupWithViewPager(sliderpager,true);
                    }
                }

            }

            @Override
            public void onFailure(Call<BannersModel> call, Throwable t) {

                dialogLoader.hideProgressDialog();
            }
        });

        APIClient.getInstance().getContact().enqueue(new Callback<ContactUsModel>() {
            @Override
            public void onResponse(Call<ContactUsModel> call, Response<ContactUsModel> response) {

                if (response.isSuccessful()){
                    if (response.body().getSuccess().equals("1")){
                        // Only the first contact entry is used; its phone text becomes the number
                        // the phone row sends to the messaging intent.
                        ContactUsDataModel contactUsDataModel = response.body().getContactUsDataModels().get(0);
                        cont_phone.setText(contactUsDataModel.getPhone());
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactUsModel> call, Throwable t) {

            }
        });

        phone_ins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is restricted to one package, so startActivity throws when that app
                // is not installed; the catch turns this into a red snackbar asking the user to
                // install it.
                try {
                    openWhatsappContact(cont_phone.getText().toString());
                }catch (Exception e){
                    Snackbar snackbar = Snackbar.make(name,"Please Install Whatsapp..", Snackbar.LENGTH_LONG);
                    snackbar.setBackgroundTint(ContextCompat.getColor(getContext(), R.color.red_active));
                    snackbar.show();
                }
            }
        });

        course_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bottom sheet offers two language cards. Each card opens the course list with a
                // language extra of "english" or "hindi" and then dismisses the sheet.
                CourseLangSelectDialogSheet dialog = new CourseLangSelectDialogSheet(getContext()).setColoredNavigationBar(true);
                dialog.setView(R.layout.course_lang_select);
                View sheet = dialog.getInflatedView();
                CardView englishCard,hindiCard;
                englishCard = sheet.findViewById(R.id.english_card);
                hindiCard = sheet.findViewById(R.id.hindi_card);
                englishCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), OurCoursesActivity.class);
                        intent.putExtra("language","english");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

                hindiCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), OurCoursesActivity.class);
                        intent.putExtra("language","hindi");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });

        my_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // My courses need an account, so logged-out users are sent to the login screen
                // instead.
                if (myAppPrefsManager.isUserLoggedIn()){
                    startActivity(new Intent(getContext(), MyCourseActivity.class));
                }else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });

        free_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), FreeVideosActivity.class));
            }
        });

        test_series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TestSeriesLanding.class));
            }
        });

        resources.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LearnWithRameshClassesActivity.class));
            }
        });

        testyourself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TestYourSelfActivity.class));
            }
        });

        // Video progress saved locally as JSON is parsed and posted with the auth token. The cache
        // is cleared only when the server answers "1", so a failed upload is sent again the next
        // time this view is created.
        if (coursePrefsManager.getVideoData()!=null){
            Gson gson = new Gson();
            // A TypeToken is needed because the element type of a generic List is erased at
            // runtime, and Gson would otherwise not know to build VideoDataModel objects.
            List<VideoDataModel> videos = gson.fromJson(coursePrefsManager.getVideoData(),new TypeToken<List<VideoDataModel>>(){}.getType());
            APIClient.getInstance().updateVideoDuration(userPrefManager.getAuthToken(),new VideoModel(videos)).enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                    if (response.isSuccessful()){
                        if (response.body().getSuccess().equals("1")){
                            coursePrefsManager.clearVideoData();
                        }
                    }

                }

                @Override
                public void onFailure(Call<CommonResponseModel> call, Throwable t) {

                }
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so it no longer posts page changes to a pager whose view is gone.
        if (timer != null) timer.cancel();
    }

    /**
     * The smsto: URI with ACTION_SENDTO opens a compose screen for the number exactly as it
     * appears in the phone label, in the app whose package is set below.
     */
    void openWhatsappContact(String number) {
        Uri uri = Uri.parse("smsto:" + number);
        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
        i.setPackage("com.whatsapp");
        startActivity(i);
    }

    /**
     * TimerTask.run executes on the Timer's own background thread, so the page change is posted to
     * the main looper, where view updates must happen.
     */
    class SliderTimer extends TimerTask {

        @Override
        public void run() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Advances one page and wraps after the last. For example, with size 3 the
                    // pages go 0 to 1, 1 to 2, then 2 to 0.
                    if (sliderpager.getCurrentItem() <bannersDataModels.size()-1) {
                        sliderpager.setCurrentItem(sliderpager.getCurrentItem() + 1);
                    } else
                        sliderpager.setCurrentItem(0);
                }
            });
        }
    }

}
