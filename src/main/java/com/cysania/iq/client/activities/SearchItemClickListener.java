package com.cysania.iq.client.activities;

/**
 * A tap on a found question of SearchQuestionLevelLowActivity opens it for answering.
 */
final class SearchItemClickListener extends ResultItemClickListener {

	SearchItemClickListener(SearchQuestionLevelLowActivity activity) {
		super(activity);
	}
}
