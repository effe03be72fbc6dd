/*
 * Checks the networking layers against the server set up by online(): a login on LoginActivity
 * leaves a session that later requests from MainActivity reuse, and ApiClient.getRequest reports
 * failures through its error callback with a code. Each test starts from a cleared shared
 * XUtilsHelper client and stops the server afterwards. Results arrive asynchronously, so they are
 * awaited with waitFor or await instead of being read at once, except where the call fails before
 * sending.
 */
package net.ellazo;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.base.impl.HomeCategoryFragment;
import com.cysania.iq.client.net.XUtilsHelper;
import com.jaltedor.floatinglabel.FloatingLabelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.atomic.AtomicReference;

import app.config.AppConstants;
import page.PageFactory;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's HTTP clients against the server stand-in.
 * The login screen's session carried by the main screen's calls (NetworkHelper and SessionHttpClient),
 * and the codes ApiClient reports for a failed call and for no network. (A wrong password and the
 * saved-account login at start are in LoginJobsTest.)
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetworkJobsTest {

	@Before
	public void setUp() {
		online();
		// The HTTP client is kept statically across tests; clearing it makes each test start with
		// a new client.
		XUtilsHelper.setmHttpUtilsNull();
	}

	@After
	public void tearDown() {
		stop();
	}

	@Test
	public void theLoginScreensSessionServesTheMainScreensCalls() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().putBoolean("FIRST_START_APP", false).commit();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
		// Clearing the static user info and page cache means the user data and the category page
		// must come from this login.
		AppConstants.loginUserInfo = null;
		PageFactory.cache = null;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.agreementCheckBox.setChecked(true);
		((FloatingLabelView) login.findViewById(R.id.et_input_email)).setText("xiaoming@mail.example");
		((FloatingLabelView) login.findViewById(R.id.et_input_password)).setText("abc12345");
		login.findViewById(R.id.btn_submit).performClick();

		// The main screen is built from the intent the login started.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started(login)).setup().get();
		// the user's data (NetworkHelper) and today's new questions (SessionHttpClient) need the login's session
		waitFor("the user's data", () -> AppConstants.loginUserInfo != null);
		assertEquals("小明", AppConstants.loginUserInfo.getUsername());
		HomeCategoryFragment categories = (HomeCategoryFragment) PageFactory.getPage(0, main);
		waitFor("the new-question count", () -> "今天有17道新题".equals(categories.tipButton.getText().toString()));
	}

	@Test
	public void anUnknownPathReportsCodeTwoAndWithoutNetworkNothingIsSentAndTheCodeIsZero() {
		AtomicReference<Integer> code = new AtomicReference<>();
		// The success callback sets -1 so a wrongly reported success fails the check; an unknown
		// path reaches the error callback with code 2.
		ApiClient.getRequest("/no/such/path", (json, text) -> code.set(-1), (c, msg) -> code.set(c));
		assertEquals(Integer.valueOf(2), await(code));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Empty capabilities leave the active network unusable, so the request is refused before
		// sending.
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
		// Reset so the check below cannot pass on the earlier value.
		code.set(null);
		ApiClient.getRequest("/app/userinfo?p=1", (json, text) -> code.set(-1), (c, msg) -> code.set(c));
		// The refusal calls the error callback synchronously with code 0, so the value is read
		// directly without waiting.
		assertEquals(Integer.valueOf(0), code.get());
	}
}
