package com.telretix.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.network.CommunicationManager;
import com.telretix.app.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: the launcher activity, then every activity the app starts,
 * with a person's taps, typing and back presses. The README's start command and the tests both drive the app with it.
 */
public class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final java.util.Map<Activity, Intent> forResults = new java.util.HashMap<>();
    private final List<Intent> outside = new ArrayList<>();
    private org.robolectric.shadows.ShadowActivity.IntentForResult outsideRequest;
    private Activity outsideCaller;
    private final StubServer server;

    /** The run before this one, whose process ends when a new one starts. */
    private static AppDriver previous;

    public AppDriver() throws IOException {
        // A new process: the screens of the one before go, and their players with them
        if (previous != null) {
            for (ActivityController<? extends Activity> screen : previous.stack) {
                try {
                    screen.close();
                } catch (RuntimeException e) {
                    // a screen that fails in its own teardown still goes
                }
            }
        }
        previous = this;
        server = StubServer.start(StubServer.DEFAULT_PORT);
        createProviders();
        installHostPickers();
        HostPlayServices.install();
        HostDownloadManager.clear();
        // A new process: the app's static targets of a notification or a link start empty
        SplashActivity.setTutor_id(null);
        SplashActivity.setPost_id(null);
        SplashActivity.setCourse_id(null);
        SplashActivity.setQuizeId(null);
        SplashActivity.setVideoId(null);
        SplashActivity.setChannel_id(null);
        // The device's shared storage: 8 GB, 7.6 GB of it free
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 2_097_152, 2_000_000, 2_000_000);
        // and its Wi-Fi, whose internet the system has checked
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** ExoPlayer's download manager of the app's process, if the app has made one. */
    private static com.google.android.exoplayer2.offline.DownloadManager exoDownloads() {
        try {
            Field field = com.telretix.app.app.PathshalaApplication.class.getDeclaredField("downloadManager");
            field.setAccessible(true);
            return (com.google.android.exoplayer2.offline.DownloadManager) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's gallery, which answers the app's request to pick an image. */
    private static void installHostPickers() {
        android.content.pm.ResolveInfo picker = new android.content.pm.ResolveInfo();
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "com.android.gallery";
        picker.activityInfo.name = "com.android.gallery.PickActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), picker);
    }

    /** Creates the content providers of the manifest, as Android does when it starts the app's process. */
    @SuppressWarnings("unchecked")
    private static void createProviders() {
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            // A new process: the storage folders and FileProvider's roots are worked out again for this run's storage,
            // and no database or download manager is open yet
            com.telretix.app.utils.PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO = android.os.Environment.getExternalStorageDirectory() + "/Telretix/Videos";
            com.telretix.app.utils.PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS = android.os.Environment.getExternalStorageDirectory() + "/Telretix/Documents";
            for (Field opened : new Field[]{com.telretix.app.app.PathshalaApplication.class.getDeclaredField("downloadManager"), com.telretix.app.Room.DownloadDb.class.getDeclaredField("db_instance"),
                    com.telretix.app.room_db.TelreTixRoomDB.class.getDeclaredField("db_instance")}) {
                opened.setAccessible(true);
                opened.set(null, null);
            }
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            for (android.content.pm.ProviderInfo provider : info.providers == null ? new android.content.pm.ProviderInfo[0] : info.providers) {
                Robolectric.buildContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app of Asha, signed in, who chose Engineering and Medical, not started yet. */
    public static AppDriver signedInAsAsha() throws IOException {
        com.telretix.app.preference.TelreTixPreferences prefs = new com.telretix.app.preference.TelreTixPreferences(RuntimeEnvironment.getApplication());
        prefs.addOrUpdateBoolean("INTRO_SCREEN", true);
        prefs.addOrUpdateBoolean("isUserLoggedIn", true);
        prefs.addOrUpdateString("token_type", "Bearer");
        prefs.addOrUpdateString("access_token", "asha-device-session");
        prefs.addOrUpdateInt("USER_ID", 1);
        prefs.addOrUpdateString("name", "Asha Verma");
        prefs.putList("CATEGORY_PREFERENCE_NAME_DATA", java.util.Arrays.asList("Engineering", "Medical"));
        prefs.putIntegerList("CATEGORY_PREFERENCE_DATA", java.util.Arrays.asList(1, 2));
        AppDriver app = new AppDriver();
        for (int category : new int[]{1, 2}) {
            com.google.gson.JsonObject row = new com.google.gson.JsonObject();
            row.addProperty("user_id", 1);
            row.addProperty("category_id", category);
            app.server().state().table("preferences").add(row);
        }
        return app;
    }

    public StubServer server() {
        return server;
    }

    public AppDriver launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public AppDriver launch(Intent intent) {
        return start(SplashActivity.class, intent);
    }

    private long minutesPassed;

    /** The host's clock passing: the alarms due within these minutes go off, in their order, and their broadcasts are delivered. */
    public AppDriver passMinutes(long minutes) {
        android.app.AlarmManager alarms = (android.app.AlarmManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ALARM_SERVICE);
        minutesPassed += minutes;
        long until = System.currentTimeMillis() + minutesPassed * 60_000;
        List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> due = new ArrayList<>();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() <= until) {
                due.add(alarm);
            }
        }
        due.sort(java.util.Comparator.comparingLong(org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm::getTriggerAtMs));
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : due) {
            alarms.cancel(alarm.operation);
            try {
                alarm.operation.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return this;
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " - " : "").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Play services' part: the launcher is opened with a dynamic link, carrying the link's data as Play services does. */
    public AppDriver openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
        com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.serializeToIntentExtra(
                new com.google.firebase.dynamiclinks.internal.DynamicLinkData(null, url, 0, System.currentTimeMillis(), null, null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        return launch(intent);
    }

    /** Firebase's part: hands the app's messaging service a data message, as FCM delivers one. */
    public AppDriver receivePush(java.util.Map<String, String> data) {
        com.google.firebase.messaging.RemoteMessage.Builder message = new com.google.firebase.messaging.RemoteMessage.Builder("telretix@fcm.googleapis.com");
        message.setData(data);
        Robolectric.buildService(com.telretix.app.notification.PathshalaNotificationService.class).create().get().onMessageReceived(message.build());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return this;
    }

    /** The system's part: a tap on the Nth posted notification (1 = oldest) sends its content intent. */
    public AppDriver tapNotification(int n) {
        try {
            posted().get(n - 1).contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    /** The notifications the app has posted and that still show, oldest first. */
    private static List<android.app.Notification> posted() {
        android.app.NotificationManager manager = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> posted = new ArrayList<>(shadowOf(manager).getAllNotifications());
        posted.sort(java.util.Comparator.comparingLong(notification -> notification.when));
        return posted;
    }

    /** The texts of the notifications the app has posted, oldest first. */
    public List<String> notifications() {
        List<String> texts = new ArrayList<>();
        for (android.app.Notification notification : posted()) {
            CharSequence text = notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
            if (text == null && notification.contentView != null) {
                // A custom layout: what its text views show
                StringBuilder shown = new StringBuilder();
                collectText(notification.contentView.apply(RuntimeEnvironment.getApplication(), null), shown);
                text = shown.toString().trim();
            }
            texts.add(String.valueOf(text));
        }
        return texts;
    }

    /** Opens a screen as the app opens it, with the intent the app would give it. */
    public AppDriver start(Class<? extends Activity> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        stack.push(Robolectric.buildActivity(screen, intent).setup());
        follow();
        return this;
    }

    /** The device turned: the system recreates the current screen from its saved state. */
    public AppDriver rotate() {
        stack.peek().recreate();
        follow();
        return this;
    }

    private android.net.NetworkInfo network;

    /** The device loses its network. */
    public AppDriver offline() {
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return this;
    }

    /** The device has its network again. */
    public AppDriver online() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(network);
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Intents of the app that opened something outside it (a store page, a browser). */
    public List<Intent> outside() {
        return outside;
    }

    /** Starts each activity the app asked for and drops the finished ones, as the system would. */
    @SuppressWarnings("unchecked")
    public void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = current();
            org.robolectric.shadows.ShadowActivity.IntentForResult forResult = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                changed = true;
                if (next.getComponent() == null) {
                    outside.add(next);
                    if (forResult != null && forResult.requestCode >= 0) {
                        outsideRequest = forResult;
                        outsideCaller = top;
                    }
                } else {
                    try {
                        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                        if (top != null && !top.isFinishing()) {
                            stack.peek().pause().stop();
                        }
                        stack.push(Robolectric.buildActivity(type, next).setup());
                        if (forResult != null && forResult.requestCode >= 0) {
                            forResults.put(current(), next);
                        }
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller.get().isFinishing()) {
                    boolean wasTop = controller == stack.peek();
                    stack.remove(controller);
                    controller.pause().stop().destroy();
                    Intent request = forResults.remove(controller.get());
                    if (request != null && wasTop && !stack.isEmpty()) {
                        org.robolectric.shadows.ShadowActivity child = shadowOf(controller.get());
                        shadowOf(current()).receiveResult(request, child.getResultCode(), child.getResultIntent());
                    }
                    if (wasTop && !stack.isEmpty()) {
                        stack.peek().restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    /** Answers the app's last request to something outside it (a picker) with this file, as the person picked it. */
    public AppDriver pick(File file) throws IOException {
        // A picked document comes from the storage documents provider; a picked image as a file
        return pick(file.getName().endsWith(".pdf") ? HostDocuments.publish(file) : android.net.Uri.fromFile(file));
    }

    /** The device's picker answers the app's request with this address. */
    public AppDriver pick(android.net.Uri picked) {
        shadowOf(outsideCaller).receiveResult(outsideRequest.intent, Activity.RESULT_OK, new Intent().setData(picked));
        outsideRequest = null;
        shadowOf(android.os.Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    /** Lets time pass on the main thread and waits until the app's calls to the server have answered. */
    public AppDriver waitForApp() throws InterruptedException {
        HostDownloadManager.completeQueued();
        long quietSince = -1;
        for (int step = 0; step < 600; step++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            if (current() != null) {
                loadPages(current().getWindow().getDecorView());
            }
            if (callsInFlight() > 0 || (current() != null && buffering(current().getWindow().getDecorView()))) {
                quietSince = -1;
                Thread.sleep(10);
            } else if (quietSince < 0) {
                quietSince = step;
            } else if (step - quietSince >= 15) {
                break;
            }
        }
        return this;
    }

    /** The web views' part, the host's renderer: a page asked for is fetched and reported loaded, or failed. */
    private final java.util.Map<android.webkit.WebView, String> loadedPages = new java.util.WeakHashMap<>();

    private void loadPages(View view) {
        if (view instanceof android.webkit.WebView) {
            android.webkit.WebView webView = (android.webkit.WebView) view;
            org.robolectric.shadows.ShadowWebView shadow = shadowOf(webView);
            String url = shadow.getLastLoadedUrl();
            if (url != null && !url.equals(loadedPages.get(webView)) && shadow.getWebViewClient() != null) {
                loadedPages.put(webView, url);
                int code;
                try {
                    code = ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode();
                } catch (IOException e) {
                    code = -1;
                }
                if (code == 200) {
                    shadow.getWebViewClient().onPageStarted(webView, url, null);
                    shadow.getWebViewClient().onPageFinished(webView, url);
                } else {
                    shadow.getWebViewClient().onReceivedError(webView, android.webkit.WebViewClient.ERROR_HOST_LOOKUP, "The page did not load", url);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            loadPages(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Whether a shown video player is still loading its video. */
    private static boolean buffering(View view) {
        if (view instanceof com.google.android.exoplayer2.ui.PlayerView) {
            com.google.android.exoplayer2.Player player = ((com.google.android.exoplayer2.ui.PlayerView) view).getPlayer();
            return view.isShown() && player != null && player.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_BUFFERING;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (buffering(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private int callsInFlight() {
        try {
            Field field = CommunicationManager.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(CommunicationManager.getInstance());
            com.google.android.exoplayer2.offline.DownloadManager downloads = exoDownloads();
            return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() + (downloads == null || downloads.isIdle() ? 0 : 1)
                    + (HostPlayServices.answering() ? 1 : 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog the current screen shows, if any. */
    public Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == current() ? dialog : null;
    }

    private View root() {
        Dialog dialog = shownDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** The view with this id name (the Nth shown one for "name:N"), or else the shown view whose text is this. */
    public View find(String idOrText) {
        View root = root();
        if (idOrText.matches("\\w+:\\d+")) {
            String[] parts = idOrText.split(":");
            java.util.List<View> matches = new ArrayList<>();
            collect(root, RuntimeEnvironment.getApplication().getResources().getIdentifier(parts[0], "id", RuntimeEnvironment.getApplication().getPackageName()), matches);
            int index = Integer.parseInt(parts[1]) - 1;
            if (index >= matches.size()) {
                throw new IllegalArgumentException("nothing shown as " + idOrText);
            }
            return matches.get(index);
        }
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idOrText, "id", "android");
        }
        java.util.List<View> shown = new ArrayList<>();
        if (id != 0) {
            collect(root, id, shown);
        }
        View view = shown.isEmpty() ? findByText(root, idOrText) : shown.get(0);
        if (view == null) {
            throw new IllegalArgumentException("nothing shown as " + idOrText);
        }
        return view;
    }

    private static void collect(View view, int id, java.util.List<View> matches) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            matches.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, matches);
            }
        }
    }

    private static View findByText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The popup menu the current screen shows, if any. */
    private static android.widget.PopupMenu shownMenu() {
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        return menu != null && shadowOf(menu).isShowing() ? menu : null;
    }

    public AppDriver tap(String idOrText) {
        android.widget.PopupMenu menu = shownMenu();
        for (int i = 0; menu != null && i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equalsIgnoreCase(idOrText)) {
                menu.dismiss();
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                shadowOf(android.os.Looper.getMainLooper()).idle();
                follow();
                return this;
            }
        }
        View view = find(idOrText);
        // A touch that the view does not take goes to the nearest container that does; in a dialog's list, to the list
        while (!pressAndClick(view) && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.ListView) {
                android.widget.ListView list = (android.widget.ListView) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            view = (View) view.getParent();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    /** A finger's tap: the view is pressed while it clicks, as a touch leaves it. */
    private static boolean pressAndClick(View view) {
        view.setPressed(true);
        boolean handled = view.performClick();
        view.setPressed(false);
        return handled;
    }

    /** Presses and holds a view. */
    public AppDriver press(String idOrText) {
        View view = find(idOrText);
        // A press that the view does not take goes to the nearest container that does
        while (!view.performLongClick() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    /** Types into a text field; into a search box, the text is typed and searched for. */
    public AppDriver type(String idOrText, String text) {
        View view = find(idOrText);
        if (view instanceof androidx.appcompat.widget.SearchView) {
            ((androidx.appcompat.widget.SearchView) view).setQuery(text, true);
        } else {
            ((EditText) view).setText(text);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return this;
    }

    /** Scrolls a list to show the item at this position, as a person's swipe would, and gives that item's holder. */
    public RecyclerView.ViewHolder scrollTo(RecyclerView recyclerView, int position) {
        if (recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            ((androidx.recyclerview.widget.LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        // A list laid out on the screen keeps its height; one not laid out yet gets the screen's
        int height = recyclerView.getHeight() > 0 ? View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), height);
        recyclerView.layout(0, 0, 1080, recyclerView.getMeasuredHeight());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Taps the item at this position of a list. */
    public AppDriver tapItem(String listId, int position) {
        return tapItem(find(listId), position);
    }

    /** Taps the item at this position of this list. */
    public AppDriver tapItem(View list, int position) {
        String listId = idName(list);
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = scrollTo((RecyclerView) list, position);
            if (holder == null) {
                throw new IllegalArgumentException(listId + " has no item " + position);
            }
            holder.itemView.performClick();
        } else if (list instanceof android.widget.AbsSpinner) {
            ((android.widget.AbsSpinner) list).setSelection(position);
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.performItemClick(adapterView.getChildAt(position), position, adapterView.getItemIdAtPosition(position));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    /** Pulls a refreshable list down, as a person's swipe does, so that it refreshes. */
    public AppDriver pull(String idOrText) {
        try {
            Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(find(idOrText))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    public AppDriver back() {
        Dialog dialog = shownDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            current().onBackPressed();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    /** What the screen shows: the activity, then each shown text with its view id. */
    public String describe() {
        StringBuilder out = new StringBuilder(current() == null ? "(no activity)" : current().getClass().getName()).append('\n');
        if (current() != null) {
            describe(root(), out);
        }
        android.widget.PopupMenu menu = shownMenu();
        for (int i = 0; menu != null && i < menu.getMenu().size(); i++) {
            out.append("  (menu) ").append(menu.getMenu().getItem(i).getTitle()).append('\n');
        }
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = idName(view);
            out.append("  [").append(id).append("] ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.widget.ImageView && view.getContentDescription() != null) {
            out.append("  [").append(idName(view)).append("] (").append(view.getContentDescription()).append(")\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        try {
            if (view.getId() == View.NO_ID) {
                return "";
            }
            return view.getId() >>> 24 == 0 ? String.valueOf(view.getId()) : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }

    /** Draws the screen to a PNG file. */
    public File screenshot(File file) throws IOException {
        View root = root();
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
