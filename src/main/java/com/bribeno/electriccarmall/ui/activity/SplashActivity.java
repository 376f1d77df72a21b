/*
 * Splash and first-run guide screen. On every resume it shows the splash image and reads a stored
 * first-enter flag. Returning users are sent to MainActivity after one second. First-time users
 * see a guide ViewPager. If notifications are disabled and the notification dialog has not been
 * confirmed, that dialog appears first. Tapping either guide button stores the flag as false,
 * opens LoginActivity or MainActivity and removes this screen. agreementShown is the only state
 * kept across resumes.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.SpUtils;
import cn.rallera.cplibrary.util.ScreenUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.jpush.JPushUtils;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.activity_splash_image)
    RelativeLayout activitySplashImage;

    /**
     * getCount returns this array's length, so each entry is one guide page, decoded as a raw
     * resource bitmap by its id.
     */
    private int[] images = {
    };

    @Bind(R.id.guide_vp)
    ViewPager viewPager;
    @Bind(R.id.enter_main)
    LinearLayout enterMain;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    /**
     * onPageSelected indexes this array and descriptions by page position. Both arrays therefore
     * need at least as many entries as images, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private String[] titles = {
            "",
            "",
            ""
    };
    private String[] descriptions = {
            "权威的电动车买卖平台",
            "线上申请 省时省力",
            ""
    };


    /**
     * Set only when the notification dialog is confirmed. Once it is true, later resumes skip the
     * dialog and show the guide pager straight away.
     */
    private boolean agreementShown = false;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void onResume() {
        // Each resume first resets the views to the splash state, and decideStartPage then decides
        // what to show.
        activitySplashImage.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        enterMain.setVisibility(View.GONE);
        super.onResume();
        // This runs on every resume, so a returning user posts a new delayed navigation each time
        // the screen comes back.
        decideStartPage();
    }

    @Override
    protected void initBase() {
        ScreenUtil.setFullScreen(getActivity());
        super.initBase();
    }

    private void decideStartPage() {
        enterMain.setVisibility(View.GONE);
        // Example: on a first launch with notifications disabled, the dialog appears. Cancel shows
        // the guide at once. Confirm sets agreementShown, so the next resume takes the else branch
        // and shows the guide.
        if (isFirstEnter()){
            if (!JPushUtils.isNotificationEnabled(getActivity()) && !agreementShown){
                DialogHelper.showNotificationDialog(getActivity(), new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming only records the flag and leaves the splash image showing.
                        // The guide appears on the next onResume.
                        agreementShown = true;
                    }

                    @Override
                    public void onCancel() {
                        activitySplashImage.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        setupGuidePager();
                    }
                });
            }else{
                activitySplashImage.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                setupGuidePager();
            }

        }else{
            // A returning user stays on the splash image until goToMainDelayed navigates away.
            activitySplashImage.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            goToMainDelayed();
        }
    }



    @Override
    protected void initListeners() {

    }

    private void setupGuidePager() {
        // The enter buttons are shown only together with the guide pager. decideStartPage hides
        // them again on every run.
        enterMain.setVisibility(View.VISIBLE);
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so the comparison is by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getActivity());
                image.setScaleType(ImageView.ScaleType.FIT_END);
                // The bitmap is decoded from the raw resource id stored at this position in
                // images.
                image.setImageBitmap
                        (ImageLoader.decodeRawBitmap(SplashActivity.this,images[position]));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same ImageView that instantiateItem added and returned as the key.
                container.removeView((View) object);
            }
        };
        // A later resume can call setupGuidePager again, and a new adapter replaces the old one.
        viewPager.setAdapter(pagerAdapter);
        // setOnPageChangeListener replaces any earlier listener, so repeated setups do not stack
        // listeners.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvTitle.setText(titles[position]);
                tvContent.setText(descriptions[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void goToMainDelayed(){
        // The Handler is created on the UI thread here, so navigation runs there after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateTo(MainActivity.class);
            }
        },1000);
    }
    private boolean isFirstEnter(){
        // Reads is_first_enter from the sp_firstenter store, passing true in a one-element array.
        // onViewClicked is the only writer in this class, and it stores false.
        return SpUtils.getBoolean(getActivity(), "sp_firstenter", "is_first_enter",new boolean[]{true});
    }


    private void navigateTo(Class clzz) {
        // Opens the target screen first, then removes this one.
        openActivity(clzz);
        removeCurrentActivity();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back removes this activity directly and returns false. Every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            removeCurrentActivity();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    @OnClick({R.id.btn_login, R.id.btn_main})
    public void onViewClicked(View view) {
        // The flag is stored as false before either branch, so both buttons end the first-run
        // path.
        SpUtils.put(getActivity(), "sp_firstenter", "is_first_enter", Boolean.valueOf(false));
        switch (view.getId()) {
            case R.id.btn_login:
                navigateTo(LoginActivity.class);
                break;
            case R.id.btn_main:
                navigateTo(MainActivity.class);
                break;
        }
    }
}
