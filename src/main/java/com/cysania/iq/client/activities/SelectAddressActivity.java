/*
 * Lists cities for the user to pick from and shows the city passed in the intent's city extra. The
 * list comes from a CipherHelper repository built in initView, and the adapter is told to redraw
 * each time cities is replaced. While isSearching is set, back restores the full list and clears
 * the flag instead of leaving the screen; this works through both isBackHandled and onKeyDown.
 */
package com.cysania.iq.client.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.viewpagerindicator.R;

import java.util.HashMap;
import java.util.List;

import app.base.BaseActivity;
import app.text.CipherHelper;
import app.ui.ViewActionClickListener;

public class SelectAddressActivity extends BaseActivity {

    public List cities = null;
    public TextView cityView;
    public ListView cityList;
    public CipherHelper cityRepository;
    public ActivityListAdapter cityAdapter;
    public boolean isSearching = false;
    public String filterText = null;
    public String selectedCity = null;

    /**
     * Returns true when it used up the back press. After the reset the flag is false, so a second
     * back returns false.
     */
    @Override
    public final boolean isBackHandled() {
        if (isSearching) {
            cities = cityRepository.getCities();
            isSearching = false;
            cityAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_change_cities);
        TextView viewTitle = (TextView) this.findViewById(R.id.titlebar_text);
        viewTitle.setText(getString(R.string.cities));
        LinearLayout backButton = (LinearLayout) this.findViewById(R.id.titlebar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ViewActionClickListener(20, this));
        cityView = (TextView) this.findViewById(R.id.change_city);
        String city = getIntent().getStringExtra("city");

        cityView.setText(city);

        // The repository gets new maps and this activity as its context before the first getCities
        // call.
        CipherHelper repository = new CipherHelper(0);
        repository.primaryMap = new HashMap<>();
        repository.secondaryMap = new HashMap<>();
        repository.context = this;
        cityRepository = repository;
        cities = repository.getCities();
        cityList = (ListView) findViewById(R.id.change_city_list);
        cityAdapter = new ActivityListAdapter(18, this);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new ActivityItemClickListener(this, 25));
    }

    /**
     * The same reset as isBackHandled, for the hardware back key; any other key, or back outside a
     * search, goes to the superclass.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isSearching) {
            cities = cityRepository.getCities();
            isSearching = false;
            cityAdapter.notifyDataSetChanged();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
