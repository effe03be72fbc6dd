/*
 * Opens another user's profile when a comment's name or avatar is tapped, passing the commenter's
 * from_user_id as the to_user_id extra; guests get no reaction.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.config.AppConstants;

import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.domain.Comments;

public final class CommentUserClickListener implements View.OnClickListener {

    /**
     * CommentAdapter passes 0 for the name view and 1 for the avatar; both branches of onClick do
     * the same thing.
     */
    public final int type;
    public final CommentAdapter adapter;
    /**
     * Index into adapter.comments, resolved at click time, so it refers to whichever comment holds
     * that index when tapped.
     */
    public final int position;

    public CommentUserClickListener(CommentAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        switch (type) {
            case 0 :
                CommentAdapter adapter = this.adapter;
                // Nothing happens for guests; the profile is opened only for signed-in users.
                if (!AppConstants.isGuest) {

                    String to_user_id = adapter.comments.get(position)
                            .getFrom_user_id();
                    Intent intent = new Intent(adapter.activity,
                            OtherUserInfoActivity.class);
                    intent.putExtra("to_user_id", to_user_id);
                    adapter.activity.startActivity(intent);

                }
                break;
            default : {
                adapter = this.adapter;
                if (!AppConstants.isGuest) {

                    String to_user_id = adapter.comments.get(position)
                            .getFrom_user_id();
                    Intent intent = new Intent(adapter.activity,
                            OtherUserInfoActivity.class);
                    intent.putExtra("to_user_id", to_user_id);
                    adapter.activity.startActivity(intent);

                }
                break;
            }
        }


    }

}
