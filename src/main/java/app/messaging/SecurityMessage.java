/*
 * Holds one message's timestamp, task id, title, content, click type and params, and prints them
 * as text.
 */
package app.messaging;

import com.umeng.analytics.pro.a0_2;

public final class SecurityMessage {
  public int timestamp;
  public String taskId;
  public String title;
  public String content;
  public int clickType;
  public String params;

  @Override
  public final String toString() {
	// Strings are quoted, ints are not; params and the closing text go to a0_2.n separately.
	return a0_2.n(new StringBuilder("SecurityMessage{timestamp=").append(timestamp)
			.append(", taskId='").append(taskId)
			.append("', title='").append(title)
			.append("', content='").append(content)
			.append("', clickType=").append(clickType)
			.append(", params='"), params, "'}");
  }
}
