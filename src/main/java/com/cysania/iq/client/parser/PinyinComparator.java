/*
 * Orders SortModel items by their sort letter, with "@" first, "#" last and all other letters in
 * String.compareTo order; getSortLetters must not return null.
 */
package com.cysania.iq.client.parser;

import com.cysania.iq.client.domain.SortModel;

import java.util.Comparator;

/**
 * 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
 *
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		//@放在最前，#放在最后
		if(o1.getSortLetters().equals(o2.getSortLetters())){
			// Equal letters return 0 before the @ and # checks, so two "@" items compare as equal
			// instead of each one coming first.
			return 0;
		}
		if(o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")){
			return -1;
		}
		else if(o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")){
			return 1;
		}else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
