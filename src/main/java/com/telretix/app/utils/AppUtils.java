/*
 * Static helpers shared across screens. They check for blank text, parse server error bodies,
 * format durations and names, build and check file locations, and find which topic holds a file.
 * They also match chat senders to the signed-in user, set a viewer intent's MIME type and turn a
 * video address into an ExoPlayer source. Nothing here keeps state, except what comes from
 * PathshalaApplication and PathshalaConstants.
 */
package com.telretix.app.utils;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.gson.Gson;
import com.telretix.app.response.details.Assignment;
import com.telretix.app.response.details.ChapterVideo;
import com.telretix.app.response.details.Topic;
import com.telretix.app.response.details.TopicChapter;
import com.telretix.app.response.login.CommonBaseResponse;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

public class AppUtils {

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, so "  " gives true.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** The server's error body, which has the shape of CommonBaseResponse; null when it has none. */
    public static CommonBaseResponse getErrorResponse(ResponseBody errorBody) {
        try {
            // Reading the char stream consumes the body, so it can be parsed only once.
            return errorBody == null ? null : new Gson().fromJson(errorBody.charStream(), CommonBaseResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A duration in seconds as h:mm:ss, or m:ss under an hour. */
    public static String getFormattedTimeString(double seconds) {
        // The input is rounded first, so 3725.4 becomes 3725: 3725 / 3600 is 1 hour, 125 / 60 is 2
        // minutes, 5 seconds, giving "1:02:05". An input of 125 gives "2:05".
        long total = Math.round(seconds);
        long hours = total / 3600, minutes = (total % 3600) / 60, secs = total % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs) : String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    public static String toCamelCase(String text) {
        if (isEmpty(text)) {
            // Null or blank input comes back unchanged and untrimmed.
            return text;
        }
        StringBuilder out = new StringBuilder();
        // Runs of whitespace become one space, and each word keeps only its first letter in
        // capitals, so "hELLO   wORLD" gives "Hello World".
        for (String word : text.trim().split("\\s+")) {
            out.append(out.length() > 0 ? " " : "").append(word.substring(0, 1).toUpperCase(Locale.US)).append(word.substring(1).toLowerCase(Locale.US));
        }
        return out.toString();
    }

    /** The address of a course's video or document in the app's storage. */
    public static String generates3ShareUrl(String fileName, Context context, boolean isDocument) {
        // The base URL resource is joined with a documents or videos course folder, then the file
        // name is added.
        return generates3ShareUrl(context.getString(R.string.storage_base_url) + (isDocument ? "documents/courses/" : "videos/courses/"), fileName, context);
    }

    public static String generates3ShareUrl(String fileUrl, String fileName, Context context) {
        return fileUrl + fileName;
    }

    public static boolean isFileDownloaded(String fileName, boolean isDocument) {
        // The file is looked for in the docs or video download folder by its name alone, and a
        // null name gives false.
        return fileName != null && new File(isDocument ? PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS : PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO, fileName).exists();
    }

    /** "Topic - Chapter" of the chapter that holds this video or document. */
    public static String findTopicAndChapterName(List<Topic> topics, String fileName) {
        // Within each topic, chapter videos are checked before assignments, and the first match
        // found returns. A null or unmatched name returns the empty string, while a null topics
        // list throws.
        for (Topic topic : topics) {
            if (topic.getChapters() != null) {
                for (TopicChapter chapter : topic.getChapters()) {
                    if (chapter.getVideos() != null) {
                        for (ChapterVideo video : chapter.getVideos()) {
                            if (fileName != null && fileName.equals(video.getVideo())) {
                                return topic.getTopicName() + " - " + chapter.getTopicName();
                            }
                        }
                    }
                }
            }
            if (topic.getAssignments() != null) {
                for (Assignment assignment : topic.getAssignments()) {
                    if (fileName != null && fileName.equals(assignment.getDocument())) {
                        return topic.getTopicName() + " - " + assignment.getAssignmentName();
                    }
                }
            }
        }
        return "";
    }

    /** Whether a chat message is the signed-in student's own: it went to someone else. */
    public static boolean isStudentChat(Integer toId) {
        // A null recipient counts as the student's own message.
        return toId == null || toId != PathshalaApplication.getInstance().getPathshalaUserId();
    }

    /** Opens a file with the app that shows its kind. */
    public static void setIntentType(String path, Uri uri, Intent intent) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // This lets the chosen app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** The media source of a YouTube video played in the course player, handed to the counter of the playlist. */
    public static void getYoutubeDownloadUrl(Context context, DataSource.Factory dataSourceFactory, String youtubeUrl, AsyncCounter<MediaSource> counter, AsyncListener<String> listener) {
        // The source is passed straight to the counter, and the playlist is delivered once the
        // counter reaches its expected total.
        counter.success(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(youtubeUrl)));
    }
}
