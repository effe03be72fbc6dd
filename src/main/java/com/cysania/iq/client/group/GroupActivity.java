/*
 * Chooses the group screen's content once, in onCreate, from the static GloalValue.HAS_JOINED.
 * Users who have joined get JoinedGroupFragment in the content container, and the good-group entry
 * is hidden. Everyone else gets that entry wired to open GoodGroupActivity.
 */
package com.cysania.iq.client.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.fragment.JoinedGroupFragment;
import com.cysania.iq.client.value.GloalValue;

/**
 * 小组页（旧版用户面板点 logo 进入）。打开前 GloalValue.HAS_JOINED 已设好：
 * 加入过小组时列出已加入的小组，否则给出去看优秀小组的入口。
 */
public class GroupActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_legacy_group);
		View goodGroup = findViewById(R.id.ll_good_group);
		if (GloalValue.HAS_JOINED) {
			goodGroup.setVisibility(View.GONE);
			// Skipped on recreation, because the fragment manager restores the earlier fragment
			// itself; adding it again would stack a second copy.
			if (savedInstanceState == null) {
				getSupportFragmentManager().beginTransaction()
						.add(R.id.legacy2_group_content, new JoinedGroupFragment()).commit();
			}
		} else {
			// In this branch the entry stays visible, and only here does it get a click handler.
			goodGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(GroupActivity.this, GoodGroupActivity.class));
				}
			});
		}
	}
}
