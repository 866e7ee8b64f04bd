/*
 * Checks the dashboard screens that show server pages in WebViews, and the survey form. A page is
 * identified by the URL its WebView was last asked to load, read from Robolectric's shadow while
 * the window's view tree is walked in layout order. pages builds the expected list from the server
 * URL and the PAGES paths. One test calls the SwipeRefreshLayout listener, read by reflection,
 * instead of swiping, and another fetches each page over HTTP to see that the server serves it.
 */
package com.tellevia.android;

import static com.tellevia.android.SessionJobsTest.menu;
import static com.tellevia.android.SessionJobsTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Dashboard jobs, the other dashboard versions and the survey. */
public class DashboardSurveyJobsTest extends ServerTest {

	/**
	 * The paths are in the order in which the grid lays out its cells. pages(n) takes the first n,
	 * so the five-cell grid uses the first five.
	 */
	private static final String[] PAGES = { "/dashboard/IncidentMobileDashboard.aspx",
			"/dashboard/RequestFulfillmentMobileDashBoard.aspx", "/dashboard/ProblemMobileDashBoard.aspx",
			"/dashboard/ChangeMobileDashBoard.aspx", "/dashboard/ReleaseMobileDashBoard.aspx",
			"/Dashboard/IncidentMobileSummary.aspx", "/Dashboard/WorkFlowMobileSummary.aspx" };

	@Test
	public void dashboardShowsTheServerPages() throws Exception {
		// Tile 6 of the module grid gives the intent that opens the dashboards.
		Activity dash = open(ITSM_Dashboards.class, tile(open(ITSM_Modules_New.class, login("admin", "admin123")), 6));
		List<String> urls = urls(dash, 7);
		assertEquals(pages(7), urls);
		for (String url : urls) {
			// fetch gives null for any status other than 200, and the failing URL is the assertion
			// message.
			assertNotNull(url, fetch(url));
		}
	}

	@Test
	public void pullToRefreshReloadsEveryPage() throws Exception {
		Activity dash = open(ITSM_Dashboards.class, menu(open(SSDProducts.class, login("manager", "manager123")), "Dashboard"));
		List<WebView> before = webViews(dash.getWindow().getDecorView());
		// mListener is the private field in which SwipeRefreshLayout keeps the listener the screen
		// set. Calling that listener does what a swipe would.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(dash.findViewById(R.id.swipeContainer))).onRefresh();
		assertEquals(pages(7), urls(dash, 7));
		// The first WebView is a different object afterwards, so the refresh built new views
		// rather than reloading the old ones.
		assertNotSame(before.get(0), webViews(dash.getWindow().getDecorView()).get(0));
	}

	@Test
	public void moduleCellOpensThatModulesList() {
		Activity dash = open(ITSM_Dashboards.class, tile(open(ITSM_Modules_New.class, login("support", "support123")), 6));
		// urls waits for all seven pages, so the grid cells exist before their headers are
		// searched.
		urls(dash, 7);
		List<Class<?>> lists = Arrays.asList(NewMyIncident.class, MyServiceRequests.class, MyProblemList.class,
				MyChangeList.class, MyReleaseList.class);
		List<View> headers = new ArrayList<View>();
		find(dash.getWindow().getDecorView(), R.id.llIncidentList, headers);
		assertEquals(5, headers.size());
		// The headers come in layout order, which matches the order of the module lists. Each
		// click must start its own list.
		for (int i = 0; i < 5; i++) {
			headers.get(i).performClick();
			assertEquals(lists.get(i).getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	@Config(qualifiers = "h2000dp") // the old grid scrolls: a tall screen shows all five cells
	public void olderDashboardsLoadTheSavedServersPages() {
		login("admin", "admin123");
		// The old grid shows five pages, while the old WebView and security versions show all
		// seven.
		assertEquals(pages(5), urls(open(ITSM_Dashboards_old.class, null), 5));
		assertEquals(pages(7), urls(open(ITSM_Dashboards_Old_Webview.class, null), 7));
		assertEquals(pages(7), urls(open(ITSM_Dashboards_security.class, null), 7));
	}

	@Test
	public void fixedAddressScreensHandTheirUrlToTheWebView() {
		login("admin", "admin123");
		assertEquals("https://charts.example/piechart/pie-custom.html", url(open(HomeDashboard.class, null)));
		assertEquals("https://mobile.example/Dashboard/IncidentMobileSummary.aspx", url(open(SampleDashboard.class, null)));
		assertEquals("https://dashboard.exampleco.example/dashboard/WorkFlowMobileSummary.aspx",
				url(open(PowerBIDashboard.class, null)));
		String page = server.url() + PAGES[0];
		// An ordinary page address reaches the WebView as it was given.
		assertEquals(page, url(open(FAQFileDetails.class, new Intent().putExtra("url", page))));
		// Documents open through the viewer address.
		String doc = server.url() + "/faq.PDF";
		// A document address is passed as the url parameter of a fixed viewer address.
		assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=" + doc,
				url(open(FAQFileDetails.class, new Intent().putExtra("url", doc))));
	}

	@Test
	public void surveyStoresTheAnswersThanksAndGoesHome() {
		login("employee", "employee123");
		Survey survey = open(Survey.class, null);
		survey.findViewById(R.id.btnSurveySubmit).performClick();
		assertEquals("Enter Description", ShadowToast.getTextOfLatestToast());
		// A refused submit stores nothing.
		assertTrue(server.store().rows("surveys").isEmpty());
		((Spinner) survey.findViewById(R.id.spinnerQueryResolved)).setSelection(1);
		((Spinner) survey.findViewById(R.id.spinnerRateLevel)).setSelection(3);
		((EditText) survey.findViewById(R.id.edtSurveyDescription)).setText("Quick fix, thanks");
		await(() -> true);
		survey.findViewById(R.id.btnSurveySubmit).performClick();
		assertEquals("Appreciate your feedback", dialogText());
		Map<String, String> row = server.store().rows("surveys").get(0);
		// Every answer is stored as a string: the query-resolved answer, the two ratings, the text
		// and the employee's code.
		assertEquals(Arrays.asList("False", "2", "5", "Quick fix, thanks", "EMP1001"), Arrays.asList(row.get("query_resolved"),
				row.get("rating"), row.get("rating_helpdesk"), row.get("feedback"), row.get("emp_code")));
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
		Intent home = shadowOf(survey).getNextStartedActivity();
		assertEquals(SSDProducts.class.getName(), home.getComponent().getClassName());
		// Checks the CLEAR_TOP bit alone, so other flags on the intent do not matter.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	// ---- helpers ----

	/** The first n page addresses under the saved server URL. */
	private List<String> pages(int n) {
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			urls.add(server.url() + PAGES[i]);
		}
		return urls;
	}

	/**
	 * The addresses handed to the screen's WebViews, in layout order, once n are laid out. A
	 * grid sizes itself in getView; on a device the loading pages lay it out again, here a
	 * layout request of each WebView does.
	 */
	private static List<String> urls(final Activity a, final int n) {
		// Each pass asks every WebView to lay out again and collects the URLs that are not null.
		// It returns null while fewer than n are known, so the wait goes on, and the list once n
		// or more are there.
		return await(() -> {
			List<String> urls = new ArrayList<String>();
			for (WebView w : webViews(a.getWindow().getDecorView())) {
				w.requestLayout();
				if (shadowOf(w).getLastLoadedUrl() != null) {
					urls.add(shadowOf(w).getLastLoadedUrl());
				}
			}
			return urls.size() < n ? null : urls;
		});
	}

	private static String url(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	private static List<WebView> webViews(View v) {
		List<View> found = new ArrayList<View>();
		find(v, 0, found);
		List<WebView> webViews = new ArrayList<WebView>();
		for (View f : found) {
			if (f instanceof WebView) {
				webViews.add((WebView) f);
			}
		}
		return webViews;
	}

	/** Collects the views with this id (0: every view) in layout order. */
	private static void find(View v, int id, List<View> found) {
		if (id == 0 || v.getId() == id) {
			found.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			find(((ViewGroup) v).getChildAt(i), id, found);
		}
	}

	/** GETs a page over loopback; null unless 200. */
	private static String fetch(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// getResponseCode sends the request. On any other status the body is not read.
		if (c.getResponseCode() != 200) {
			return null;
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
