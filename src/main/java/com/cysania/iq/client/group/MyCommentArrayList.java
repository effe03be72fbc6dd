/*
 * A CommentBean ArrayList that makes the protected removeRange public, so callers can drop a span
 * of comments from fromIndex to toIndex, not including toIndex.
 */
package com.cysania.iq.client.group;

import com.cysania.iq.client.net.CommentBean;

import java.util.ArrayList;

public class MyCommentArrayList extends ArrayList<CommentBean> {
	 private static final long serialVersionUID = -4818477144133099968L;

	    @Override
	    public void removeRange(int fromIndex, int toIndex) {
	        super.removeRange(fromIndex, toIndex);
	    }
}
