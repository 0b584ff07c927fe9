/*
 * Shows a full-screen, three-page intro pager with a row of indicator dots and a login button that
 * appears on the last page. PageAdapter creates a PlaceholderFragment for each page and passes a
 * 1-based page number, which chooses the layout and the fonts. buildCircles adds one dot per page
 * once, and setIndicator recolors the dots on each page change. The login button sends the user to
 * home or to sign-in, depending on a saved "fromsettingsfragment" flag, and then records
 * "forthefirsttime" in the same preferences. The page transition comes from a static list of
 * transformer classes, created by reflection.
 */
package com.evvivik.evvivik.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.gc.materialdesign.views.ButtonRectangle;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.util.ArrayList;

public class HelpScreens extends FragmentActivity {
    /**
     * NUM_PAGES sets the adapter count, the number of dots and the bound checked in setIndicator;
     * onPageSelected assumes the last page is index 2, which is NUM_PAGES - 1.
     */
    static final int NUM_PAGES = 3;
    private static final ArrayList<TransformerItem> TRANSFORM_CLASSES;
    private static KenBurnsView animationView;
    private PagerAdapter mAdapter;
    private ViewPager mPager;
    private LinearLayout circles;
    private ButtonRectangle button_login;
    private ButtonRectangle login;

    static {
        TRANSFORM_CLASSES = new ArrayList<TransformerItem>();
        TRANSFORM_CLASSES.add(new TransformerItem(DefaultTransformer.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersive-sticky flags are applied again on every resume, so the status and
        // navigation bars are hidden again when the screen comes back to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_tutorial);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        button_login = (ButtonRectangle) findViewById(R.id.button_login);

        login = (ButtonRectangle) findViewById(R.id.login_button_material);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The saved flag picks the target: if it is set, the user goes to the home screen;
                // if not, to SignIn_Activity with the extra "idplayernotification" set to the text
                // "null".
                SharedPreferences sharedPreferences=getSharedPreferences("Whatsup",Context.MODE_PRIVATE);
                Boolean fromsettings_fragement=sharedPreferences.getBoolean("fromsettingsfragment",false);
                if(fromsettings_fragement)
                {
                        Intent intent=new Intent(HelpScreens.this,HomeScreenActvityDrawable.class);
                         startActivity(intent);
                    finish();
                }
                else
                {
                    Intent intent = new Intent(HelpScreens.this, SignIn_Activity.class);
                    intent.putExtra("idplayernotification", "null");
                    startActivity(intent);
                    finish();
                }

                // This write still runs after finish(), because finish only schedules the close.
                // commit() writes synchronously before the handler returns.
                SharedPreferences sharedprefrences = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedprefrences.edit();
                editor.putBoolean("forthefirsttime", true);
                editor.commit();
            }
        });
        button_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the home screen without finishing the intro, so Back returns to it.
                Intent intent = new Intent(HelpScreens.this, HomeScreenActvityDrawable.class);
                startActivity(intent);
            }
        });

        mAdapter = new PageAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        // The same index picks both the starting page and the entry in TRANSFORM_CLASSES.
        int selected = 0;
        mPager.setCurrentItem(selected);
        try {
            // With reverse drawing order set to true, the pager draws its child pages from last to
            // first.
            final boolean reverseDrawingOrder = true;
            // newInstance needs a public no-argument constructor. If it fails, the stack trace is
            // printed and the pager keeps running with no transformer.
            mPager.setPageTransformer(reverseDrawingOrder, TRANSFORM_CLASSES.get(selected).clazz.newInstance());
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
                // Only the last page, index 2, shows the login button. Pages 0 and 1 hide both
                // buttons. For example, swiping from page 1 to page 2 makes login visible, and
                // swiping back hides it again.
                if (position == 2) {
                    button_login.setVisibility(View.INVISIBLE);
                    login.setVisibility(View.VISIBLE);

                } else if(position < 2){

                    button_login.setVisibility(View.INVISIBLE);
                    login.setVisibility(View.INVISIBLE);

                } else if(position == 2){

                    button_login.setVisibility(View.INVISIBLE);
                    login.setVisibility(View.INVISIBLE);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        buildCircles();

    }

    private void buildCircles() {
        circles = (LinearLayout) findViewById(R.id.circles);

        float scale = getResources().getDisplayMetrics().density;
        // This converts 10dp to pixels and rounds to the nearest pixel: at density 2.0, 10 * 2.0 +
        // 0.5 = 20.5, which truncates to 20px.
        int padding = (int) (10 * scale + 0.5f);

        for (int i = 0; i < NUM_PAGES; i++) {
            ImageView circle = new ImageView(this);
            circle.setImageResource(R.mipmap.ic_swipe_indicator_white_18dpnew);
            circle.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            circle.setAdjustViewBounds(true);
            circle.setPadding(padding, 0, padding, 0);
            circles.addView(circle);

        }

        // The first dot is highlighted to match the starting page 0, because onPageSelected does
        // not fire for the first page.
        setIndicator(0);
    }

    private void setIndicator(int index) {

        // An index of NUM_PAGES or more leaves every dot unchanged.
        if (index < NUM_PAGES) {
            for (int i = 0; i < NUM_PAGES; i++) {
                // This assumes the container holds exactly the NUM_PAGES ImageViews added by
                // buildCircles, in page order.
                ImageView circle = (ImageView) circles.getChildAt(i);

                if (i == index) {
                    // Every dot uses the same outline drawable; only the color filter marks the
                    // current page (whitewith100opacity) against the others (text_selected).
                    circle.setColorFilter(getResources().getColor(R.color.whitewith100opacity));

                    circle.setImageResource(R.drawable.introscreen_oval_outline);
                } else {
                    circle.setColorFilter(getResources().getColor(R.color.text_selected));
                    circle.setImageResource(R.drawable.introscreen_oval_outline);
                }
            }
        }
    }

    /**
     * Holds a transformer class together with its simple name; toString returns that name.
     */
    private static final class TransformerItem {

        final Class<? extends ViewPager.PageTransformer> clazz;
        final String title;

        public TransformerItem(Class<? extends ViewPager.PageTransformer> clazz) {
            this.clazz = clazz;
            title = clazz.getSimpleName();
        }

        @Override
        public String toString() {
            return title;
        }
    }

    private static final class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            final Bundle bundle = new Bundle();
            // The page number is stored 1-based: pager index 0 becomes 1 (welcome_fragment1), 1
            // becomes 2 (welcome_fragment2) and 2 becomes 3 (welcome_fragment3).
            bundle.putInt(PlaceholderFragment.EXTRA_POSITION, position + 1);
            final PlaceholderFragment fragment = new PlaceholderFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

    }

    public static class PlaceholderFragment extends Fragment {

        private static final String EXTRA_POSITION = "EXTRA_POSITION";

        /**
         * The framework needs this public no-argument constructor to recreate the fragment when
         * restoring state; the page number comes back through the arguments Bundle.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            Bundle args = getArguments();
            // PageAdapter.getItem always sets the arguments; if a page number fell outside 0 to 3,
            // rootview would stay null.
            int position = args.getInt(EXTRA_POSITION);
            View rootview = null;

            if (position == 0) {
                rootview = inflater.inflate(R.layout.welcome_fragment1, container, false);

            } else if (position == 1) {
                rootview = inflater.inflate(R.layout.welcome_fragment1, container, false);


            } else if (position == 2) {
                rootview = inflater.inflate(R.layout.welcome_fragment2, container, false);
            } else if (position == 3) {

                rootview = inflater.inflate(R.layout.welcome_fragment3, container, false);
            }


            // Each layout contains only some of these ids, and findViewById returns null for the
            // others. The null checks below decide which group of text views to style, and the
            // first complete group wins.
            TextView text_one_Experience = (TextView) rootview.findViewById(R.id.text_one_Experience);
            TextView text_one = (TextView) rootview.findViewById(R.id.text_one);

            TextView text_one_Explore = (TextView) rootview.findViewById(R.id.text_one_Explore);
            TextView text_two = (TextView) rootview.findViewById(R.id.text_two);

            TextView text_your = (TextView) rootview.findViewById(R.id.text_your);
            TextView text_lifestyle = (TextView) rootview.findViewById(R.id.text_lifestyle);
            TextView text_your_2 = (TextView) rootview.findViewById(R.id.text_your_2);
            TextView text_city = (TextView) rootview.findViewById(R.id.text_city);

            if (text_one_Experience != null && text_one != null) {
                text_one_Experience.setTypeface(WhatsUpBangaloreUtility.getBlackJackFace(getActivity()));
                text_one.setTypeface(WhatsUpBangaloreUtility.getRegularSlab(getActivity()));
            } else if (text_one_Explore != null && text_two != null) {
                text_one_Explore.setTypeface(WhatsUpBangaloreUtility.getBlackJackFace(getActivity()));
                text_two.setTypeface(WhatsUpBangaloreUtility.getRegularSlab(getActivity()));
            } else if (text_your != null && text_lifestyle != null && text_your_2 != null && text_city != null) {
                text_your.setTypeface(WhatsUpBangaloreUtility.getRegularSlab(getActivity()));
                text_lifestyle.setTypeface(WhatsUpBangaloreUtility.getBlackJackFace(getActivity()));
                text_your_2.setTypeface(WhatsUpBangaloreUtility.getRegularSlab(getActivity()));
                text_city.setTypeface(WhatsUpBangaloreUtility.getBlackJackFace(getActivity()));
            }

            return rootview;
        }
    }


}
