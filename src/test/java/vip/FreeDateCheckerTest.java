package vip;

import android.app.Application;

import com.cysania.iq.client.domain.LoginUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.AppConstants;
import device.DeviceUtils;

import static org.junit.Assert.assertEquals;

/**
 * The VIP rule as the buy-VIP screen reads it through DeviceUtils: the crown level of the logged-in
 * user (getVipLevel) and whether an expiry date is shown (checkExpiry == 1). The rule needs no app
 * start, so the plain Application runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FreeDateCheckerTest {

	@After
	public void logout() {
		AppConstants.loginUserInfo = null;
	}

	@Test
	public void vipStateFollowsTheFreeDate() {
		long day = 24L * 3600 * 1000;
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String tomorrow = f.format(new Date(System.currentTimeMillis() + day));
		String yesterday = f.format(new Date(System.currentTimeMillis() - day));

		// not logged in, and never a member
		assertEquals(0, DeviceUtils.getVipLevel());
		assertEquals(0, vipLevelWithDate("0000-00-00"));
		assertEquals(0, vipLevelWithDate(null));
		// active member: level 1 and the expiry date is shown
		assertEquals(1, vipLevelWithDate(tomorrow));
		assertEquals(1, DeviceUtils.checkExpiry(tomorrow));
		// lifetime member: level 2, no expiry date
		assertEquals(2, vipLevelWithDate("2038-01-01"));
		assertEquals(2, DeviceUtils.checkExpiry("2038-01-01"));
		// expired: back to not a member
		assertEquals(0, vipLevelWithDate(yesterday));
		assertEquals(0, DeviceUtils.checkExpiry(yesterday));
	}

	private static int vipLevelWithDate(String seeAnswerFreeDate) {
		LoginUserInfo user = new LoginUserInfo();
		user.setSee_answer_free_date(seeAnswerFreeDate);
		AppConstants.loginUserInfo = user;
		return DeviceUtils.getVipLevel();
	}
}
