package action;

import app.ui.ResponseHandler;
import callback.ActionCallback;

/**
 * Confirm button of the "delete comment" dialog (DialogActionListener mode 2): deletes the comment
 * at position on the screen that showed the menu, through ResponseHandler.deleteComment. kind 5 is
 * a CommentActivity, 8 a QuestionDiscussActivity, 11 (any other) a TopicContentActivity.
 */
public final class PositionAction implements ActionCallback {
    public final Object target;
    public final int position;
    public final int kind;

    public PositionAction(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        new ResponseHandler(target, position, kind).deleteComment();
    }
}
