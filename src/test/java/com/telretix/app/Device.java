/*
 * Runs the app from its launcher inside Robolectric and acts as an interactive device for a person
 * at a terminal. run() reads one command per line from standard input and maps each word to an
 * AppDriver call. After each command it prints any new toast, any newly posted notifications and
 * any intents sent outside the app. It then echoes the command and prints the screen's
 * description. Three counters hold what has already been reported, so each toast or notification
 * is printed once. A runtime error is printed with "!" and the loop keeps reading.
 */
package com.telretix.app;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

/**
 * The device of the README's start command: runs the app from its launcher and takes a person's commands
 * from standard input, one a line, printing what the screen shows after each. Not a test: ./run starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    /**
     * Printed at start and again for any unknown command word.
     */
    private static final String HELP = "commands: show | tap <id or text> | press <id or text> | type <id> <text> | item <list id> <n> | scroll <list id> <n> | pull <list id> | pick <file> | open <key=value ...> | push <key=value ...> | notification <n> | link <url> | clock <minutes> | back | wait | quit";

    @Test
    public void run() throws Exception {
        // The person allowed what the app asks for (camera, storage)
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The driver starts without a signed-in user, so a session begins at the launcher as on a
        // fresh install.
        AppDriver app = new AppDriver().launch();
        // The shot counter numbers the screenshot files; the other two counters record how many
        // toasts and notifications have been printed so far.
        int shot = 0, toasts = 0, notifications = 0;
        System.out.println(HELP);
        System.out.print(app.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // The limit of 3 keeps everything after the second word together, so "type edt_search
            // two words" types "two words".
            String[] words = line.trim().split(" ", 3);
            try {
                switch (words[0]) {
                    case "":
                        // A blank line skips even the echo and the screen print.
                        continue;
                    case "show":
                        File png = app.screenshot(new File("target/screens/" + (++shot) + "-" + app.current().getClass().getSimpleName() + ".png"));
                        System.out.println("screenshot: " + png.getPath());
                        break;
                    case "tap":
                        // substring(4) drops "tap " and keeps the full target, spaces included; a
                        // bare "tap" is too short and throws, which the catch below prints.
                        app.tap(line.trim().substring(4).trim());
                        break;
                    case "press":
                        app.press(line.trim().substring(6).trim());
                        break;
                    case "type":
                        // With no text after the id, an empty string is typed.
                        app.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "item":
                        // A missing or non-numeric index throws, and the catch below prints the
                        // error.
                        app.tapItem(words[1], Integer.parseInt(words[2]));
                        break;
                    case "scroll":
                        app.scrollTo((androidx.recyclerview.widget.RecyclerView) app.find(words[1]), Integer.parseInt(words[2]));
                        break;
                    case "pick":
                        app.pick(new File(words[1]));
                        break;
                    case "pull":
                        app.pull(words[1]);
                        break;
                    case "back":
                        app.back();
                        break;
                    case "open": {
                        // Android opens the launcher with a tapped notification's data as extras: open key=value ... (form-encoded)
                        Intent open = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                        formPairs(line).forEach(open::putExtra);
                        app.launch(open);
                        break;
                    }
                    case "push": {
                        // FCM hands the app a data message: push key=value ... (form-encoded)
                        app.receivePush(formPairs(line));
                        break;
                    }
                    case "notification":
                        app.tapNotification(Integer.parseInt(words[1]));
                        break;
                    case "link":
                        app.openLink(words[1]);
                        break;
                    case "clock":
                        app.passMinutes(Long.parseLong(words[1]));
                        break;
                    case "wait":
                        app.waitForApp();
                        break;
                    case "quit":
                        // Returning ends run(), and so the whole session.
                        return;
                    default:
                        System.out.println(HELP);
                }
                // Only the latest toast's text is printed, even if several were shown during one
                // command.
                if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
                    System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                }
                toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
                List<String> posted = app.notifications();
                // Prints only the notifications posted since the last command, starting from the
                // saved count.
                for (int i = notifications; i < posted.size(); i++) {
                    System.out.println("notification: " + posted.get(i));
                }
                notifications = posted.size();
                // Drains the list so each outside intent is reported once.
                while (!app.outside().isEmpty()) {
                    System.out.println("opened outside the app: " + app.outside().remove(0));
                }
            } catch (RuntimeException e) {
                // Only runtime exceptions are caught; a checked exception thrown inside the loop
                // ends run().
                System.out.println("! " + e.getMessage());
            }
            System.out.println("> " + line.trim());
            // A null current activity means the app has closed, so there is no screen to describe.
            System.out.print(app.current() == null ? "(the app has closed)\n" : app.describe());
        }
    }

    /** The key=value pairs after a command's word, form-encoded ("+" for a space), in their order. */
    private static java.util.Map<String, String> formPairs(String line) throws java.io.UnsupportedEncodingException {
        // A LinkedHashMap keeps the pairs in the order typed; a repeated key keeps its last value.
        java.util.Map<String, String> pairs = new java.util.LinkedHashMap<>();
        String[] words = line.trim().split(" ");
        for (int i = 1; i < words.length; i++) {
            // Splits each word at its first '=' and decodes the value, so "title=Good+morning"
            // gives title → "Good morning". A word with no '=' makes substring(0, -1) throw. A
            // double space produces an empty word, which throws the same way.
            pairs.put(words[i].substring(0, words[i].indexOf('=')), java.net.URLDecoder.decode(words[i].substring(words[i].indexOf('=') + 1), "UTF-8"));
        }
        return pairs;
    }
}
