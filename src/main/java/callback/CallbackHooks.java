package callback;

/**
 * The hooks that screens and dialogs call on the request/dialog listener types of this app
 * (StringResultListener, ActionCallback, DialogCallback, CancelListener, NetworkListener ...).
 * One listener object often serves several requests and dialog buttons at once, so every listener
 * type extends this one interface and a listener overrides only the hooks it handles; the others
 * do nothing. Declaring each hook once here keeps a class that implements several listener types
 * free of clashing defaults.
 */
public interface CallbackHooks {

	/** 请求失败：code 0 无网络，1 JSON 解析错误，2 服务器错误 */
	default void error(int code, String message) {
	}

	default void onAction() {
	}

	default void runAction() {
	}

	default void run() {
	}

	default void execute() {
	}

	default void onConfirm() {
	}

	default void onPositive() {
	}

	default void onPositiveClick() {
	}

	default void onCancel() {
	}

	default void onCancelClick() {
	}

	default void dismiss() {
	}

	default void onDismiss() {
	}

	default void onDone() {
	}

	default void onComplete() {
	}

	default void onFinish() {
	}

	default void onSubmit() {
	}

	default void onClick() {
	}

	default void onShow() {
	}

	default void onResult(String text) {
	}

	default void getString(String first, String second) {
	}

	default void refresh() {
	}

	default void reload() {
	}

	default void retry() {
	}

	default void onRefresh() {
	}

	default void onRetry() {
	}

	default void onReload() {
	}

	default void onRefreshRequested() {
	}

	default void onTopicChanged() {
	}

	default void loadNextPage() {
	}

	default void refreshResult() {
	}

	default void refreshAnswers() {
	}

	default void loadMatchName() {
	}

	default void openAnswerPage() {
	}

	default void openBuyVip() {
	}

	default void goToBuyVip() {
	}

	default void reloadUserInfo() {
	}

	default void openCheckEmail() {
	}

	default void deleteComment() {
	}

	default void toggleInspectAnswer() {
	}

	default void onReady() {
	}

	default Object createContainer() {
		return null;
	}

	default Object fail() {
		return null;
	}
}
