/*
 * A single ViewPager adapter serves many screens, taking its behaviour from pageType and its pages
 * from host, which each type casts to a different owner. instantiateItem looks up or builds the
 * page for a position, usually caching it in a map or list on the host. It then attaches the
 * page's view to the container and returns that same view as the page key. isViewFromObject relies
 * on this by comparing identity. destroyItem detaches the view again, except for the two looping
 * banner types, and getCount reports either the host's list size or a fixed page count per type.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.ActivityContext;
import com.cysania.iq.client.base.impl.CategoryFragment;
import com.cysania.iq.client.base.impl.ContentRevealState;
import com.cysania.iq.client.base.impl.EmotionPageView;
import com.cysania.iq.client.base.impl.HomeCategoryFragment;
import com.cysania.iq.client.base.impl.HomePageView;
import com.cysania.iq.client.base.impl.HomePageView2;
import com.cysania.iq.client.base.impl.HomeSectionView;
import com.cysania.iq.client.base.impl.LevelPage;
import com.cysania.iq.client.base.impl.MainTabsPage;
import com.cysania.iq.client.base.impl.MyQuestionsPage;
import com.cysania.iq.client.base.impl.TaskBoardLoader;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.CommentLongClickListener;
import com.cysania.iq.client.ui.PhotoView;
import com.viewpagerindicator.R;
import app.base.BaseActivity;
import app.base.BasePager;
import app.base.BaseView;
import app.base.ImageSaver;
import app.base.ImageViewerClickListener;
import app.base.ListPager;
import page.PageFactory;
import compat.ColorUtils;
import home.HomeView;
import image.ImageUrlHelper;
import app.common.util.BitmapHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultiPageAdapter extends PagerAdapter {
    /**
     * Selects the branch in every switch below. Values 0 to 18 each name a host type, and any
     * other value treats host as an ArrayList of BasePager.
     */
    public final int pageType;
    /**
     * The owner of the pages, cast per pageType. It must match the type, or the casts in each
     * method throw ClassCastException.
     */
    public Object host;

    public MultiPageAdapter() {
        super();
        // The value 19 matches no case, so this adapter takes the default branches with a null
        // host, and getCount then returns 0.
        this.pageType = 19;
    }

    public MultiPageAdapter(int type, Object host) {
        super();
        this.pageType = type;
        this.host = host;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Every branch adds a root view to the container and returns that same view, which is what
        // isViewFromObject later compares against.
        switch (pageType) {
            case 0: {
                BrowsePicActivity adapter = (BrowsePicActivity) host;
                // Only four holders are kept, keyed by position modulo 4, and they are reused
                // across pages. For example, position 6 takes key 2 and reuses the holder built
                // for position 2, swapping in its own URL below.
                int imageCacheKey = position % 4;
                HashMap<Integer, ImageSaver> cache = adapter.imageCache;
                cache.size();
                ImageSaver imageSaver = cache.get(imageCacheKey);
                // A missing holder is built once. The build inflates the page layout, sets a
                // loading image, shows a progress view, prepares the photo view and wires its
                // listeners before the holder is stored under its key.
                if (imageSaver == null) {
                    BrowsePicRunnable callback = adapter.dismissListener;
                    ImageSaver imageSaverObj = new ImageSaver();
                    imageSaver = imageSaverObj;

                    imageSaverObj.bitmapUtils = BitmapHelper.getBitmapUtils();
                    imageSaverObj.activity = adapter;
                    imageSaverObj.callback = callback;
                    View inflatedView = View.inflate(adapter, R.layout.page_browse_pic, null);
                    imageSaverObj.bitmapUtils.configDefaultLoadingImage(R.drawable.img_loading);
                    imageSaverObj.progressView = (CircularProgressView) inflatedView.findViewById(R.id.progress_view);
                    imageSaverObj.progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
                    imageSaverObj.progressView.setVisibility(View.VISIBLE);
                    imageSaverObj.photoView = (PhotoView) inflatedView.findViewById(R.id.iv_show_pic);
                    imageSaverObj.photoView.zoomEnabled = true;
                    // Zoom is switched on, and adjustViewBounds lets the image view size itself to
                    // the picture's aspect ratio.
                    imageSaverObj.photoView.setAdjustViewBounds(true);
                    ImageView saveButton = (ImageView) inflatedView.findViewById(R.id.iv_save_ques);
                    // The save button, the photo tap and the long press all get listeners bound to
                    // the holder rather than to a position, so they follow the holder as it is
                    // reused for other positions.
                    saveButton.setOnClickListener(new ImageViewerClickListener(imageSaverObj, 0));
                    imageSaverObj.photoView.setOnClickListener(new ImageViewerClickListener(imageSaverObj, 1));
                    imageSaverObj.photoView.setOnLongClickListener(new CommentLongClickListener(7, imageSaverObj));
                    imageSaverObj.rootView = inflatedView;
                    // The holder, including its inflated root view, stays in the host's
                    // imageCache. Every position that folds to this key therefore gets the same
                    // view object.
                    cache.put(imageCacheKey, imageSaverObj);
                }
                View pager = imageSaver.rootView;
                // The URL is read by the real position, not the folded key, and is stored on the
                // holder before display, so the holder records the picture it currently shows.
                String picUrl = (String) adapter.picUrls.get(position);
                imageSaver.imageUrl = picUrl;
                // buildUrl turns the stored URL into the address to load. The image goes into the
                // holder's photoView with an ImageLoadCallback tied to the holder.
                imageSaver.bitmapUtils.display(imageSaver.photoView, ImageUrlHelper.buildUrl(picUrl), new ImageLoadCallback(10, imageSaver));
                container.addView(pager);
                return pager;
            }
            case 1: {
                BuyVIPActivity activity = (BuyVIPActivity) host;
                // These pages come prebuilt from the host's list and are attached as they are,
                // with no loading step here.
                BasePager pager2 = (BasePager) activity.pages.get(position);
                container.addView(pager2.view);
                return pager2.view;
            }
            case 2: {
                CollectionActivity activity = (CollectionActivity) host;
                // Unlike type 1, this type runs loadData every time the page is instantiated, not
                // only the first time.
                BasePager pager2 = (BasePager) activity.fragments.get(position);
                pager2.loadData();
                container.addView(pager2.view);
                return pager2.view;
            }
            case 3: {
                EditTopicActivity adapter = (EditTopicActivity) host;
                // Emotion pages rebuild their grid on every instantiation; types 7 and 13 repeat
                // this with their own host lists.
                EmotionPageView emotionPageView = (EmotionPageView) adapter.pendingItems.get(position);
                emotionPageView.populateGrid();
                View view = emotionPageView.view;
                container.addView(view);
                return emotionPageView.view;
            }
            case 4: {
                MainActivity activity = (MainActivity) host;
                // PageFactory supplies the page on each call, and its view is first detached from
                // any former parent because Android's addView throws when the child already has
                // one.
                BasePager pager2 = PageFactory.getPage(position, activity);
                View pagerView = pager2.view;
                ViewParent pagerViewParent = pagerView.getParent();
                if (pagerViewParent instanceof ViewGroup) {
                    ((ViewGroup) pagerViewParent).removeView(pagerView);
                }
                container.addView(pager2.view);
                // Only the first HomeCategoryFragment seen is kept as the activity's homeFragment;
                // later ones leave the field as it is.
                if ((pager2 instanceof HomeCategoryFragment) && activity.homeFragment == null) {
                    activity.homeFragment = (HomeView) pager2;
                }
                View pagerView2 = pager2.view;
                return pagerView2;
            }
            case 5: {
                MatchActivity activity = (MatchActivity) host;
                HashMap cache = activity.levelCache;
                // Level pages are made lazily and cached in levelCache by position. Positions 0 to
                // 4 each build a LevelPage with the same number and also store it in level1View to
                // level5View in order. getCount is fixed at 5, so only these positions arrive.
                BasePager pager = (BasePager) cache.get(position);
                if (pager == null) {
                    LevelPage levelPage;
                    switch (position) {
                        case 0:
                            levelPage = new LevelPage(0, activity);
                            pager = levelPage;
                            activity.level1View = levelPage;
                            break;
                        case 1:
                            levelPage = new LevelPage(1, activity);
                            pager = levelPage;
                            activity.level2View = levelPage;
                            break;
                        case 2:
                            levelPage = new LevelPage(2, activity);
                            pager = levelPage;
                            activity.level3View = levelPage;
                            break;
                        case 3:
                            levelPage = new LevelPage(3, activity);
                            pager = levelPage;
                            activity.level4View = levelPage;
                            break;
                        case 4:
                            levelPage = new LevelPage(4, activity);
                            pager = levelPage;
                            activity.level5View = levelPage;
                            break;
                        default:
                            break;
                    }
                    cache.put(position, pager);
                }
                // loadData runs on every instantiation, whether the page came from the cache or
                // was just built.
                pager.loadData();
                container.addView(pager.view);
                return pager.view;
            }
            case 6: {
                NewTaskActivity adapter = (NewTaskActivity) host;
                // Task pages are cached in pendingTasks, and each new page is also stored on the
                // host's matching pageNAdapter field. Position 3 builds TaskBoardLoader with kind
                // 2, not 3, while positions 2 and 4 build other page kinds.
                ListPager pager3 = (ListPager) adapter.pendingTasks.get(position);
                if (pager3 == null) {
                    switch (position) {
                        case 0: {
                            TaskBoardLoader taskPage = new TaskBoardLoader(0, adapter);
                            pager3 = taskPage;
                            if (adapter.taskConfig != null) {
                                // A failing setData is printed and swallowed, so the page is still
                                // cached and attached.
                                try {
                                    pager3.setData(adapter.taskConfig);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            adapter.page1Adapter = taskPage;
                            break;
                        }
                        case 1: {
                            TaskBoardLoader taskPage = new TaskBoardLoader(1, adapter);
                            pager3 = taskPage;
                            if (adapter.taskConfig != null) {
                                try {
                                    pager3.setData(adapter.taskConfig);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            adapter.page2Adapter = taskPage;
                            break;
                        }
                        case 2: {
                            HomeSectionView achievementPage = new HomeSectionView(adapter);
                            pager3 = achievementPage;
                            // The four arrays each hold eight entries, and every checked flag
                            // starts false.
                            achievementPage.hints = new String[]{"master_qiandao", "middle_qiandao", "middle_level",
                                    "middle_match", "middle_quize", "middle_rank", "middle_invitevisitor",
                                    "middle_inspect"};
                            achievementPage.checked = new boolean[]{false, false, false, false, false, false, false, false};
                            achievementPage.jsonObjects = new ArrayList<>();
                            achievementPage.labels = new String[]{adapter.getString(R.string.str_1752), adapter.getString(R.string.str_1753),
                                    adapter.getString(R.string.str_1754), adapter.getString(R.string.str_1755),
                                    adapter.getString(R.string.str_1756), adapter.getString(R.string.str_1757),
                                    adapter.getString(R.string.str_1758), adapter.getString(R.string.str_1759)};
                            achievementPage.tags = new String[]{adapter.getString(R.string.str_1760), adapter.getString(R.string.str_1761),
                                    adapter.getString(R.string.str_1762), adapter.getString(R.string.str_1762),
                                    adapter.getString(R.string.str_1763), adapter.getString(R.string.str_1764),
                                    adapter.getString(R.string.str_1765), adapter.getString(R.string.str_1766)};
                            if (adapter.taskConfig != null) {
                                try {
                                    pager3.setData(adapter.taskConfig);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            adapter.page3Adapter = achievementPage;
                            break;
                        }
                        case 3: {
                            TaskBoardLoader taskPage = new TaskBoardLoader(2, adapter);
                            pager3 = taskPage;
                            if (adapter.taskConfig != null) {
                                try {
                                    pager3.setData(adapter.taskConfig);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            adapter.page4Adapter = taskPage;
                            break;
                        }
                        case 4: {
                            ContentRevealState extraPage = new ContentRevealState(adapter);
                            pager3 = extraPage;
                            if (adapter.taskConfig != null) {
                                try {
                                    pager3.setData(adapter.taskConfig);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            adapter.page5Adapter = extraPage;
                            break;
                        }
                        default:
                            break;
                    }
                    // New pages are stored under their position, so later calls reuse them instead
                    // of rebuilding them.
                    adapter.pendingTasks.put(position, pager3);
                }
                pager3.getClass();
                // The config is applied again after the lookup, so a cached page is refreshed with
                // the host's current taskConfig whenever it is instantiated. A new page therefore
                // gets setData twice.
                if (adapter.taskConfig != null) {
                    try {
                        pager3.setData(adapter.taskConfig);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                container.addView(pager3.view);
                return pager3.view;
            }
            case 7: {
                NewWriteComment adapter = (NewWriteComment) host;
                EmotionPageView emotionPageView = (EmotionPageView) adapter.cachedItems.get(position);
                emotionPageView.populateGrid();
                View view = emotionPageView.view;
                container.addView(view);
                return emotionPageView.view;
            }
            case 8: {
                SearchAllActivity adapter = (SearchAllActivity) host;
                // Search pages come from the host's list and are attached without loading; types 9
                // and 10 do the same with their own hosts.
                BaseView baseView = (BaseView) adapter.searchPages.get(position);
                View view = baseView.view;
                container.addView(view);
                return baseView.view;
            }
            case 9: {
                SearchAllActivity2 adapter = (SearchAllActivity2) host;
                BaseView baseView = (BaseView) adapter.searchPages.get(position);
                View view = baseView.view;
                container.addView(view);
                return baseView.view;
            }
            case 10: {
                SearchTopicGroupActivity adapter = (SearchTopicGroupActivity) host;
                BaseView baseView = (BaseView) adapter.searchPages.get(position);
                View view = baseView.view;
                container.addView(view);
                return baseView.view;
            }
            case 11: {
                SelectPuzzleActivity adapter = (SelectPuzzleActivity) host;
                BasePager pager2 = (BasePager) adapter.pages.get(position);
                pager2.loadData();
                container.addView(pager2.view);
                return pager2.view;
            }
            case 12: {
                ShowMyQuesActivity activity = (ShowMyQuesActivity) host;
                MyQuestionsPage questionsPage = null;
                // Position 0 maps to pageAll with kind 1, position 1 to pageAnswered with kind 0,
                // and position 2 to pageUnanswered with kind 2. A page built here is not written
                // back to those fields, so while a field stays null, each call makes a fresh page.
                switch (position) {
                    default: {
                        break;
                    }
                    case 0: {
                        questionsPage = activity.pageAll;
                        if (questionsPage == null) {
                            questionsPage = new MyQuestionsPage(1, activity);
                        }
                        break;
                    }
                    case 1: {
                        questionsPage = activity.pageAnswered;
                        if (questionsPage == null) {
                            questionsPage = new MyQuestionsPage(0, activity);
                        }
                        break;
                    }
                    case 2: {
                        questionsPage = activity.pageUnanswered;
                        if (questionsPage == null) {
                            questionsPage = new MyQuestionsPage(2, activity);
                        }
                        break;
                    }
                }
                // When targetUserId is non-empty, getCount is 1, so only position 0 and pageAll
                // ever appear.
                questionsPage.loadData();
                container.addView(questionsPage.view);
                View mainView = questionsPage.view;
                return mainView;
            }
            case 13: {
                TempActivity adapter = (TempActivity) host;
                EmotionPageView emotionPageView = (EmotionPageView) adapter.imageList.get(position);
                emotionPageView.populateGrid();
                View view = emotionPageView.view;
                container.addView(view);
                return emotionPageView.view;
            }
            case 14: {
                TopRankActivity activity = (TopRankActivity) host;
                HashMap cache = activity.pageFragments;
                // Rank pages are cached in pageFragments by position. Position 0 gets
                // ActivityContext kind 2, 1 gets 0, 2 gets 1, 3 gets 4 and 4 gets 3, so position
                // and kind never match.
                BasePager pager = (BasePager) cache.get(position);
                if (pager == null) {
                    switch (position) {
                        default: {
                            break;
                        }
                        case 0: {
                            pager = new ActivityContext(2, activity);
                            break;
                        }
                        case 1: {
                            pager = new ActivityContext(0, activity);
                            break;
                        }
                        case 2: {
                            pager = new ActivityContext(1, activity);
                            break;
                        }
                        case 3: {
                            pager = new ActivityContext(4, activity);
                            break;
                        }
                        case 4: {
                            pager = new ActivityContext(3, activity);
                            break;
                        }
                    }
                    // New rank pages are cached by position, so on later calls loadData below runs
                    // on the reused page.
                    cache.put(position, pager);
                }
                pager.loadData();
                container.addView(pager.view);
                return pager.view;
            }
            case 15: {
                TopicGroupChoiceActivity activity = (TopicGroupChoiceActivity) host;
                int mode = TopicGroupChoiceActivity.INITIAL_TAB;
                // The host's getPageFragment supplies the page for each of the three positions
                // getCount allows, and loadData then runs on every instantiation.
                BasePager pager2 = activity.getPageFragment(position);
                pager2.loadData();
                container.addView(pager2.view);
                return pager2.view;
            }
            case 16: {
                MainTabsPage container2 = (MainTabsPage) host;
                BaseActivity backActivity = container2.context;
                // Pages are cached in the MainTabsPage's pages map and built with its context.
                // Position 0 gets CategoryFragment kind 4, positions 1 to 3 keep their own number,
                // position 4 gets 5 and position 5 gets 0.
                HashMap cache = container2.pages;
                BasePager pager = (BasePager) cache.get(position);
                if (pager == null) {
                    switch (position) {
                        default: {
                            break;
                        }
                        case 0: {
                            pager = new CategoryFragment(4, backActivity);
                            break;
                        }
                        case 1: {
                            pager = new CategoryFragment(1, backActivity);
                            break;
                        }
                        case 2: {
                            pager = new CategoryFragment(2, backActivity);
                            break;
                        }
                        case 3: {
                            pager = new CategoryFragment(3, backActivity);
                            break;
                        }
                        case 4: {
                            pager = new CategoryFragment(5, backActivity);
                            break;
                        }
                        case 5: {
                            pager = new CategoryFragment(0, backActivity);
                            break;
                        }
                    }
                    cache.put(position, pager);
                }
                pager.loadData();
                container.addView(pager.view);
                return pager.view;
            }
            case 17: {
                HomePageView2 adapter = (HomePageView2) host;
                ArrayList list = adapter.bannerViews;
                // Since getCount is Integer.MAX_VALUE, positions are folded onto bannerViews by
                // modulo; with three banners, position 7 shows index 1. An empty list makes the
                // modulo throw ArithmeticException.
                ImageView firstView = (ImageView) list.get(position % list.size());
                ViewParent firstViewParent = firstView.getParent();
                // Folding reuses a few views for many positions, so a view that already has a
                // parent is removed from this container before being added again.
                if (firstViewParent != null) {
                    ArrayList list2 = adapter.bannerViews;
                    View removedView = (View) list2.get(position % list2.size());
                    container.removeView(removedView);
                }
                // If addView fails, the failure is printed and the folded view is still returned,
                // so the pager keeps a key for this position.
                try {
                    ArrayList list3 = adapter.bannerViews;
                    container.addView((View) list3.get(position % list3.size()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList list4 = adapter.bannerViews;
                return list4.get(position % list4.size());
            }
            case 18: {
                HomePageView adapter = (HomePageView) host;
                ArrayList list = adapter.bannerViews;
                // This uses the same folding and reattach pattern as type 17, over bannerViews.
                ImageView firstView = (ImageView) list.get(position % list.size());
                ViewParent firstViewParent = firstView.getParent();
                if (firstViewParent != null) {
                    ArrayList list2 = adapter.bannerViews;
                    View removedView = (View) list2.get(position % list2.size());
                    container.removeView(removedView);
                }
                try {
                    ArrayList list3 = adapter.bannerViews;
                    container.addView((View) list3.get(position % list3.size()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList list4 = adapter.bannerViews;
                return list4.get(position % list4.size());
            }
            default: {
                // Here host itself is the ArrayList of BasePager pages, and each page loads on
                // every instantiation.
                BasePager pager2 = (BasePager) ((ArrayList) host).get(position);
                pager2.loadData();
                container.addView(pager2.view);
                return pager2.view;
            }
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Every type compares by identity, which holds because instantiateItem returns the
        // attached view itself as the key.
        switch (pageType) {
            case 0: {
                return view == object;
            }
            case 1: {
                return view == object;
            }
            case 2: {
                return view == object;
            }
            case 3: {
                return view == object;
            }
            case 4: {
                return view == object;
            }
            case 5: {
                return view == object;
            }
            case 6: {
                return view == object;
            }
            case 7: {
                return view == object;
            }
            case 8: {
                return view == object;
            }
            case 9: {
                return view == object;
            }
            case 10: {
                return view == object;
            }
            case 11: {
                return view == object;
            }
            case 12: {
                return view == object;
            }
            case 13: {
                return view == object;
            }
            case 14: {
                return view == object;
            }
            case 15: {
                return view == object;
            }
            case 16: {
                return view == object;
            }
            case 17: {
                return view == object;
            }
            case 18: {
                return view == object;
            }
            default:
                return view == object;
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object item) {
        // For every type except 17 and 18, the switch only breaks and the view is removed below.
        // Pages cached on a host stay there, so the same view can be added back later.
        switch (pageType) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                EditTopicActivity adapter = (EditTopicActivity) host;
                EmotionPageView emotionPageView = (EmotionPageView) adapter.pendingItems.get(position);
                ArrayList emotions = (ArrayList) emotionPageView.adapter.items;
                int size = emotions.size();
                break;
            }
            case 4: {
                break;
            }
            case 5: {
                break;
            }
            case 6: {
                break;
            }
            case 7: {
                NewWriteComment adapter = (NewWriteComment) host;
                EmotionPageView emotionPageView = (EmotionPageView) adapter.cachedItems.get(position);
                ArrayList emotions = (ArrayList) emotionPageView.adapter.items;
                int size = emotions.size();
                break;
            }
            case 8: {
                break;
            }
            case 9: {
                break;
            }
            case 10: {
                break;
            }
            case 11: {
                break;
            }
            case 12: {
                break;
            }
            case 13: {
                TempActivity adapter = (TempActivity) host;
                EmotionPageView emotionPageView = (EmotionPageView) adapter.imageList.get(position);
                ArrayList emotions = (ArrayList) emotionPageView.adapter.items;
                int size = emotions.size();
                break;
            }
            case 14: {
                break;
            }
            case 15: {
                break;
            }
            case 16: {
                break;
            }
            case 17: {
                // Looping pages: their views are detached again in instantiateItem
                return;
            }
            // Type 18 keeps its banner views attached for the same reason as type 17.
            case 18: {
                return;
            }
            default:
                break;
        }
        // item is the View that instantiateItem returned for this position.
        container.removeView((View) item);
    }

    private void attachItem(ViewGroup container, int position, Object item) {
    }

    private void releaseItem(ViewGroup container, int position, Object item) {
    }

    @Override
    public int getCount() {
        // Each count is either the host's list size or a fixed number matching the positions that
        // instantiateItem handles for that type.
        switch (pageType) {
            case 0: {
                BrowsePicActivity adapter = (BrowsePicActivity) host;
                List<String> list = adapter.picUrls;
                // A null picUrls gives zero pages rather than an exception.
                if (list == null) {
                    return 0;
                }
                return list.size();
            }
            case 1: {
                BuyVIPActivity adapter = (BuyVIPActivity) host;
                return adapter.pages.size();
            }
            case 2: {
                CollectionActivity adapter = (CollectionActivity) host;
                return adapter.fragments.size();
            }
            case 3: {
                EditTopicActivity adapter = (EditTopicActivity) host;
                return adapter.pendingItems.size();
            }
            case 4: {
                // Types 4, 5 and 6 have five positions each, the ones their instantiateItem
                // branches build.
                return 5;
            }
            case 5: {
                return 5;
            }
            case 6: {
                return 5;
            }
            case 7: {
                NewWriteComment adapter = (NewWriteComment) host;
                return adapter.cachedItems.size();
            }
            case 8: {
                SearchAllActivity adapter = (SearchAllActivity) host;
                return adapter.searchPages.size();
            }
            case 9: {
                SearchAllActivity2 adapter = (SearchAllActivity2) host;
                return adapter.searchPages.size();
            }
            case 10: {
                SearchTopicGroupActivity adapter = (SearchTopicGroupActivity) host;
                return adapter.searchPages.size();
            }
            case 11: {
                SelectPuzzleActivity adapter = (SelectPuzzleActivity) host;
                return adapter.pages.size();
            }
            case 12: {
                ShowMyQuesActivity adapter = (ShowMyQuesActivity) host;
                String targetUserId = adapter.targetUserId;
                // One page when a target user id is set and three otherwise; for example, an id of
                // "42" gives 1 and a null id gives 3.
                int size = TextUtils.isEmpty(targetUserId) ? 3 : 1;
                return size;
            }
            case 13: {
                TempActivity adapter = (TempActivity) host;
                return adapter.imageList.size();
            }
            case 14: {
                return 5;
            }
            case 15: {
                return 3;
            }
            case 16: {
                return 6;
            }
            case 17: {
                // The huge count lets the banner scroll as if it had no end.
                return Integer.MAX_VALUE;
            }
            case 18: {
                return Integer.MAX_VALUE;
            }
            default: {
                // With the no-argument constructor, host is null, so this returns 0.
                ArrayList list = (ArrayList) host;
                if (list == null) {
                    return 0;
                }
                return list.size();
            }
        }
    }
}
