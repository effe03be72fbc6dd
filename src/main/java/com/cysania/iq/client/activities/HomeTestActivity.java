/*
 * Builds a home list whose header holds an image banner pager, fetches the banner data over HTTP
 * and routes banner taps by their link. initView must run before showBanners, because it inflates
 * the header and finds the pager that showBanners fills. loadBanners hands the request to
 * HttpHelper with a BannerCallback bound to this activity. showBanners takes two parallel lists,
 * image URLs and link URLs, and turns each pair into a clickable page. BannerPagerAdapter reuses
 * the same few image views across an almost endless run of positions, and BannerClickListener
 * reads the link from the tapped view's tag.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.config.ApiUrls;
import com.cysania.iq.client.log.LogUtil;
import com.cysania.iq.client.net.HttpHelper;

import java.util.ArrayList;

public class HomeTestActivity extends BaseActivity {
    private ListView listView;
    private View headView;
    ViewPager viewPager;
    private ArrayList<ImageView> imageViews;
    Handler scrollHandler;
    ArrayList<String> imageUrls = new ArrayList<String>();
    ArrayList<String> linkUrls = new ArrayList<String>();
    boolean autoPlay = true;
    BannerClickListener clickListener;

    public static void launch(BaseActivity activity) {
        Intent intent = new Intent(activity, HomeTestActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.pager_home);
        listView = (ListView) this.findViewById(R.id.lv_home);
        // Inflated with no parent and attached as a list header, so the pager lives inside the
        // header rather than in the activity layout.
        headView = View.inflate(this, R.layout.headview_home, null);
        listView.addHeaderView(headView);
        viewPager = (ViewPager) headView.findViewById(R.id.vp_content);
    }

    @Override
    public void initData() {
        loadBanners();
    }

    private void loadBanners() {
        HttpHelper.request(this, ApiUrls.HOME_BANNER, new BannerCallback(this));
    }

    protected void showBanners(ArrayList<String> imageUrls, ArrayList<String> linkUrls) {
        imageViews = new ArrayList<ImageView>();
        //  添加图片
        clickListener = new BannerClickListener();
        // Index i of linkUrls is read for each image, so linkUrls needs at least as many entries
        // as imageUrls; the link rides on the view's tag for BannerClickListener.
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            ImageLoader.display(imageView, imageUrls.get(i));
            imageView.setTag(linkUrls.get(i));
            imageView.setOnClickListener(clickListener);
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        // 设置当前的item 为 1000 的倍数
        viewPager.setCurrentItem(1000, true);
        scrollHandler = new AutoScrollHandler(this);
        scrollHandler.sendEmptyMessageDelayed(0, 3000);
    }

    private ImageView createDot(int index) {
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dotView = inflator.inflate(R.layout.dot_image, null);
        ImageView smallDotView = (ImageView) dotView.findViewById(R.id.face_dot);
        smallDotView.setId(index);
        return smallDotView;
    }

    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // An almost unbounded count makes paging look endless; every position is folded onto
            // imageViews by modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView serves many positions, so it is detached from its current parent
            // before being added again. imageViews must not be empty, or the modulo divides by
            // zero.
            if (imageViews.get(position % imageViews.size()).getParent() != null)
                container.removeView(imageViews.get(position % imageViews.size()));
            try {
                container.addView(imageViews.get(position % imageViews.size()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The view itself is the page key, matched by identity in isViewFromObject.
            return imageViews.get(position % imageViews.size());
        }

    }

    class BannerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Lowercased, so the prefix checks below ignore case. The extracted ids and the opened
            // link keep their original case.
            String link = (String) v.getTag();
            String target = link.toLowerCase();
            LogUtil.d("-----url---" + target);
            if (target.startsWith("http://www.puzzles.example/quiz/question/")) {
                // Takes the text after the last slash, stopping at a dot only when one follows
                // that slash: .../question/123.html gives 123, and .../question/123 also gives
                // 123.
                String quesId = link.substring(link.lastIndexOf("/") + 1, link.lastIndexOf(".") > link.lastIndexOf("/") ? link.lastIndexOf(".") : link.length());
                System.out.println(quesId);
                AnswerQuizActivity.launch(HomeTestActivity.this, " ", quesId, " ", "true");
            } else if (target.contains("question")) {
                String id = link.substring(link.lastIndexOf("/") + 1, link.lastIndexOf(".") > link.lastIndexOf("/") ? link.lastIndexOf(".") : link.length());
                Intent intent = new Intent(HomeTestActivity.this, AnswerQuestionActivity.class);
                intent.putExtra("from_search_q_id", id);
                startActivity(intent);
            } else if (target.contains("group/topic")) {
                String id = "";
                if (target.endsWith("/")) {
                    id = link.substring(target.indexOf("group/topic") + "group/topic".length() + 1, link.lastIndexOf("/"));
                } else {
                    id = link.substring(target.indexOf("group/topic") + "group/topic".length() + 1);
                }
                Intent intent = new Intent(HomeTestActivity.this, TopicContentActivity.class);
                intent.putExtra("gt_id", id);
                startActivity(intent);
            } else {
                // Any other link opens unchanged in a web view.
                Intent intent = new Intent(HomeTestActivity.this, WebViewActivity.class);
                intent.putExtra("url", link);
                startActivity(intent);
            }
        }
    }
}
