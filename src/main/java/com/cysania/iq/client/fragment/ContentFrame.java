/*
 * Builds one page of a content pager: each ContentFrame reads a page index from its arguments and
 * puts one child fragment into a nested ViewPager that runs on the child fragment manager. Indexes
 * 0 and 1 show the topic or joined-group fragment when GloalValue.HAS_JOINED is set, and otherwise
 * a layout whose good-group row opens GoodGroupActivity. Indexes 2 to 7 show the choice tab and
 * then the five choice fragments in turn. The getters return the child fragments created by the
 * latest onCreateView.
 */
package com.cysania.iq.client.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysania.iq.client.R;
import com.cysania.iq.client.group.GoodGroupActivity;
import com.cysania.iq.client.value.GloalValue;

import java.util.ArrayList;

/** 
 * 该类就是页面内容，根据参数的不同创建不同的View,并返回
 * 
 */
@SuppressLint("ValidFragment")
public class ContentFrame extends Fragment  {
	
	 protected static final int groupPage = 1;
	 private TopicFragment topicCollection;
	 private JoinedGroupFragment joinedGroup;
	 private ChoiceFragment choiceFragment;
	 private Choice2Fragment choice2Fragment;
	 private Choice3Fragment choice3Fragment;
	 private Choice4Fragment choice4Fragment;
	 private Choice5Fragment choice5Fragment;
	 private ChoiceTabFragment choiceTabFragment;
	 /**
	  * Child fragments that the pager serves, rebuilt on every onCreateView; each index from 0 to
	  * 7 adds at most one entry.
	  */
	 private ArrayList<Fragment> listFragment;
	 private ContentStruct mStruct;
	 private ViewPager pagerView;
	
	 /**
	  * Used when the framework re-creates the fragment, so the index then comes from the arguments
	  * the framework restores, not from mStruct.
	  */
	 public ContentFrame() {
	}

	 /**
	  * The struct's index goes into the arguments, where onCreateView reads it, so a frame that
	  * the framework re-creates through the no-argument constructor builds the same page. The
	  * context argument is not stored. The constructor takes arguments, which is why the
	  * ValidFragment lint check is suppressed on the class.
	  */
	 public ContentFrame(ContentStruct string, Context ctx) {
		mStruct = string;
		Bundle args = new Bundle();
		args.putInt("index", string.index);
		setArguments(args);
	}

	public static ContentFrame newInstance(ContentStruct object, Context ctx) {
		return new ContentFrame(object, ctx);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Example: a ContentStruct with index 4 leads to initChoice2Fragment, so listFragment
		// holds only choice2Fragment.
		int index = getArguments().getInt("index");
		View view = inflater.inflate(R.layout.pager_collect, null);
		pagerView = (ViewPager)view.findViewById(R.id.viewpager);
		listFragment = new ArrayList<Fragment>();
		
		// All six choice fragments are created on every call even though at most one is added, so
		// the choice getters return the instance from the latest view whether or not it is shown.
		choiceTabFragment = new ChoiceTabFragment();
    	choiceFragment = new ChoiceFragment();
    	choice2Fragment = new Choice2Fragment();
    	choice3Fragment = new Choice3Fragment();
    	choice4Fragment = new Choice4Fragment();
    	choice5Fragment = new Choice5Fragment();
    	
		switch (index) {
		case 0:
			// HAS_JOINED is read only while the view is built, so a later change takes effect only
			// when the view is created again.
			if(GloalValue.HAS_JOINED){
				topicCollection = new TopicFragment();
				initTopicFragment(view);
			}else{
				view = inflater.inflate(R.layout.layout2, null);
				LinearLayout goodGroupLl = (LinearLayout) view.findViewById(R.id.ll_good_group);
				goodGroupLl.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),GoodGroupActivity.class);
						startActivity(intent);
					}
				});
				
			}
			break;
		case 1:
			if(GloalValue.HAS_JOINED){
				//初始化已经加入的小组View
				joinedGroup =  new JoinedGroupFragment();
				initJoinFragment(view);
			}else{
				view = inflater.inflate(R.layout.layout2, null);
				LinearLayout goodGroupLl = (LinearLayout) view.findViewById(R.id.ll_good_group);
				goodGroupLl.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),GoodGroupActivity.class);
						startActivity(intent);
					}
				});
				
			}

			break;
			
		case 2: 
			initChoiceTabFragment(view);
			break;
			
			
		case 3:
			  initChoiceFragment(view);
			break;
			
		case 4:
			initChoice2Fragment(view);

			break;
		case 5:
			initChoice3Fragment(view);
			break;
			
		case 6:
			initChoice4Fragment(view);
			break;
	
			
		case 7:
			initChoice5Fragment(view);
			break;
		default:
			break;
		}
	
		// The child fragment manager ties the nested fragments to this fragment, so they are saved
		// and removed along with it.
		pagerView.setAdapter(new SimpleAdapter(this.getChildFragmentManager()));
		System.out.println("onCreateView");
		return view;
	}

	/**
	 * 
	*@description 初始化精选panel
	 */
	private void initChoiceTabFragment(View view) {
		listFragment.add(choiceTabFragment);
	}
	

	
	/**
	 * 
	*@description 初始化话题panel
	 */
	private void initTopicFragment(View view) {
		listFragment.add(topicCollection);
	}
	
	/**
	 * 
	*@description 初始化已经加入的小组fragment
	 */
	private void initJoinFragment(View view) {
		listFragment.add(joinedGroup);
	}
	
	/**
	 * 
	*@description 初始化第一个panel
	 */
	private void initChoiceFragment(View view) {
		listFragment.add(choiceFragment);
	}
	
	private void initChoice2Fragment(View view) {
		listFragment.add(choice2Fragment);
	}
	
	private void initChoice3Fragment(View view) {
		listFragment.add(choice3Fragment);
	}
	
	private void initChoice4Fragment(View view) {
		listFragment.add(choice4Fragment);
	}
	
	private void initChoice5Fragment(View view) {
		listFragment.add(choice5Fragment);
	}
	

	
	/**
	 * Serves entries of listFragment as pager pages; as a state adapter it may destroy a page's
	 * fragment and keep only its saved state.
	 */
	public class SimpleAdapter extends FragmentStatePagerAdapter {
		public SimpleAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			return listFragment.get(index);
		}
		@Override
		public int getCount() {
			// A count of 1 means only position 0 is asked for, which matches the single entry that
			// each handled index adds.
			return 1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Log.d("instantiateItem@CollectionActivity", "Instance Fragment");
			return super.instantiateItem(container, position);
		}

		 @Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			    System.out.println("position Destory"+position);
		        super.destroyItem(container, position, object);
		    }
	}

	/**
	 * Null until a view has been built with index 0 while HAS_JOINED is set.
	 */
	public TopicFragment getTopicFragment() {
		return topicCollection;
	}
	
	public ChoiceFragment getChoiceFragment() {
		return choiceFragment;
	}
	
	
	
	public ChoiceTabFragment getChoiceTabFragment(){
		return choiceTabFragment;
	}
	/**
	 * Null until a view has been built with index 1 while HAS_JOINED is set.
	 */
	public JoinedGroupFragment getJoinFragment() {
		return joinedGroup;
	}
	public static Fragment newInstance(ChoiceStruct choiceStruct, Context mCtx) {
		return new Fragment();
	}


}
