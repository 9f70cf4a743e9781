package com.quaratra.lily;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.ui.mainHomeFrag.MainVideoFrag;
import com.quaratra.lily.ui.mainHomeFrag.MineFrag;
import com.dueeeke.videoplayer.player.VideoView;
import com.quaratra.lily.ui.fragment.CartFrag;
import com.quaratra.lily.ui.fragment.HomeFrag;
import com.quaratra.lily.utils.IntentUtils;

/**
 * The main screen: five tabs at the bottom (home, classify, cart, message, mine). The String
 * extra "page" ("0".."4") picks the tab, both when the screen is created and when it is reused
 * through onNewIntent. Each tab shows the fragment that tabFragment gives for it.
 */
public class MainActivity extends BaseAppCompatActivity {

    /**
     * Assigned by MainActivity_ViewBinding.
     */
    TextView tvHomepage;
    TextView tvClassify;
    TextView tvCart;
    TextView tvMine;
    TextView tvMessage;

    private TextView[] tabs;
    private final Fragment[] fragments = new Fragment[5];
    private int currentTab = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The index of a tab is the value of the "page" extra that selects it.
        tabs = new TextView[]{tvHomepage, tvClassify, tvCart, tvMessage, tvMine};
    }

    @Override
    protected void initData() {
        selectTab(pageOf(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(pageOf(intent));
    }

    /**
     * Reads the "page" extra; a missing or unknown value keeps the current tab, or the home tab
     * when none is selected yet.
     */
    private int pageOf(Intent intent) {
        String page = intent == null ? null : intent.getStringExtra("page");
        if (!TextUtils.isEmpty(page) && TextUtils.isDigitsOnly(page) && Integer.parseInt(page) < tabs.length) {
            return Integer.parseInt(page);
        }
        return currentTab < 0 ? 0 : currentTab;
    }

    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                selectTab(i);
                return;
            }
        }
    }

    /**
     * Marks the tab as selected and shows its fragment, hiding the one shown before; the classify
     * tab opens the category screen instead.
     */
    public void selectTab(int index) {
        if (index == 1) {
            IntentUtils.IntentToClassifyList(this, null);
            if (currentTab >= 0) {
                return;
            }
            index = 0;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        if (index == currentTab) {
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (fragments[i] != null && i != index) {
                transaction.hide(fragments[i]);
            }
        }
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = tabFragment(index);
            if (fragments[index] != null) {
                transaction.add(R.id.main_container, fragments[index], "tab" + index);
            }
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    /**
     * The fragment of each tab. The tab screens join here as they are brought into the build;
     * until then a tab shows an empty page.
     */
    private Fragment tabFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFrag();
            case 2:
                return new CartFrag();
            case 3:
                // The short-video feed, with its own player, unfiltered (no tag id).
                return MainVideoFrag.getInstance(new VideoView(this), null);
            case 4:
                return new MineFrag();
            default:
                return null;
        }
    }
}
